/*
 * Shows one text over the screen by making itself InputState's active dialog, which the loop then
 * ticks instead of the screen and paints on top.
 */
package game;

import javax.microedition.lcdui.Graphics;

/** The message box: a text over the screen, closed by OK on fire, or a wait that the awaited answer closes. */
public final class AlertBox extends Screen
{
  String text;

  void show(String text, boolean closable)
  {
    this.text = text;
    // A null centre command gives the box no OK button, so it stays open until other code clears
    // InputState.activeDialog.
    centerCommand = closable ? new Command2("OK", null, 0, null) : null;
    InputState.activeDialog = this;
  }

  public void paint(Graphics g)
  {
    drawBox(g, text, 0);
    super.paint(g);
  }
}
