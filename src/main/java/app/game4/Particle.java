/*
 * Sets up one particle's state from its kind and advances its frame. The two sprite sheets and two
 * images are shared statics that cinitclone creates, so a particle made before that gets a null
 * sprite. Smoke kinds get several puffs with random offsets and sizes.
 */
package app.game4;

import javax.microedition.lcdui.Image;

/**
 * One particle of ParticleManager: its place, motion and frame, set by kind. Kinds 4, 5 and 18
 * are puffs of smoke that rise; 16 is a beam from (x, y) to (vx, vy); 17 homes on the origin; 9
 * and 10 turn their frame to their heading; 3 leaves a trail of kind 1 puffs.
 */
public final class Particle
{

    public static Image image;
    public static Image altImage;
    private static SpriteSheet strip;
    private static SpriteSheet turning;

    public int kind, frame, x, y, vx, vy, hits, count, floor, alpha, timer, angle, speed, blinks, counter, length, variant, startX, startY;
    public int[] xs, ys, radii;
    public boolean landed, done, active;
    public SpriteSheet sprite;

    public Particle(int x, int y, byte kind)
    {
        this.x = x;
        this.y = y;
        this.kind = kind;
        active = true;
        landed = kind == 3;
        sprite = kind == 9 || kind == 10 ? turning : strip;
        if (kind == 4 || kind == 5 || kind == 18)
        {
            // Kind 18 gets six puffs and kinds 4 and 5 get four. Each puff lies within 8 px across
            // and 4 px up or down of the start, with a radius of 4 to 10.
            count = kind == 18 ? 6 : 4;
            xs = new int[count];
            ys = new int[count];
            radii = new int[count];
            for (int i = 0; i < count; i++)
            {
                xs[i] = x + MathUtil.randomRange(-8, 8);
                ys[i] = y + MathUtil.randomRange(-4, 4);
                radii[i] = MathUtil.randomRange(4, 10);
            }
            vy = -1;
            // floor sits 40 px above the starting y.
            floor = y - 40;
            alpha = kind == 4 ? 100 : 160;
        }
    }

    public Particle(int x, int y, int vx, int vy, int kind)
    {
        // kind passes through a byte, so only values up to 127 keep their number.
        this(x, y, (byte) kind);
        this.vx = vx;
        this.vy = vy;
        if (kind == 16)
        {
            // A beam keeps its start in startX and startY and moves x and y to the end (vx, vy),
            // which also stays in vx and vy.
            startX = x;
            startY = y;
            this.x = vx;
            this.y = vy;
            length = 8;
        }
        if (kind == 17)
            angle = MathUtil.angle(vx, vy);
    }

    public void animate()
    {
        frame++;
    }

    /** Kinds 9 and 10 face where they move: 8 frames, 45 degrees apart. */
    public void step()
    {
        // Adding 22 centres each 45-degree sector on its frame. Heading 340 gives 362, normalized
        // to 2, so frame 0; heading 45 gives 67, so frame 1.
        if (kind == 9 || kind == 10)
            frame = MathUtil.normalize(MathUtil.angle(vx, vy) + 22) / 45;
    }

    /** Blank frames of the size the kinds draw: a strip of 8 frames, or 8 turns of one image. */
    static void cinitclone()
    {
        strip = new SpriteSheet(Image.createImage(16, 16 * 8), 16, 16);
        turning = new SpriteSheet(Image.createImage(16, 16), 8);
        image = Image.createImage(4, 6);
        altImage = Image.createImage(4, 4);
    }

    static void clears()
    {
        strip = turning = null;
        image = altImage = null;
    }
}
