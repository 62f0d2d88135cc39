/*
 * Holds the shared tiles, the two status icons and one tall strip of level icons. cinitclone must
 * run before drawLevelIcon, and clears sets everything back to null.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** Small images of the player lists; there is no art, so each is a blank of its size. */
public final class Sprites
{

    public static Image groundTile;
    /** 0 online, 1 offline. */
    public static Image[] statusIcons;
    /** One 16 px icon a level, stacked vertically. */
    private static Image levelIcons;

    public static void drawLevelIcon(int level, int x, int y, int anchor, Graphics g)
    {
        // Each level takes a 16 px band of the strip, so level 3 draws rows 48 to 63.
        g.drawRegion(levelIcons, 0, level * 16, 16, 16, Sprite.TRANS_NONE, x, y, anchor);
    }

    static void cinitclone()
    {
        groundTile = Image.createImage(32, 32);
        statusIcons = new Image[] { Image.createImage(8, 8), Image.createImage(8, 8) };
        // The strip has one band per entry of ListEntry.rankNames, so levels 0 to that count minus
        // one can be drawn.
        levelIcons = Image.createImage(16, 16 * ListEntry.rankNames.length);
    }

    static void clears()
    {
        groundTile = levelIcons = null;
        statusIcons = null;
    }
}
