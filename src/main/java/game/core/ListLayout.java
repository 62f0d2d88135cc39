package game.core;

import java.util.Vector;

public final class ListLayout {
    public int itemCount;
    public boolean visible;
    public int left;
    public Vector items;
    public int height;
    public int top;
    private int maxWidth;

    public final void layout(Vector items) {
        int rowHeight = GameCanvas.large?30:24;
        this.items = items;
        this.maxWidth = 0;
        this.height = 0;

        int i;
        Request item;
        int itemWidth;
        for(i = 0; i < items.size(); ++i) {
            item = (Request)items.elementAt(i);
            if((itemWidth = TextRenderer.menuFont.getWidth(item.label)) > this.maxWidth) {
                this.maxWidth = itemWidth;
            }

            this.height += rowHeight;
        }

        this.maxWidth += 10;
        if(this.maxWidth < 100) {
            this.maxWidth = 100;
        }

        this.height += 4;
        this.left = GameCanvas.height - this.height >> 1;
        this.top = GameCanvas.height - 24;
        this.visible = true;
        this.itemCount = 0;
    }
}
