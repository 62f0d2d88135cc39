/*
 * Creates the program's fonts in one place and also sets GameFont's own statics to them, so both
 * names point at the same objects; font, tickerFont and headerFont share one bold white font.
 * clears drops every reference, and the fonts must be made again before any drawing.
 */
package app.game2;

import javax.microedition.lcdui.Font;

/** The dialogs' and battle parts' fonts; cinitclone makes every font of the program. */
public final class GfxUtil {
    public static GameFont font;
    public static GameFont labelFont;
    public static GameFont mainFont;
    public static GameFont tickerFont;

    static void cinitclone() {
        mainFont = GameFont.textFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x000000);
        labelFont = GameFont.smallFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x000000);
        font = tickerFont = GameFont.headerFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
        GameFont.titleFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_LARGE, 0x1F3A93);
    }

    static void clears() {
        font = labelFont = mainFont = tickerFont = GameFont.titleFont = GameFont.headerFont = GameFont.textFont = GameFont.smallFont = null;
    }
}
