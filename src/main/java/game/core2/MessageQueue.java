/*
 * Scrolls queued strings from right to left across the top strip, one at a time, as a widget. Each
 * update moves the text 2 px left. Once the text has fully left the screen, the front string is
 * dropped and the next starts at the right edge. The widget removes itself when the queue empties.
 */
package game.core2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageQueue extends Widget {
  public Vector messages;
  public int    scroll;
  public int    limit;
  public MessageQueue() {
    messages = new Vector();
  }
  /**
   * Attaches only if no MessageQueue is already among the widgets, so at most one ticker is
   * attached at a time.
   */
  public final void attach() {
    boolean found = false;
    for (int i = 0; i < GameState.widgets.size(); i++) {
      Widget widget = (Widget) GameState.widgets.elementAt(i);
      if (widget instanceof MessageQueue) {
        found = true;
        break;
      }
    }
    if (!found) {
      super.attach();
    }
  }
  public final void update() {
    scroll -= 2;
    // limit is minus the text width, so a 120 px string is dropped once scroll goes below -120.
    if (scroll < limit) {
      scroll = GameState.width;
      // Needs a non-empty queue; the front entry is the one being shown.
      messages.removeElementAt(0);
      if (messages.size() <= 0) {
        GameState.widgets.removeElement(this);
        return;
      }
      String line = (String) messages.elementAt(0);
      limit = -TextRenderer.defaultFont.getWidth(line);
    }
  }
  public final void paint(Graphics gfx) {
    gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
    gfx.setClip(0, 0, GameState.width, GameState.height);
    // Only the top 50 px band is drawn into.
    gfx.setClip(0, 0, GameState.width, 50);
    gfx.translate(scroll, 0);

    String line = (String) messages.elementAt(0);
    // The text sits at y 2 outside the game state and at y 20 during play.
    if (GameState.state != GameState.gameState) {
      TextRenderer.tickerFont.drawString(gfx, line, 10, 2, 0);
    }
    else {
      TextRenderer.tickerFont.drawString(gfx, line, 10, 20, 0);
    }
  }
}
