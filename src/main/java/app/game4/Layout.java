/*
 * Four static offsets, all zero after cinitclone; clears calls cinitclone, so setup and teardown
 * leave the same state.
 */
package app.game4;

/** Offsets of the battle view on the screen: labels by offset, the turn countdown by origin. */
public final class Layout
{

    public static int offsetX;
    public static int offsetY;
    public static int originX;
    public static int originY;

    static void cinitclone()
    {
        offsetX = offsetY = originX = originY = 0;
    }

    static void clears()
    {
        cinitclone();
    }
}
