/*
 * cinitclone copies the canvas height, so it must run after MainCanvas.setup has set it; clears
 * zeroes it.
 */
package app.game4;

/** The depth below which falling particles are dropped. */
public final class GameTimer
{

    public static int limitY;

    static void cinitclone()
    {
        limitY = MainCanvas.height;
    }

    static void clears()
    {
        limitY = 0;
    }
}
