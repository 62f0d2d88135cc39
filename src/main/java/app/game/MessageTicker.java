/*
 * Scrolling text banner shown as a Widget. update moves it 2 pixels left per frame. Once the first
 * message has passed endX, update drops it and restarts from the right edge with the next message,
 * removing the widget when none remain.
 */
package app.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageTicker extends Widget {
	public int x;

	public int endX;
	public Vector messages = new Vector();

	/**
	 * Adds itself only if no MessageTicker is already among the widgets, so at most one ticker is
	 * shown.
	 */
	public final void show() {
		boolean found = false;
		for (int i = 0; i < GameContext.widgets.size(); i++) {
			if (GameContext.widgets.elementAt(i) instanceof MessageTicker) {
				found = true;
				break;
			}
		}
		if (!found) {
			super.show();
		}
	}

	public final void update() {
		this.x -= 2;

		if (this.x < this.endX) {
			this.x = GameContext.width;

			this.messages.removeElementAt(0);
			if (this.messages.size() <= 0) {
				GameContext.widgets.removeElement(this);
			} else {
				// endX is minus the text width, so a message scrolls until its right end leaves
				// the left edge.
				this.endX = (-Fonts.normal.getWidth((String) this.messages.elementAt(0)));
			}
		}
	}

	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameContext.width, GameContext.height);

		// Confines drawing to the top 50 pixels. On the game screen the text sits 20 pixels down
		// instead of 2.
		g.setClip(0, 0, GameContext.width, 50);

		g.translate(this.x, 0);
		String s = (String) this.messages.elementAt(0);

		if (GameContext.currentScreen != GameContext.gameScreen)
			Fonts.info.drawString(g, s, 10, 2, 0);
		else
			Fonts.info.drawString(g, s, 10, 20, 0);
	}
}
