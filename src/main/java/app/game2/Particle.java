/*
 * Holds one particle's state, set up by type in the constructors and then advanced by nextFrame
 * and checkCollision. Smoke types build arrays of small puffs scattered around the spawn point.
 * The five-argument constructor adds a velocity and gives some fields a new meaning for the beam
 * and homing types. cinitclone must run before any particle is made, because the constructors take
 * their sprite from the static sheets it creates.
 */
package app.game2;

import javax.microedition.lcdui.Image;

/**
 * One particle of ParticleList: its place, motion and frame, set by type. Types 4, 5 and 18 are
 * puffs of smoke that rise; 16 is a beam from (x, y) to (vx, vy); 17 homes on the origin; 9 and
 * 10 turn their frame to their heading; 3 leaves a trail of type 1 puffs.
 */
public final class Particle {
    public static Image debrisImage;
    public static Image fallingImage;
    private static SpriteSheet strip;
    private static SpriteSheet turning;
    public int x, y, vx, vy, type, frame, trailTimer, puffCount, minY, brightness, blinkTimer, angle, speed, holdTimer, lifeTimer, beamWidth, startX, startY, colorIndex;
    public int[] xs, ys, sizes;
    public boolean emitsTrail, finished, active;
    public SpriteSheet sprite;

    public Particle(int x, int y, byte type) {
        this.x = x;
        this.y = y;
        this.type = type;
        active = true;
        sprite = type == 9 || type == 10 ? turning : strip;
        if (type == 4 || type == 5 || type == 18) {
            // Type 18 gets six puffs and types 4 and 5 get four. Each puff is placed between -8
            // and 8 px across and -4 and 4 px down from the spawn point, with a size from 4 to 10.
            puffCount = type == 18 ? 6 : 4;
            xs = new int[puffCount];
            ys = new int[puffCount];
            sizes = new int[puffCount];
            for (int i = 0; i < puffCount; i++) {
                xs[i] = x + MathUtil.randomRange(-8, 8);
                ys[i] = y + MathUtil.randomRange(-4, 4);
                sizes[i] = MathUtil.randomRange(4, 10);
            }
            vy = -1;
            // minY marks 40 px above the spawn point; for example, a spawn at y 200 gives 160.
            minY = y - 40;
            brightness = type == 4 ? 100 : 160;
        }
    }

    public Particle(int x, int y, int vx, int vy, int type) {
        // Runs the smoke set-up first, so for types 4, 5 and 18 the vy given here replaces the
        // rise of -1.
        this(x, y, (byte) type);
        this.vx = vx;
        this.vy = vy;
        emitsTrail = type == 3;
        if (type == 16) {
            startX = x;
            startY = y;
            // For a beam, the given point becomes startX and startY, and the far end (vx, vy)
            // moves into x and y while vx and vy also keep it.
            this.x = vx;
            this.y = vy;
            beamWidth = 8;
        }
        if (type == 17) {
            angle = MathUtil.angle(vx, vy);
        }
    }

    public void nextFrame() {
        frame++;
    }

    /**
     * The battle's ground is not in this program, so there is nothing to hit; types 9 and 10 face
     * where they move: 8 frames, 45 degrees apart.
     */
    public void checkCollision() {
        if (type == 9 || type == 10) {
            // Adding 22 before dividing by 45 picks the nearest of the 8 headings: an angle of 30
            // gives 52 / 45, which is frame 1, and an angle of 20 gives 42 / 45, which is frame 0.
            frame = MathUtil.wrapAngle(MathUtil.angle(vx, vy) + 22) / 45;
        }
    }

    /** Blank frames of the size the types draw: a strip of 8 frames, or 8 turns of one image. */
    static void cinitclone() {
        strip = new SpriteSheet(Image.createImage(16, 16 * 8), 16, 16);
        turning = new SpriteSheet(Image.createImage(16, 16), 8);
        debrisImage = Image.createImage(4, 6);
        fallingImage = Image.createImage(4, 4);
    }
}
