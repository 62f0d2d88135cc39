/*
 * cinitclone builds four system fonts, each tied to one colour: normal and small in black, ticker
 * bold in white, and labelFont bold in 0xFFF584. They must exist before anything draws, and clears
 * drops all four.
 */
package app.game4;

import javax.microedition.lcdui.Font;

/** The program's fonts under the names the screens use. */
public final class Fonts
{

    public static GameFont normal;
    public static GameFont small;
    public static GameFont ticker;
    public static GameFont labelFont;

    static void cinitclone()
    {
        normal = new GameFont(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x000000);
        small = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x000000);
        ticker = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
        labelFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFF584);
    }

    static void clears()
    {
        normal = small = ticker = labelFont = null;
    }
}
