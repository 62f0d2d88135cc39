/*
 * Holds a vertical list of Choice rows and its centred on-screen box geometry.
 */
package app.core;

import java.util.Vector;

public final class LayoutInfo
{

    public LayoutInfo()
    {
    }

    /**
     * Every element must be a Choice, or the cast throws. The width is the widest small-font label
     * plus 10, but at least 100, and the height is rows times the row height plus 4. For example,
     * 3 rows on a non-touch screen give 3*24+4 = 76. The box is centred horizontally, top is set
     * to screenHeight-24, and the selection resets to row 0.
     */
    public final void setRows(Vector items)
    {
        int rowHeight = MainCanvas.touchScreen ? 30 : 24;
        rows = items;
        width = 0;
        totalHeight = 0;
        for(int i = 0; i < items.size(); i++)
        {
            Choice choice = (Choice)items.elementAt(i);
            int textWidth;
            if((textWidth = Fonts.small.stringWidth(choice.label)) > width)
                width = textWidth;
            totalHeight += rowHeight;
        }

        width += 10;
        if(width < 100)
            width = 100;
        totalHeight += 4;
        x = MainCanvas.screenWidth - width >> 1;
        top = MainCanvas.screenHeight - 24;
        ready = true;
        selected = 0;
    }

    public Vector rows;
    public int selected;
    public boolean ready;
    public int x;
    public int totalHeight;
    private int width;
    public int top;
}
