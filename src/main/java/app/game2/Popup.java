/*
 * A modal command list. show lays out the items, sets two soft-key commands and makes itself the
 * current dialog. update moves the selection with wrap-around and then hands on to Panel, and draw
 * paints a centred frame with one row per item. The menu command reaches onCommand with id 1,
 * which fires the highlighted Command2.
 */
package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A list of commands over the screen, laid out by MenuLayout: keys 2 and 8 move the selection,
 * fire runs the selected command, a soft key closes the list.
 */
public final class Popup extends Panel implements CommandListener2 {
    private final MenuLayout layout = new MenuLayout();

    public void show(Vector items, int selected) {
        layout.layout(items);
        layout.selected = selected;
        bottomCommand = new Command2(Lang.menuLabel(), this, 1, null);
        sideCommand = new Command2(Lang.closeLabel(), this, 0, null);
        GameContext.currentDialog = this;
    }

    public void update() {
        int n = layout.items.size();
        if (GameContext.keyPressed[2]) {
            // Adding n - 1 instead of subtracting 1 keeps the index from going negative: from 0
            // with 5 items it wraps to 4.
            layout.selected = (layout.selected + n - 1) % n;
        }
        if (GameContext.keyPressed[8]) {
            layout.selected = (layout.selected + 1) % n;
        }
        super.update();
    }

    public void draw(Graphics g) {
        int n = layout.items.size();
        // Rows split the frame's inner height evenly, so a 104 px frame with 4 items gives 25 px
        // rows. The item list must not be empty, because n is a divisor here and in update.
        int rowHeight = (layout.height - 4) / n;
        // MenuLayout.left is the left of the list, centred on the screen's width; the list is
        // centred on the screen's height.
        int top = GameMain.height - layout.height >> 1;
        int width = GameMain.width - 2 * layout.left;
        UiKit.drawFrame(layout.left, top, width, layout.height, g);
        for (int i = 0; i < n; i++) {
            int y = top + 2 + i * rowHeight;
            if (i == layout.selected) {
                g.setColor(0xFFD400);
                g.fillRect(layout.left + 2, y, width - 4, rowHeight);
            }
            // Each label is drawn at the screen's centre x and moved down by half the spare row
            // height, so it sits in the middle of its row.
            GfxUtil.labelFont.drawString(g, ((Command2) layout.items.elementAt(i)).label, GameMain.centerX, y + (rowHeight - GfxUtil.labelFont.lineHeight) / 2, 2);
        }
        super.draw(g);
    }

    /** Command 1 runs the selected command; the list is already closed. */
    public void onCommand(int id, Object data) {
        if (id == 1) {
            ((Command2) layout.items.elementAt(layout.selected)).fire();
        }
    }
}
