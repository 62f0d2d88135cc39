/*
 * Picks integers in a closed range from one shared Random, using abs to remove the sign of
 * nextInt's remainder.
 */
package app.game;

import java.util.Random;

/** Random numbers. */
public final class MathUtil
{

    private static final Random random = new Random();

    /** lo to hi, both included. */
    public static int randomRange(int lo, int hi)
    {
        return lo + Math.abs(random.nextInt() % (hi - lo + 1));
    }
}
