/*
 * Base for overlay widgets: show appends the widget to GameContext.widgets, and subclasses supply
 * paint and optionally update.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
	public abstract void paint(Graphics g);

	public void update() {
	}

	public void show() {
		GameContext.widgets.addElement(this);
	}
}
