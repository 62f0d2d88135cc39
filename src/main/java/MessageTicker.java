/*
 * Scrolling banner that shows the first queued message moving left across the top 50 px strip.
 * update shifts it each frame and, once the message has fully passed, drops it and starts the next
 * one at the right edge. The ticker removes itself from GameState.widgets when the queue is empty.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageTicker extends Widget {
	public Vector messages;
	public int scrollX;
	public int limit;

	  public MessageTicker() {
	    this.messages = new Vector();
	  }

	  // only one ticker may be on screen at a time
	  public final void attach() {
	    boolean found = false;
	    for (int i = 0; i < GameState.widgets.size(); i++)
	    if (GameState.widgets.elementAt(i) instanceof MessageTicker) {
	      found = true;
	      break;
	    }
	    if (!found)
	    super.attach();  }

	  public final void update() {
	    // Moves 2 px per update. limit is the negative width of the current message, so an 80 px
	    // message is dropped once scrollX falls below -80.
	    this.scrollX -= 2;
	    if (this.scrollX < this.limit) {
	      this.scrollX = GameState.screenWidth;

	      this.messages.removeElementAt(0);
	      if (this.messages.size() <= 0) {
	        // The ticker leaves the widget list itself, so a later attach can add a ticker again.
	        GameState.widgets.removeElement(this);
	        return;
	      }
	      this.limit = (-Fonts.regular.stringWidth((String)this.messages.elementAt(0)));
	    }
	  }

	  public final void paint(Graphics g) {
	    g.translate(-g.getTranslateX(), -g.getTranslateY());

	    g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);

	    // This narrower clip replaces the full-screen clip set just before, keeping the text
	    // within the top band.
	    g.setClip(0, 0, GameState.screenWidth, 50);
	    g.translate(this.scrollX, 0);
	    String message = (String)this.messages.elementAt(0);
	    // On the battle screen the text is drawn at y 20 instead of 2.
	    if (GameState.screen != GameState.battleScreen)
	      Fonts.ticker.drawString(g, message, 10, 2, 0);
	    else
	      Fonts.ticker.drawString(g, message, 10, 20, 0);
	  }
}
