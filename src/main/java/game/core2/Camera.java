/*
 * Two static offsets that cinitclone and clears both reset to zero; Layout inherits them.
 */
package game.core2;

/** Offset of the battle view's texts on the screen. */
public class Camera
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
