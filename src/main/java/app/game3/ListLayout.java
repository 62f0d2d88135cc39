/*
 * Sizes and places a popup list of Command2 items. layout measures every label in the menu font,
 * takes the widest plus 10 px with a 100 px floor, and stacks rows 30 px tall on touch screens or
 * 24 px otherwise, plus 4 px. It then opens the list with the first row selected.
 */
package app.game3;

import java.util.Vector;

public final class ListLayout {
    private int maxWidth;
    public int height;
    public boolean open;
    public int left;
    public int top;
    public int selected;
    public Vector items;

    public final void layout(Vector items) {
        int _itemH = Game.touchScreen ? 30 : 24;
        this.items = items;
        this.maxWidth = 0;
        this.height = 0;
        for (int i = 0; i < items.size(); i++) {
            Command2 cmd = (Command2) items.elementAt(i);
            int _textW = Fonts.menu.stringWidth(cmd.label);
            if (_textW > this.maxWidth) {
                this.maxWidth = _textW;
            }
            this.height += _itemH;
        }
        this.maxWidth += 10;
        if (this.maxWidth < 100) {
            this.maxWidth = 100;
        }
        this.height += 4;
        // The shift binds after the subtraction, so this centers the list. For example, width 240
        // and maxWidth 120 give left 60.
        this.left = Game.width - this.maxWidth >> 1;
        this.top = Game.height - 24;
        this.open = true;
        this.selected = 0;
    }
}
