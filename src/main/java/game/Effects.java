/*
 * Moves one white ellipse one pixel per update and draws it.
 */
package game;

import javax.microedition.lcdui.Graphics;

/** A cloud drifting across the sky of the player lists. */
public final class Effects
{
  private static int cloudX;

  public static void update()
  {
    // cloudX runs from 0 to width + 59, and the ellipse is drawn at cloudX - 60, so it starts
    // fully off the left edge; with width 240 it runs 0 to 299.
    cloudX = (cloudX + 1) % (InputState.width + 60);
  }

  public static void paint(Graphics g)
  {
    g.setColor(0xFFFFFF);
    g.fillArc(cloudX - 60, 60, 60, 20, 0, 360);
  }
}
