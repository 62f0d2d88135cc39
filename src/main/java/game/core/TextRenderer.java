/*
 * Three shared fonts, all medium size: plain black, bold black and plain white. cinitclone must
 * run before any text is drawn with them, and clears sets them back to null.
 */
package game.core;

import javax.microedition.lcdui.Font;

/** The dialogs' font, the popup's and the ticker's. */
public final class TextRenderer
{

    public static GameFont defaultFont;
    public static GameFont menuFont;
    public static GameFont messageFont;

    static void cinitclone()
    {
        defaultFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x000000);
        menuFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0x000000);
        messageFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0xFFFFFF);
    }

    static void clears()
    {
        defaultFont = menuFont = messageFont = null;
    }
}
