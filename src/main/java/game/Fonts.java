/*
 * Creates the five screen fonts in one call, which must run before any screen paints or measures
 * text; the small bold one is shared with Assets.
 */
package game;

import javax.microedition.lcdui.Font;

/** The program's fonts under the names the screens use. */
public final class Fonts
{
  public static GameFont font;
  public static GameFont title;
  public static GameFont regular;
  public static GameFont small;
  public static GameFont caption;

  static void load()
  {
    // A single object goes to both names, so Fonts.font and Assets.font always refer to the same
    // font.
    font = Assets.font = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0x1F3A93);
    title = new GameFont(Font.STYLE_BOLD, Font.SIZE_LARGE, 0x1F3A93);
    regular = new GameFont(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x000000);
    small = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x000000);
    caption = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
  }
}
