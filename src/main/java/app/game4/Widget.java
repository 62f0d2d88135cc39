/*
 * Base for overlay widgets kept in MainCanvas.widgets. Subclasses paint themselves and may
 * override update. attach() appends to that shared Vector and allows duplicates, unless a subclass
 * such as MessageTicker checks first.
 */
package app.game4;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
    public abstract void paint(Graphics g);

    public void update() {
    }

    public void attach() {
        MainCanvas.widgets.addElement(this);
    }
}
