/*
 * Two static world coordinates; cinitclone and clears both put the view back at the origin.
 */
package app.core;

/** Top left of the battle view in world coordinates. */
public final class Camera
{

    public static int x;
    public static int y;

    static void cinitclone()
    {
        x = 0;
        y = 0;
    }

    static void clears()
    {
        cinitclone();
    }
}
