/*
 * Holds one effect particle's position, motion and per-type state. The three-argument constructor
 * picks the sprite sheet and, for puff types, builds the cluster of puffs. The five-argument
 * constructor calls it first and then adds velocity, trail, beam or homing setup. The sheets and
 * images are static and shared by every particle, so loadImages must run before any particle is
 * built.
 */
import javax.microedition.lcdui.Image;

/**
 * One particle of ParticleManager: its place, motion and frame, set up by type. Types 4, 5 and 18
 * are puffs of smoke that rise; 16 is a beam from (x, y) to (vx, vy); 17 homes in; 3 leaves a
 * trail of type 1 puffs; 9 and 10 turn their frame to their heading.
 */
public final class Particle {

    public static Image debrisImage;
    public static Image dropImage;
    private static SpriteSheet strip;
    private static SpriteSheet turning;

    public int type, frame, x, y, velocityX, velocityY, trailTimer, puffCount, minY, brightness, blinkTimer, angle, speed, waitTimer, lifeTimer, beamWidth, colorIndex, startX, startY;
    public boolean hasTrail, started, active;
    public int[] puffX, puffY, puffSize;
    public SpriteSheet sprite;

    public Particle(int x, int y, byte type) {
        this.x = x;
        this.y = y;
        this.type = type;
        // The sheet is read once here, so a particle made before loadImages keeps a null sprite.
        sprite = type == 9 || type == 10 ? turning : strip;
        if (type == 4 || type == 5 || type == 18) {
            // Type 18 gets 6 puffs and 4 and 5 get 4, each scattered up to 8 pixels sideways and 4
            // up or down, with a size from randomRange(4, 10).
            puffCount = type == 18 ? 6 : 4;
            puffX = new int[puffCount];
            puffY = new int[puffCount];
            puffSize = new int[puffCount];
            for (int i = 0; i < puffCount; i++) {
                puffX[i] = x + MathUtil.randomRange(-8, 8);
                puffY[i] = y + MathUtil.randomRange(-4, 4);
                puffSize[i] = MathUtil.randomRange(4, 10);
            }
            velocityY = -1;
            // The rise is bounded 40 pixels above the start; e.g. y 200 gives minY 160.
            minY = y - 40;
            brightness = type == 4 ? 100 : 160;
        }
    }

    public Particle(int x, int y, int vx, int vy, int type) {
        // The puff setup runs first, so the vy passed here replaces the -1 rise a puff type was
        // given.
        this(x, y, (byte) type);
        velocityX = vx;
        velocityY = vy;
        hasTrail = type == 3;
        // A beam keeps its origin in startX/startY and moves x/y to the far end; e.g. (10, 20, 50,
        // 60, 16) leaves x=50, y=60, startX=10, startY=20, and velocityX/Y also hold 50 and 60.
        if (type == 16) {
            startX = x;
            startY = y;
            this.x = vx;
            this.y = vy;
            beamWidth = 8;
            active = true;
        }
        if (type == 17) {
            // The homing particle's first heading is the direction of its starting velocity.
            angle = MathUtil.angle(vx, vy);
        }
    }

    public void nextFrame() {
        frame++;
    }

    /** Types 9 and 10 face where they move: 8 frames, 45 degrees apart. */
    public void rotate() {
        if (type == 9 || type == 10) {
            // Adding 22 centres each 45-degree sector on its frame, so a heading within about 22
            // degrees of a multiple of 45 picks that frame; e.g. heading 100 gives 122 / 45 =
            // frame 2.
            frame = MathUtil.wrapAngle(MathUtil.angle(velocityX, velocityY) + 22) / 45;
        }
    }

    /** Blank frames of the size the types draw: a strip of 8 frames, or 8 turns of one image. */
    static void loadImages() {
        // The 16x128 image is cut into 16x16 frames, which gives 8 frames stacked top to bottom.
        strip = new SpriteSheet(Image.createImage(16, 16 * 8), 16, 16);
        turning = new SpriteSheet(Image.createImage(16, 16), 8);
        debrisImage = Image.createImage(4, 4);
        dropImage = Image.createImage(4, 6);
    }
}
