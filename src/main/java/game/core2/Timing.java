/*
 * Holds one shared mutable static int, which is 0 until some code assigns it.
 */
package game.core2;

/** The depth below which falling effects are dropped. */
public final class Timing
{

    public static int bottom;
}
