/*
 * The random helpers draw from one shared Random. The angle helpers work in whole degrees, with
 * sine and cosine returned as ints scaled by 1024 and truncated toward zero.
 */
package app.game2;

import java.util.Random;

/** Random numbers and integer trigonometry in whole degrees, scaled by 1024. */
public final class MathUtil {
    private static Random random = new Random();

    /** 0 to n - 1. */
    public static int random(int n) {
        // n must be positive; the remainder lies between -(n - 1) and n - 1, and abs folds it into
        // 0 to n - 1.
        return Math.abs(random.nextInt() % n);
    }

    /** lo to hi, both included. */
    public static int randomRange(int lo, int hi) {
        return lo + random(hi - lo + 1);
    }

    public static int randomInt(int lo, int hi) {
        return randomRange(lo, hi);
    }

    public static int wrapAngle(int degrees) {
        degrees %= 360;
        // -30 becomes 330, and 725 becomes 5.
        return degrees < 0 ? degrees + 360 : degrees;
    }

    public static int cos(int degrees) {
        // cos(0) gives 1024; cos(90) gives 0, because the tiny double result truncates.
        return (int) (Math.cos(Math.toRadians(degrees)) * 1024);
    }

    public static int sin(int degrees) {
        return (int) (Math.sin(Math.toRadians(degrees)) * 1024);
    }

    /** The heading of (dx, dy) in degrees, 0 to 359, as cos and sin above measure it. */
    public static int angle(int dx, int dy) {
        // Tries every whole degree and keeps the one whose direction has the largest dot product
        // with (dx, dy). Ties keep the first, so (0, 0) gives 0 and (0, 5) gives 90.
        int best = 0;
        long bestDot = Long.MIN_VALUE;
        for (int a = 0; a < 360; a++) {
            long dot = (long) dx * cos(a) + (long) dy * sin(a);
            if (dot > bestDot) {
                bestDot = dot;
                best = a;
            }
        }
        return best;
    }

    static void cinitclone() {
        random = new Random();
    }

    static void clears() {
        random = null;
    }
}
