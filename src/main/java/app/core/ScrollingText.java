/*
 * Horizontal ticker over a queue of strings. Each update moves the head string 2 px left, and once
 * position passes limit the string is removed and the next one starts at the right edge. The
 * widget removes itself from MainCanvas.widgets when the queue empties. Callers fill items and set
 * position and limit before enqueuing; with both left at 0, the first update drops the head item.
 */
package app.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollingText extends Widget
{

    public ScrollingText()
    {
        items = new Vector();
    }

    /**
     * Adds this widget only if no ScrollingText is already in MainCanvas.widgets; otherwise the
     * call does nothing.
     */
    public final void enqueue()
    {
        // Only one scrolling text may be queued at a time
        boolean queued = false;
        int i = 0;
        do
        {
            if(i >= MainCanvas.widgets.size())
                break;
            if(MainCanvas.widgets.elementAt(i) instanceof ScrollingText)
            {
                queued = true;
                break;
            }
            i++;
        } while(true);
        if(!queued)
            super.enqueue();
    }

    public final void update()
    {
        position -= 2;
        // limit is minus the head string's width. For a string 80 px wide, scrolling continues
        // until position drops below -80.
        if(position < limit)
        {
            position = MainCanvas.screenWidth;
            items.removeElementAt(0);
            if(items.size() > 0)
                limit = 0 - Fonts.normal.stringWidth((String)items.elementAt(0));
            else
                MainCanvas.widgets.removeElement(this);
        }
    }

    public final void paint(Graphics graphics)
    {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        graphics.setClip(0, 0, MainCanvas.screenWidth, 50);
        graphics.translate(position, 0);
        // items must not be empty here, or elementAt throws. Drawing is clipped to a 50 px band at
        // the top of the screen.
        String s = (String)items.elementAt(0);
        if(MainCanvas.state != MainCanvas.state)
            Fonts.ticker.drawString(graphics, s, 10, 2, 0);
        else
            Fonts.ticker.drawString(graphics, s, 10, 20, 0);
    }

    public Vector items;
    public int position;
    public int limit;
}
