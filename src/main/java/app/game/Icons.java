/*
 * Holds the shared small images that the list screens draw; Manager.initialize creates them once
 * before any screen paints.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** Small images of the player lists. */
public final class Icons
{

    public static Image groundTile;
    /** 0 online, 1 offline. */
    public static Image[] statusIcons;
    /** One 16 px badge a level, stacked vertically. */
    public static Image levelBadges;

    public static void drawLevelBadge(int level, int x, int y, int anchor, Graphics g)
    {
        // Cuts the level's 16x16 cell out of the vertical strip, so level 3 reads rows 48 to 63.
        g.drawRegion(levelBadges, 0, level * 16, 16, 16, Sprite.TRANS_NONE, x, y, anchor);
    }
}
