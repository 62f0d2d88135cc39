/*
 * Fills the whole canvas with one flat colour, and holds the loading frames image that
 * InputState.init allocates.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The sky behind the screens and the loading animation's frames. */
public final class Backdrop
{
  public static Image loadingSprite;

  public static void paint(Graphics g)
  {
    g.setColor(0x77D2FF);
    g.fillRect(0, 0, InputState.width, InputState.height);
  }
}
