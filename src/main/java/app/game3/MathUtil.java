/*
 * One shared Random supplies bounded random numbers. Angles are whole degrees, and cos and sin are
 * returned as ints scaled by 1024, so callers multiply by them and shift or divide by 1024.
 */
package app.game3;

import java.util.Random;

/** Random numbers and integer trigonometry in whole degrees, scaled by 1024. */
public final class MathUtil {
    private static Random random = new Random();

    /** 0 to n - 1. */
    public static int random(int n) {
        // The remainder of nextInt can be negative, so the absolute value is taken to land in 0 to
        // n - 1.
        return Math.abs(random.nextInt() % n);
    }

    /** lo to hi, both included. */
    public static int randomRange(int lo, int hi) {
        // For example, randomRange(-8, 8) is -8 + random(17), which gives -8 to 8.
        return lo + random(hi - lo + 1);
    }

    /** degrees brought into 0 to 359. */
    public static int normalizeAngle(int degrees) {
        degrees %= 360;
        // The % operator keeps the sign of its operand, so -30 stays -30 and is then shifted to
        // 330.
        return degrees < 0 ? degrees + 360 : degrees;
    }

    public static int cos(int degrees) {
        // Truncates toward zero, so cos(60) is 512 and cos(90) is 0.
        return (int) (Math.cos(Math.toRadians(degrees)) * 1024);
    }

    public static int sin(int degrees) {
        return (int) (Math.sin(Math.toRadians(degrees)) * 1024);
    }

    /** The heading of (dx, dy) in degrees, 0 to 359, as cos and sin measure it: the whole degree it points closest to. */
    public static int angle(int dx, int dy) {
        // Tries all 360 degrees and keeps the one whose unit vector has the largest dot product
        // with (dx, dy). With (0, 5) that is 90. The comparison is strict, so ties and (0, 0) go
        // to the lowest angle, 0.
        int heading = 0;
        long closest = Long.MIN_VALUE;
        for (int a = 0; a < 360; a++) {
            // The products are taken in long so large dx or dy times 1024 cannot overflow an int.
            long along = (long) dx * cos(a) + (long) dy * sin(a);
            if (along > closest) {
                closest = along;
                heading = a;
            }
        }
        return heading;
    }

    static void cinitclone() {
        random = new Random();
    }

    static void clears() {
        random = null;
    }
}
