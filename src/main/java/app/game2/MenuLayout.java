/*
 * Sizes and centers a menu for a Vector of Command2 items. Width is the widest label plus 10,
 * raised to at least 100; height is one row per item plus 4.
 */
package app.game2;

import java.util.Vector;

public final class MenuLayout {
    public Vector items;
    public int height;
    public int left;
    public int top;
    public boolean laidOut;
    public int selected;

    private int maxWidth;

    // Compute menu bounds for a list of items
    public final void layout(Vector vector) {
        // Example without a pointer: three items give 3 * 24 + 4 = 76 pixels of height.
        int rowHeight = GameMain.hasPointer ? 30 : 24;
        items = vector;
        maxWidth = 0;
        height = 0;

        for (int i = 0; i < vector.size(); i++) {
            Command2 cmd = (Command2) vector.elementAt(i);

            int w;
            if ((w = GfxUtil.labelFont.stringWidth(cmd.label)) > maxWidth) {
                maxWidth = w;
            }
            height += rowHeight;
        }

        maxWidth += 10;
        if (maxWidth < 100) {
            maxWidth = 100;
        }
        height += 4;

        // Subtraction binds before the shift, so a 240-pixel screen with width 100 gives left (240
        // - 100) >> 1 = 70.
        left = GameMain.width - maxWidth >> 1;
        top = GameMain.height - 24;
        laidOut = true;
        selected = 0;
    }
}
