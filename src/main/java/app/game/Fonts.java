/*
 * load makes every font, and all the fields stay null until it runs. Each pair of names shares one
 * GameFont object.
 */
package app.game;

import javax.microedition.lcdui.Font;

/** The program's fonts under the names the screens use; title and titleFont, normal and normalFont are one font each. */
public final class Fonts
{

    public static GameFont normal;
    public static GameFont normalFont;
    public static GameFont title;
    public static GameFont titleFont;
    public static GameFont info;
    public static GameFont boldFont;
    public static GameFont smallFont;

    static void load()
    {
        // normal and normalFont are the same object, so a change to one, such as its public
        // height, shows through the other.
        normal = normalFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x000000);
        title = titleFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_LARGE, 0x1F3A93);
        // info and boldFont are both bold and small and differ only in colour.
        info = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0x0B2E59);
        boldFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
        smallFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x000000);
    }
}
