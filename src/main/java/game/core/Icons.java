/*
 * Holds the player lists' small images and draws a level icon out of the stacked strip.
 */
package game.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Small images of the player lists. */
public final class Icons
{

    public static Image tile;
    /** 0 online, 1 offline. */
    public static Image[] checks;
    /** One 16 px icon a level, stacked vertically. */
    public static Image levels;

    public static void draw(int level, int x, int y, int anchor, Graphics g)
    {
        // Cuts the level's 16 px cell from the strip, e.g. level 3 starts at y 48, with no
        // transform applied.
        g.drawRegion(levels, 0, level * 16, 16, 16, 0, x, y, anchor);
    }
}
