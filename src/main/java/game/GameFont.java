/*
 * Wraps one app.core font and copies its line height at construction, so screens read height as a
 * plain field.
 */
package game;

import javax.microedition.lcdui.Graphics;

/** A font of the screens: app.core's GameFont (a platform font in one colour) under the names this program calls. */
public final class GameFont
{
  public int height;
  private final app.core.GameFont font;

  public GameFont(int style, int size, int color)
  {
    font = new app.core.GameFont(style, size, color);
    height = font.height;
  }

  /** align 0: the text starts at x; 1: it ends at x; any other: it is centred on x. y is its top. */
  public void drawString(Graphics g, String s, int x, int y, int align)
  {
    // NextScreen passes 17 for its title and 2 for its rows; both fall under "any other", so both
    // are centred.
    font.drawString(g, s, x, y, align);
  }

  public int getWidth(String s)
  {
    return font.stringWidth(s);
  }

  /** The text broken at spaces into lines no wider than width. */
  public String[] wrap(String s, int width)
  {
    return font.wrap(s, width);
  }
}
