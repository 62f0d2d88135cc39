/*
 * open loads the rows, sets both soft keys with this popup as their listener, and makes it the
 * active dialog. Each tick, update moves the selection with wraparound, and paint draws the rows
 * in a panel centred on the screen. Both soft keys report to onEvent, but only code 1, given by
 * the options key, acts.
 */
package app.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A list of commands over the screen: keys 2 and 8 move the selection, fire runs the selected
 * command, a soft key closes the list.
 */
public final class Popup extends DialogScreen implements Listener
{

    private final LayoutInfo layout = new LayoutInfo();

    public void open(Vector items, int selected)
    {
        layout.setRows(items);
        layout.selected = selected;
        rightButton = new Choice(Strings.optionsLabel(), this, 1, null);
        centerButton = new Choice(Strings.closeLabel(), this, 0, null);
        GameContext.activeDialog = this;
    }

    public void update()
    {
        int n = layout.rows.size();
        if (GameContext.keyPressed[2])
            layout.selected = (layout.selected + n - 1) % n;
        if (GameContext.keyPressed[8])
            layout.selected = (layout.selected + 1) % n;
        super.update();
    }

    public void paint(Graphics g)
    {
        int n = layout.rows.size();
        // The height inside the 2 px border on each side is shared evenly. A totalHeight of 104
        // with 5 rows gives (104 - 4) / 5 = 20 px rows, and any remainder is left at the bottom.
        int rowHeight = (layout.totalHeight - 4) / n;
        // LayoutInfo.x is the left of the list, centred on the screen's width; the list is
        // centred on the screen's height.
        int top = MainCanvas.screenHeight - layout.totalHeight >> 1;
        // The margin layout.x is taken off both sides, so a 240 px screen with x of 20 gives a 200
        // px panel.
        int width = MainCanvas.screenWidth - 2 * layout.x;
        Ui.drawPanel(layout.x, top, width, layout.totalHeight, g);
        for (int i = 0; i < n; i++)
        {
            int y = top + 2 + i * rowHeight;
            if (i == layout.selected)
            {
                g.setColor(0xFFD400);
                // The highlight is inset 2 px so the panel's border stays visible around the
                // selected row.
                g.fillRect(layout.x + 2, y, width - 4, rowHeight);
            }
            // Each label is centred across the screen and vertically within its row.
            Fonts.small.drawString(g, ((Choice) layout.rows.elementAt(i)).label, MainCanvas.centerX, y + (rowHeight - Fonts.small.height) / 2, 2);
        }
        super.paint(g);
    }

    /** Event 1 runs the selected command; the list is already closed. */
    public void onEvent(int event, Object data)
    {
        if (event == 1)
            ((Choice) layout.rows.elementAt(layout.selected)).fire();
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
