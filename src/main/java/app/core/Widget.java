/*
 * Base for overlay widgets kept in MainCanvas.widgets. Subclasses paint, may override update, and
 * enqueue appends them to that list.
 */
package app.core;

import javax.microedition.lcdui.Graphics;

public abstract class Widget
{

    public Widget()
    {
    }

    public abstract void paint(Graphics graphics);

    public void update()
    {
    }

    public void enqueue()
    {
        MainCanvas.widgets.addElement(this);
    }
}
