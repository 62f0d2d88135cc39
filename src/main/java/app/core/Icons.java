/*
 * Shared static images that are assigned before use; drawLevelIcon cuts one 16 by 16 cell out of a
 * vertical strip.
 */
package app.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** Small images of the player lists. */
public final class Icons
{

    public static Image groundTile;
    /** 0 online, 1 offline. */
    public static Image[] onlineIcons;
    /** One 16 px icon a level, stacked vertically. */
    public static Image levelIcons;

    public static void drawLevelIcon(int level, int x, int y, int anchor, Graphics g)
    {
        // Level n starts n * 16 px down the strip, so level 3 reads rows 48 to 63, and anchor
        // places the cut cell at (x, y).
        g.drawRegion(levelIcons, 0, level * 16, 16, 16, Sprite.TRANS_NONE, x, y, anchor);
    }
}
