/*
 * Shows Command2 items as a centred box and makes it the open dialog. show lays out the items and
 * puts two soft keys in place whose commands come back to notify. update moves the selection with
 * wrap-around, and notify closes the list and, for the options key, fires the chosen item.
 */
package app.game3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A list of commands over the screen, laid out by ListLayout: keys 2 and 8 move the selection,
 * fire runs the selected command, a soft key closes the list.
 */
public final class Popup extends BaseScreen implements Listener {
    private final ListLayout layout = new ListLayout();

    /**
     * There must be at least one item, all of them Command2, because update and paint both divide
     * by the count.
     */
    public void show(Vector items, int selected) {
        layout.layout(items);
        layout.selected = selected;
        softKeyCenter = new Command2(Texts.optionsLabel(), this, 1, null);
        softKeyRight = new Command2(Texts.closeLabel(), this, 0, null);
        Game.currentDialog = this;
    }

    public void update() {
        int n = layout.items.size();
        // Adding n before subtracting keeps the left side non-negative, so % wraps cleanly: with 4
        // items, key 2 takes 0 to 3, and key 8 takes 3 back to 0.
        if (Game.keyPressed[2])
            layout.selected = (layout.selected + n - 1) % n;
        if (Game.keyPressed[8])
            layout.selected = (layout.selected + 1) % n;
        super.update();
    }

    public void paint(Graphics g) {
        int n = layout.items.size();
        // The rows share the height left after 2 px of border at top and bottom; a height of 84
        // with 4 items gives rows of 20.
        int rowHeight = (layout.height - 4) / n;
        // The layout's left is the left of the box, centred on the screen's width; the box is
        // centred on the screen's height.
        int top = Game.height - layout.height >> 1;
        int width = Game.width - 2 * layout.left;
        Ui.drawPanel(layout.left, top, width, layout.height, g);
        for (int i = 0; i < n; i++) {
            int y = top + 2 + i * rowHeight;
            if (i == layout.selected) {
                g.setColor(0xFFD400);
                g.fillRect(layout.left + 2, y, width - 4, rowHeight);
            }
            Fonts.menu.drawString(g, ((Command2) layout.items.elementAt(i)).label, Game.centerX, y + (rowHeight - Fonts.menu.height) / 2, 2);
        }
        super.paint(g);
    }

    /** 1 runs the selected command; the list is already closed. */
    public void notify(int id, Object arg) {
        // The right soft key sends 0, which only closes the list.
        layout.open = false;
        if (id == 1)
            ((Command2) layout.items.elementAt(layout.selected)).fire();
    }

    static void cinitclone() {
    }

    static void clears() {
    }
}
