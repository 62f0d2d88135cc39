/*
 * Builds one effect's starting state from its type, and nextFrame and updateAngle advance it. The
 * sprites every particle points at are static and made by cinitclone, so a particle built before
 * that runs, or after clears, gets a null sprite.
 */
package game.core;

import javax.microedition.lcdui.Image;

/**
 * One effect of EffectManager: its place, motion and frame, set by type. Types 4, 5 and 18 are
 * puffs of smoke that rise; 16 is a beam from (x, y) to (vx, vy); 17 homes on the origin; 3
 * leaves a trail; 9 and 10 turn their frame to their heading.
 */
public final class Particle
{

    public static Image projectileImage;
    public static Image debrisImage;
    private static RotatingSprite strip;
    private static RotatingSprite turning;

    public int type, frame, x, y, vx, vy, angle, speed, blinkTimer, phaseTimer, lifeTimer, trailTimer, puffCount, minY, shade, beamWidth, colorKind, startX, startY;
    public boolean finishing, hasTrail, active;
    public int[] xs, ys, sizes;
    public RotatingSprite sprite;

    public Particle(int x, int y, byte type)
    {
        this.x = x;
        this.y = y;
        this.type = type;
        sprite = type == 9 || type == 10 ? turning : strip;
        if (type == 4 || type == 5 || type == 18)
        {
            // Type 18 gets 6 puffs and types 4 and 5 get 4. Each puff lies within 8 px across and
            // 4 px up or down of the centre, and is 4 to 10 px in size.
            puffCount = type == 18 ? 6 : 4;
            xs = new int[puffCount];
            ys = new int[puffCount];
            sizes = new int[puffCount];
            for (int i = 0; i < puffCount; i++)
            {
                xs[i] = x + MathUtil.randomRange(-8, 8);
                ys[i] = y + MathUtil.randomRange(-4, 4);
                sizes[i] = MathUtil.randomRange(4, 10);
            }
            vy = -1;
            // Rising stops 40 px above the start. Type 4 gets shade 100, while types 5 and 18 get
            // 160.
            minY = y - 40;
            shade = type == 4 ? 100 : 160;
        }
    }

    public Particle(int x, int y, int vx, int vy, int type)
    {
        this(x, y, (byte) type);
        this.vx = vx;
        // For smoke types built this way, this overrides the rise of -1.
        this.vy = vy;
        hasTrail = type == 3;
        if (type == 16)
        {
            startX = x;
            startY = y;
            // A beam keeps its start in startX and startY, and moves x and y to its end point.
            this.x = vx;
            this.y = vy;
            beamWidth = 8;
            active = true;
        }
        if (type == 17)
            angle = MathUtil.angleOf(vx, vy);
    }

    public void nextFrame()
    {
        frame++;
    }

    /** Faces where it moves; the turning frames are 45 degrees apart. */
    public void updateAngle()
    {
        angle = MathUtil.angleOf(vx, vy);
        if (type == 9 || type == 10)
            frame = MathUtil.normalizeAngle(angle + 22) / 45;
    }

    /** Blank frames of the size the types draw: a strip of 8 frames, or 8 turns of one image. */
    static void cinitclone()
    {
        strip = new RotatingSprite(Image.createImage(16, 16 * 8), 16, 16);
        turning = new RotatingSprite(Image.createImage(16, 16), 8);
        projectileImage = Image.createImage(4, 6);
        debrisImage = Image.createImage(4, 4);
    }

    static void clears()
    {
        strip = turning = null;
        projectileImage = debrisImage = null;
    }
}
