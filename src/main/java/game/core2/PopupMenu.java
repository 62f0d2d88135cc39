/*
 * show lays out the items, sets the selection and soft keys, and becomes GameState.overlay, which
 * also stops Screen from drawing its footer. While it is the overlay, update handles movement and
 * taps and paint draws the rows. onCommand clears the overlay before running anything, so the
 * chosen command is free to open another panel. update and paint repeat the same row arithmetic,
 * and the list must not be empty, since both divide by its size.
 */
package game.core2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A list of commands over the screen, laid out by MenuLayout: keys 2 and 8 move the selection,
 * fire (or a tap on a row) runs the selected command, the left soft key closes the list.
 */
public final class PopupMenu extends Panel implements ScreenListener
{

    /**
     * The layout holds the items, the selection and the panel's size and left edge.
     */
    private final MenuLayout layout = new MenuLayout();

    public void show(Vector items, int selected)
    {
        layout.layout(items);
        layout.selected = selected;
        // Both soft keys call back into this menu, with action 0 to close and action 1 to select.
        softKeyLeft = new Command2(Texts.closeLabel(), this, 0, null);
        softKeyRight = new Command2(Texts.selectLabel(), this, 1, null);
        GameState.overlay = this;
    }

    public void update()
    {
        int n = layout.items.size();
        // Two pixels of border sit above and below the rows. A height of 84 with 4 items gives 20
        // px rows.
        int rowHeight = (layout.height - 4) / n;
        // Subtraction binds before the shift, so this is half of the spare height: a 320 px screen
        // and an 84 px list give 118.
        int top = GameState.height - layout.height >> 1;
        if (GameState.keyPressed[2])
            layout.selected = (layout.selected + n - 1) % n;
        if (GameState.keyPressed[8])
            layout.selected = (layout.selected + 1) % n;
        if (GameState.pointerDown && GameState.pointerIn(layout.left, top + 2, layout.maxWidth, n * rowHeight))
        {
            // A tap at y 160 with top 118 and 20 px rows selects (160 - 120) / 20, which is row 2,
            // and the row runs at once.
            layout.selected = (GameState.pointerY - top - 2) / rowHeight;
            onCommand(1, null);
        }
        super.update();
    }

    public void paint(Graphics g)
    {
        int n = layout.items.size();
        int rowHeight = (layout.height - 4) / n;
        // The list is centred on the screen: MenuLayout.left and maxWidth across, its height down.
        int top = GameState.height - layout.height >> 1;
        Screen.drawPanel(layout.left, top, layout.maxWidth, layout.height, g);
        for (int i = 0; i < n; i++)
        {
            int y = top + 2 + i * rowHeight;
            if (i == layout.selected)
            {
                g.setColor(0xFFD400);
                // The highlight is inset 2 px inside the panel border.
                g.fillRect(layout.left + 2, y, layout.maxWidth - 4, rowHeight);
            }
            // Each label is centred in its row: a 20 px row and a 14 px font place the text 3 px
            // down.
            TextRenderer.menuFont.drawString(g, ((Command2) layout.items.elementAt(i)).label, GameState.centerX, y + (rowHeight - TextRenderer.menuFont.height) / 2, 2);
        }
        super.paint(g);
    }

    /** 0 closes the list; 1 closes it and runs the selected command, which may open another panel. */
    public void onCommand(int action, Object data)
    {
        // The overlay is cleared first, so a command that sets its own overlay keeps it.
        GameState.overlay = null;
        if (action == 1)
            ((Command2) layout.items.elementAt(layout.selected)).fire();
    }
}
