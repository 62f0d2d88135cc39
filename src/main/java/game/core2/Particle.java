/*
 * Construction sets up a particle by its type. The byte constructor picks the sprite and, for
 * smoke, scatters the puffs; the five-argument constructor adds velocity plus the beam and homing
 * setup. cinitclone must run first, since the sprite is taken from its statics, and after clears
 * new particles get a null sprite.
 */
package game.core2;

import javax.microedition.lcdui.Image;

/**
 * One effect of EffectManager: its place, motion and frame, set by type. Types 4, 5 and 18 are
 * puffs of smoke that rise; 16 is a beam from (x, y) to (vx, vy); 17 homes on the origin; 9 and 10
 * turn their frame to their heading; 3 leaves a trail of type 1 puffs.
 */
public final class Particle
{

    public static Image image;
    public static Image altImage;
    private static RotatableSprite strip;
    private static RotatableSprite turning;

    public int type, frame, tick, x, y, vx, vy, angle, speed, wait, count, floor, brightness, trail, counter, length, colorIndex, startX, startY;
    public int[] xs, ys, radii;
    public boolean landed, done, active;
    public RotatableSprite sprite;

    public Particle(int x, int y, byte type)
    {
        this.x = x;
        this.y = y;
        this.type = type;
        // Types 9 and 10 share the turning sprite, so their frame is a heading sector; every other
        // type uses the strip.
        sprite = type == 9 || type == 10 ? turning : strip;
        if (type == 4 || type == 5 || type == 18)
        {
            // Type 18 gets 6 puffs and types 4 and 5 get 4. Each puff lies within 8 px across and
            // 4 px down of the start, with a radius from 4 to 10.
            count = type == 18 ? 6 : 4;
            xs = new int[count];
            ys = new int[count];
            radii = new int[count];
            for (int i = 0; i < count; i++)
            {
                xs[i] = x + MathUtil.random(-8, 8);
                ys[i] = y + MathUtil.random(-4, 4);
                radii[i] = MathUtil.random(4, 10);
            }
            vy = -1;
            // The floor is 40 px above the start point, since the puffs rise with a vy of -1.
            floor = y - 40;
            brightness = type == 4 ? 100 : 160;
        }
    }

    public Particle(int x, int y, int vx, int vy, int type)
    {
        // This runs the byte constructor first, so the assignment below replaces the smoke types'
        // rising vy of -1 with the vy passed in.
        this(x, y, (byte) type);
        this.vx = vx;
        this.vy = vy;
        landed = type == 3;
        if (type == 16)
        {
            startX = x;
            startY = y;
            // A beam keeps its start in startX and startY and moves its position to the end point
            // (vx, vy).
            this.x = vx;
            this.y = vy;
            length = 8;
            active = true;
        }
        if (type == 17)
            angle = MathUtil.angle(vx, vy);
    }

    public void animate()
    {
        frame++;
    }

    /** Types 9 and 10 face where they move: 8 frames, 45 degrees apart. */
    public void step()
    {
        if (type == 9 || type == 10)
            frame = MathUtil.wrapAngle(MathUtil.angle(vx, vy) + 22) / 45;
    }

    /** Blank frames of the size the types draw: a strip of 8 frames, or 8 turns of one image. */
    static void cinitclone()
    {
        strip = new RotatableSprite(Image.createImage(16, 16 * 8), 16, 16);
        turning = new RotatableSprite(Image.createImage(16, 16), 8);
        image = Image.createImage(4, 4);
        altImage = Image.createImage(4, 6);
    }

    static void clears()
    {
        strip = turning = null;
        image = altImage = null;
    }
}
