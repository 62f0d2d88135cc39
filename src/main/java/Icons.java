/*
 * Holds the images shared by the player lists; drawLevel cuts one level's 16 px square out of the
 * tall strip in levels.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** Small images of the player lists. */
public final class Icons {

    /** A 32 px tile of ground. */
    public static Image ground;
    /** 0 online, 1 offline. */
    public static Image[] status;
    /** One 16 px icon a level, stacked vertically. */
    public static Image levels;

    public static void drawLevel(int level, int x, int y, int anchor, Graphics g) {
        // Takes the row at level * 16 of the strip, so level 2 uses rows 32 to 47.
        g.drawRegion(levels, 0, level * 16, 16, 16, Sprite.TRANS_NONE, x, y, anchor);
    }
}
