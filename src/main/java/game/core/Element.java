/*
 * Holds an item's name and draws the one shared icon for it.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

/** A named item of the item pages, with its 16 px icon. */
public final class Element
{

    public String name;

    public Element(String name)
    {
        this.name = name;
    }

    public void paint(Graphics g, int x, int y)
    {
        // Every element draws the same Screen2.icon, with its top-left corner at x and y.
        g.drawImage(Screen2.icon, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
