/*
 * Keeps the floating labels' screen offset, reset to zero by both cinitclone and clears.
 */
package game.core;

/** Offset of the battle view's floating labels on the screen. */
public final class Camera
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
