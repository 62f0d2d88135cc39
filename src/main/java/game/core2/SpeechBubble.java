/*
 * Shows a text, with an optional badge in a framed box below it, that starts 50 pixels above the
 * screen bottom and rises 2 pixels per tick, following the camera offset. Drawing and movement
 * happen only while visible is set. After 80 visible ticks the bubble removes itself from
 * Main.game.bubbles.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;

public final class SpeechBubble
{
  private Badge badge;
  private int posX;
  private int posY;
  public boolean visible;
  private String text;
  private int timer = 0;

  public SpeechBubble(String text, Badge badge)
  {
    this.text = text;
    this.badge = badge;

    posX = (Main.screenWidth / 2);
    posY = (Main.screenHeight - 50);
  }

  public final void draw(Graphics g)
  {
    if (visible)
    {
      if (badge == null)
      {
        TextRenderer.renderer.draw(g, text, posX + Camera.offsetX, posY + Camera.offsetY, 3);
      }

      if (badge != null)
      {
        TextRenderer.renderer.draw(g, text, posX + Camera.offsetX, posY + Camera.offsetY, 3);

        // The badge box sits at screen centre, 17 pixels below the text: a 20x20 rounded frame
        // around an 18x18 fill.
        int x = Main.screenWidth / 2 + Camera.offsetX;
        int y = posY + Camera.offsetY + 17;

        g.setColor(4156571);

        g.fillRoundRect(x - 2, y - 2, 20, 20, 4, 4);

        g.setColor(16774532);

        g.fillRect(x - 1, y - 1, 18, 18);

        badge.draw(g, x, y);
      }
    }
  }

  public final void tick()
  {
    if (visible)
    {
      timer += 1;

      posY -= 2;

      if (timer == 80)
      {
        timer = 0;

        Main.game.bubbles.removeElement(this);
      }
    }
  }
}
