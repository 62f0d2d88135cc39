/*
 * Holds the state of one particle. The constructors pick its sprite sheet by type and fill the
 * per-type fields, update turns the frame of heading types, and nextFrame steps the frame. The
 * sheets and images are static: cinitclone makes them and clears drops them. cinitclone must
 * therefore have run before a particle is made, or the particle's sprites is null.
 */
package app.core;

import javax.microedition.lcdui.Image;

/**
 * One particle of ParticleManager: its place, motion and frame, set by type. Types 4, 5 and 18
 * are puffs of smoke that rise; 16 is a beam from (x, y) to (vx, vy); 17 homes on the origin; 9
 * and 10 turn their frame to their heading; 3 leaves a trail of type 1 puffs.
 */
public final class Particle
{

    public static Image dropImage;
    public static Image sparkImage;
    private static SpriteSheet strip;
    private static SpriteSheet turning;

    public int type, frame, x, y, dx, dy, counter, count, floor, brightness, tick, angle, speed, blink, timer, length, colorIndex, startX, startY;
    public int[] xs, ys, sizes;
    public boolean emitting, done, visible;
    public SpriteSheet sprites;

    public Particle(int x, int y, byte type)
    {
        this.x = x;
        this.y = y;
        this.type = type;
        visible = true;
        // The sheet is read once, when the particle is made, so a particle keeps the sheet it got
        // even after clears.
        sprites = type == 9 || type == 10 ? turning : strip;
        if (type == 4 || type == 5 || type == 18)
        {
            // Each smoke particle is a cluster of puffs, 6 for type 18 and 4 otherwise. Each puff
            // is placed within -8..8 px sideways and -4..4 px vertically of the centre, with a
            // size drawn from 4..10.
            count = type == 18 ? 6 : 4;
            xs = new int[count];
            ys = new int[count];
            sizes = new int[count];
            for (int i = 0; i < count; i++)
            {
                xs[i] = x + MathUtil.random(-8, 8);
                ys[i] = y + MathUtil.random(-4, 4);
                sizes[i] = MathUtil.random(4, 10);
            }
            // A dy of -1 moves the cluster up, and floor lies 40 px above the start. Type 4 gets
            // brightness 100, and types 5 and 18 get 160.
            dy = -1;
            floor = y - 40;
            brightness = type == 4 ? 100 : 160;
        }
    }

    public Particle(int x, int y, int vx, int vy, int type)
    {
        // The byte constructor runs first, so a smoke type gets its puffs and dy of -1, and the
        // next two lines then replace dx and dy with vx and vy.
        this(x, y, (byte) type);
        dx = vx;
        dy = vy;
        emitting = type == 3;
        if (type == 16)
        {
            startX = x;
            startY = y;
            this.x = vx;
            this.y = vy;
            length = 8;
        }
        if (type == 17)
            angle = MathUtil.angle(vx, vy);
    }

    public void nextFrame()
    {
        frame++;
    }

    /** Types 9 and 10 face where they move: 8 frames, 45 degrees apart. */
    public void update()
    {
        // Adding 22 before dividing by 45 picks the nearest of the 8 headings. For example, an
        // angle of 30 gives (30 + 22) / 45 = frame 1.
        if (type == 9 || type == 10)
            frame = MathUtil.normalize(MathUtil.angle(dx, dy) + 22) / 45;
    }

    /** Blank frames of the size the types draw: a strip of 8 frames, or 8 turns of one image. */
    static void cinitclone()
    {
        // Each Image.createImage(w, h) call here makes a new blank mutable image of that size.
        strip = new SpriteSheet(Image.createImage(16, 16 * 8), 16, 16);
        turning = new SpriteSheet(Image.createImage(16, 16), 8);
        dropImage = Image.createImage(4, 6);
        sparkImage = Image.createImage(4, 4);
    }

    static void clears()
    {
        strip = turning = null;
        dropImage = null;
        sparkImage = null;
    }
}
