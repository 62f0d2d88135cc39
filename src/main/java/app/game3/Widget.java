/*
 * Base for overlay items: show appends the widget to Game.widgets, and update does nothing unless
 * a subclass overrides it.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {

    public abstract void paint(Graphics g);

    public void update() {

    }

    public void show() {
        Game.widgets.addElement(this);
    }
}
