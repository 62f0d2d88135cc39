/*
 * One shared static bound with no logic; other code sets it and reads it.
 */
package app.game2;

/** The depth below which falling particles are dropped. */
public final class ScreenLimits {
    public static int bottom;
}
