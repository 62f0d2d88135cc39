/*
 * Creates the fonts once, at resource load, each from the system face with one fixed colour;
 * several names share one object. load must run before any screen draws text, because the fields
 * stay null until then.
 */
import javax.microedition.lcdui.Font;

/** The program's fonts under the names the screens and dialogs use. */
public final class Fonts {

    public static GameFont regular;
    public static GameFont menu;
    public static GameFont ticker;
    public static GameFont label;
    public static GameFont titleFont;
    public static GameFont normalFont;
    public static GameFont smallFont;
    public static GameFont headerFont;

    static void load() {
        // regular and normalFont are the same object, as are menu and smallFont on the next line.
        regular = normalFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x000000);
        menu = smallFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x000000);
        ticker = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
        label = new GameFont(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xC00000);
        titleFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_LARGE, 0x1F3A93);
        headerFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
    }
}
