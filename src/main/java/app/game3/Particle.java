/*
 * Holds one particle's state for EffectManager, which moves and draws it. The constructors set the
 * state the kind needs: smoke kinds scatter several puffs, the beam swaps its end points, and the
 * homing kind takes its heading. The two shared sprites and the two small images are made once by
 * load(), which must run before any Particle is constructed, since the constructor picks one of
 * those sprites.
 */
package app.game3;

import javax.microedition.lcdui.Image;

/**
 * One particle of EffectManager: its place, motion and frame, set by kind. Kinds 4, 5 and 18 are
 * puffs of smoke that rise; 16 is a beam from (x, y) to (vx, vy); 17 homes; 9 and 10 face where
 * they fly; 3 trails puffs of kind 1.
 */
public final class Particle {
    public static Image sparkImage;
    public static Image dropImage;
    private static RotatableSprite strip;
    private static RotatableSprite turning;

    public int kind, frame, x, y, vx, vy, count, floorY, alpha, tick, angle, speed, blinkTimer, timer, hits, lineWidth, colorMode, startX, startY;
    public int[] xs, ys, sizes;
    public boolean done, hit, active;
    public RotatableSprite sprite;

    public Particle(int x, int y, int kind) {
        this.x = x;
        this.y = y;
        this.kind = kind;
        // Kinds 9 and 10 use the sprite with 8 turns, and every other kind uses the strip.
        sprite = kind == 9 || kind == 10 ? turning : strip;
        if (kind == 4 || kind == 5 || kind == 18) {
            count = kind == 18 ? 6 : 4;
            xs = new int[count];
            ys = new int[count];
            sizes = new int[count];
            // Each puff lands within 8 px sideways and 4 px vertically of (x, y), with a size of 4
            // to 10.
            for (int i = 0; i < count; i++) {
                xs[i] = x + MathUtil.randomRange(-8, 8);
                ys[i] = y + MathUtil.randomRange(-4, 4);
                sizes[i] = MathUtil.randomRange(4, 10);
            }
            vy = -1;
            // vy -1 makes the puffs rise, floorY sits 40 px above the start, and the starting
            // alpha is 100 for kind 4 and 160 for kinds 5 and 18.
            floorY = y - 40;
            alpha = kind == 4 ? 100 : 160;
        }
    }

    public Particle(int x, int y, int vx, int vy, int kind) {
        // The three-argument constructor runs first, so for smoke kinds the vy given here replaces
        // the -1 it set.
        this(x, y, kind);
        this.vx = vx;
        this.vy = vy;
        // For a beam, the start is kept in startX and startY, while x, y, vx and vy all hold the
        // end point.
        if (kind == 16) {
            startX = x;
            startY = y;
            this.x = vx;
            this.y = vy;
            lineWidth = 8;
            active = true;
        }
        if (kind == 17)
            angle = MathUtil.angle(vx, vy);
    }

    public void animate() {
        frame++;
    }

    /** Kinds 9 and 10 turn to their heading (8 frames, 45 degrees apart); a kind 3 shell reports a hit each move, for its trail. */
    public void move() {
        if (kind == 9 || kind == 10)
            frame = MathUtil.normalizeAngle(MathUtil.angle(vx, vy) + 22) / 45;
        // Set again on every move, so it is true for every move of a kind 3 particle and false for
        // all others.
        hit = kind == 3;
    }

    /** Blank frames of the size the kinds draw: a strip of 8 frames, or 8 turns of one image. */
    static void load() {
        strip = new RotatableSprite(Image.createImage(16, 16 * 8), 16, 16);
        turning = new RotatableSprite(Image.createImage(16, 16), 8);
        sparkImage = Image.createImage(4, 4);
        dropImage = Image.createImage(4, 6);
    }
}
