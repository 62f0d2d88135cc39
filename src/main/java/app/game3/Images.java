/*
 * Makes blank images of fixed sizes at load. The rank icons are one image with one 16 px row for
 * each entry of PlayerEntry.levelNames.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Small images of the player lists, blank until there is art. */
public final class Images {
    public static Image groundTile;
    /** 0 online, 1 offline. */
    public static Image[] onlineIcons;
    /** One 16 px icon a level, stacked. */
    private static Image rankIcons;

    public static void drawRankIcon(int level, int x, int y, int anchor, Graphics g) {
        // The level picks the source row, so level 3 draws rows 48 to 63 of the strip at (x, y)
        // with the given anchor.
        g.drawRegion(rankIcons, 0, level * 16, 16, 16, 0, x, y, anchor);
    }

    static void load() {
        groundTile = Image.createImage(32, 32);
        onlineIcons = new Image[] { Image.createImage(8, 8), Image.createImage(8, 8) };
        rankIcons = Image.createImage(16, 16 * PlayerEntry.levelNames.length);
    }
}
