/*
 * Shows a centred popup of Request items. layout sizes the box from the widest label and the row
 * count, update moves the choice with wraparound and fires the chosen item, and draw highlights
 * the selected row. Callers read visible to learn when the popup has closed. items must be
 * non-empty, since update takes a modulo by its size and draw divides by it.
 */
package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListLayout {
    public int selected;
    public boolean visible;
    public int boxY;
    public Vector items;
    public int height;
    public int top;
    private int maxWidth;

    public final void layout(Vector items) {
        // Rows are 30 pixels tall on large screens and 24 otherwise; draw later recovers this
        // value from height.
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
        // The shift binds after the subtraction, so this centres the box vertically: a 480-pixel
        // screen and three large rows give height 94 and boxY (480 - 94) >> 1 = 193.
        this.boxY = GameCanvas.height - this.height >> 1;
        this.top = GameCanvas.height - 24;
        this.visible = true;
        // Selection starts at the first row; setList overrides it afterwards.
        this.selected = 0;
    }

    /** Opens the popup on the items, with row selected chosen. */
    public final void setList(Vector items, int selected)
    {
        layout(items);
        this.selected = selected;
    }

    /** Keys 2 and 8 move the choice; fire closes the popup and runs the chosen item, a soft key closes it. */
    public final void update()
    {
        int n = this.items.size();
        if(GameCanvas.keys[2])
            this.selected = (this.selected + n - 1) % n;
        if(GameCanvas.keys[8])
            this.selected = (this.selected + 1) % n;
        if(GameCanvas.keys[12] || GameCanvas.keys[13] || Screen2.softKeyPressed((byte)0) || Screen2.softKeyPressed((byte)1))
            this.visible = false;
        if(GameCanvas.keys[5] || Screen2.softKeyPressed((byte)2))
        {
            // Cleared before firing, so a callback that reopens a list through setList leaves it
            // visible.
            this.visible = false;
            ((Request)this.items.elementAt(this.selected)).fire();
        }
    }

    public final void draw(Graphics g)
    {
        int rowHeight = (this.height - 4) / this.items.size();
        int x = GameCanvas.width - this.maxWidth >> 1;
        Screen2.drawFrame(x, this.boxY, this.maxWidth, this.height, g);
        for(int i = 0; i < this.items.size(); ++i)
        {
            int y = this.boxY + 2 + i * rowHeight;
            if(i == this.selected)
            {
                g.setColor(0xFFD400);
                g.fillRect(x + 2, y, this.maxWidth - 4, rowHeight);
            }
            TextRenderer.menuFont.drawString(g, ((Request)this.items.elementAt(i)).label, GameCanvas.centerX, y + (rowHeight - TextRenderer.menuFont.lineHeight) / 2, 2);
        }
    }
}
