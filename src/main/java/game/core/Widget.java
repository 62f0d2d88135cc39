/*
 * Base for overlays drawn from GameCanvas.widgets; show appends this without a duplicate check.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
    public void update() {
    }

    public abstract void draw(Graphics g);

    public void show() {
        GameCanvas.widgets.addElement(this);
    }
}
