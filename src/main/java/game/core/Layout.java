/*
 * Keeps the countdown's screen offset; the init hook and the clear hook both reset it to 0, 0.
 */
package game.core;

/** Offset of the battle view's countdown on the screen. */
public final class Layout
{

    public static int offsetX;
    public static int offsetY;

    static void cinitclone()
    {
        offsetX = offsetY = 0;
    }

    static void clears()
    {
        offsetX = offsetY = 0;
    }
}
