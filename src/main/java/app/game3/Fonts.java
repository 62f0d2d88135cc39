/*
 * Creates the shared fonts in cinitclone and drops them all in clears. regular, normal and
 * normalFont are one object, so a change to it shows under all three names.
 */
package app.game3;

import javax.microedition.lcdui.Font;

/** The program's fonts under the names the screens use. */
public final class Fonts {
    public static GameFont regular;
    public static GameFont normal;
    public static GameFont normalFont;
    public static GameFont smallFont;
    public static GameFont menu;
    public static GameFont ticker;
    public static GameFont titleFont;
    public static GameFont headerFont;

    static void cinitclone() {
        regular = normal = normalFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x000000);
        smallFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x000000);
        menu = new GameFont(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0x000000);
        ticker = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
        titleFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_LARGE, 0x1F3A93);
        headerFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
    }

    static void clears() {
        // Leaves all eight names null, so cinitclone must run again before anything draws text.
        regular = normal = normalFont = smallFont = menu = ticker = titleFont = headerFont = null;
    }
}
