/*
 * Sizes a box for a Vector of Command2 entries: the width is the widest label plus 10, with a
 * minimum of 100, and the height is one row per entry plus 4. The box is centred horizontally.
 */
package app.game4;

import java.util.Vector;

public final class ListLayout {
    public Vector items;
    public int left;
    public int top;
    public int itemCount;
    public int height;
    public boolean laidOut;
    private int maxWidth;

    public final void layout(Vector items) {
        int rowHeight = MainCanvas.touchScreen ? 30 : 24;
        this.items = items;
        maxWidth = 0;
        height = 0;
        for (int i = 0; i < items.size(); i++) {
            // Every element must be a Command2, or the cast throws ClassCastException.
            Command2 cmd = (Command2) items
                    .elementAt(i);
            int labelWidth = Fonts.small.stringWidth(cmd.action);
            if (labelWidth > maxWidth) {
                maxWidth = labelWidth;
            }
            height += rowHeight;
        }
        // E.g. a widest label of 120 gives 130, and one of 50 gives 60, raised to 100. An empty
        // Vector gives width 100 and height 4.
        maxWidth += 10;
        if (maxWidth < 100)
            maxWidth = 100;
        height += 4;
        // E.g. screen width 240 and box width 130 give left = 55.
        left = (MainCanvas.width - maxWidth) >> 1;
        top = MainCanvas.height - 24;
        laidOut = true;
        itemCount = 0;
    }
}
