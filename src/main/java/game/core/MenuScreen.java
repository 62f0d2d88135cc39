/*
 * Shows one MenuData entry at a time: the craft title, the entry's sub item, its hints, the
 * player's level against the required level, a cursor item line, and rows of icons with labels and
 * values. Left and right keys, or the "Menu" list of page numbers, change the selected entry. Held
 * up and down keys and touch drags move a scroll target that updateScroll eases scrollY toward.
 * entries must hold at least one entry before enter, since rebuildMenus and paint both read the
 * selected one.
 */
package game.core;

import game.core.coreLG.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Screen2 implements Callback
{
    public Vector entries;
    private int selected;
    public Screen2 backScreen;
    private int scrollTarget;
    private int scrollY;
    private int scrollVelocity;
    private int scrollDelta;
    private int maxScroll;
    private int scrollStart;
    private boolean dragging;

    public MenuScreen()
    {
        this.entries = new Vector();
        this.selected = 0;
        this.scrollStart = 0;
        this.dragging = false;
    }

    public final void addEntry(MenuData entry)
    {
        this.entries.addElement(entry);
    }

    /**
     * activate does nothing here. Activation comes only through enter, which records the back
     * screen and rebuilds the commands first.
     */
    public final void activate()
    {
    }

    public final void enter(Screen2 prev)
    {
        this.backScreen = prev;
        this.rebuildMenus();
        super.activate();
    }

    public final void updateScroll()
    {
        if(this.scrollY != this.scrollTarget)
        {
            // The gap to the target is multiplied by 4 and added to a velocity kept in sixteenths.
            // Its whole part moves scrollY and the low four bits carry over. For example, a gap of
            // 40 adds 160, moves 10 pixels and keeps 0.
            this.scrollDelta = this.scrollTarget - this.scrollY << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollY += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
        }
    }

    public final void handleInput()
    {
        super.handleInput();
        // Left and right wrap around the entries and rebuild the commands, because the select
        // command depends on the new entry.
        if(GameCanvas.keysDown[4])
        {
            GameCanvas.keysDown[4] = false;
            this.selected--;
            if(this.selected < 0)
                this.selected = this.entries.size() - 1;
            this.rebuildMenus();
        }

        if(GameCanvas.keysDown[6])
        {
            GameCanvas.keysDown[6] = false;
            this.selected++;
            if(this.selected > this.entries.size() - 1)
                this.selected = 0;
            this.rebuildMenus();
        }

        // Held keys move the target 20 pixels per call, clamped to 0..maxScroll.
        if(GameCanvas.keysHeld[8])
        {
            this.scrollTarget += 20;
            if(this.scrollTarget > this.maxScroll)
                this.scrollTarget = this.maxScroll;
        }
        if(GameCanvas.keysHeld[2])
        {
            this.scrollTarget -= 20;
            if(this.scrollTarget < 0)
                this.scrollTarget = 0;
        }
        if(GameCanvas.dragging)
        {
            if(!this.dragging)
            {
                // A drag records the current scrollY at its start, so the finger's travel is added
                // to where the content was.
                this.scrollStart = this.scrollY;
                this.dragging = true;
            }

            // Dragging up (touchY below touchStartY) increases the target.
            this.scrollTarget = this.scrollStart + (GameCanvas.touchStartY - GameCanvas.touchY);
            if(this.scrollTarget < 0)
                this.scrollTarget = 0;
            if(this.scrollTarget > this.maxScroll)
                this.scrollTarget = this.maxScroll;
        }
        else
            this.dragging = false;
    }

    /**
     * Right returns to the screen it came from and left opens the entry chooser. Centre (select) exists
     * only when the selected entry has sub items.
     */
    private void rebuildMenus()
    {
        this.rightCommand = new Request(Strings.getBackLabel(), this, 1, null);
        super.leftCommand = new Request("Menu", this, 2, null);
        if(((MenuData)this.entries.elementAt(this.selected)).hasSubItems)
        {
            super.centerCommand = new Request(Strings.getSelectLabel(), this, 4, null);
            return;
        }

        super.centerCommand = null;
    }

    public final void paint(Graphics g)
    {
        Backdrop.draw(g);
        g.translate(0, -this.scrollY);
        MenuData entry = (MenuData)this.entries.elementAt(this.selected);
        Fonts.bigFont.drawText(g, Strings.getCraftTitle(), GameCanvas.width / 2, 5, 3);
        if(entry.subItems != null)
        {
            Fonts.smallFont.drawText(g, entry.subItems.name, GameCanvas.width / 2, 30, 3);
            entry.subItems.paint(g, GameCanvas.width / 2 + Fonts.smallFont.stringWidth(entry.subItems.name) / 2 + 10, 30);
        }

        for(int i = 0; i < entry.hints.length; i++)
            Fonts.mediumFont.drawText(g, entry.hints[i], GameCanvas.width / 2, 50 + i * 18, 3);

        // All positions below the hints are measured from entry.bottomY.
        Fonts.mediumFont.drawText(g, new StringBuffer(String.valueOf(Strings.getLevelLabel())).append(": ").append(TerrainMidlet.player.level).append("/").append(entry.requiredLevel).toString(), GameCanvas.width / 2, entry.bottomY + 53, 3);
        entry.cursor.paint(g, GameCanvas.width / 2 - 70 - 8, entry.bottomY + 78 - 8);
        Fonts.smallFont.drawText(g, new StringBuffer("1x ").append(entry.cursor.name).toString(), GameCanvas.width / 2 - 55, entry.bottomY + 71, 0);
        Fonts.smallFont.drawText(g, entry.checked ? "1/1" : "0/1", GameCanvas.width / 2 + 70, entry.bottomY + 71, 3);

        for(int i = 0; i < entry.icons.length; i++)
        {
            if(entry.icons[i] != null)
                g.drawImage(entry.icons[i], GameCanvas.width / 2 - 70, entry.bottomY + 97 + i * 18, Graphics.HCENTER | Graphics.VCENTER);
            Fonts.smallFont.drawText(g, entry.labels[i], GameCanvas.width / 2 - 55, entry.bottomY + 89 + i * 18, 0);
            Fonts.smallFont.drawText(g, entry.values[i], GameCanvas.width / 2 + 70, entry.bottomY + 89 + i * 18, 3);
        }

        super.paint(g);
    }

    public final void update()
    {
        this.updateScroll();
        this.entries.elementAt(this.selected);
        // Content is taken as 105 pixels plus 30 per entry, against the height left after the bar
        // and 25 pixels. For example, 4 entries on a 200-pixel screen with a 30-pixel bar give 225
        // - 145 = 80.
        this.maxScroll = 105 + this.entries.size() * 30 - (GameCanvas.height - Screen2.barHeight - 25);
        if(this.maxScroll < 0)
            this.maxScroll = 0;
    }

    public final MenuData getEntry(int index)
    {
        return (MenuData)this.entries.elementAt(index);
    }

    @Override
    public final void onResult(int id, Object data)
    {
        switch(id)
        {
            case 1:
                this.backScreen.activate();
                return;

            case 2:
                Vector vector = new Vector();
                for(int i = 0; i < this.entries.size(); i++)
                    vector.addElement(new Request(new StringBuffer(String.valueOf(Strings.getPageLabel())).append(" ").append(i + 1).toString(), this, 3, new Integer(i)));

                GameCanvas.menu.setList(vector, 0);
                return;

            case 3:
                this.selected = ((Integer)data).intValue();
                this.rebuildMenus();
                return;

            case 4:
                MenuData menu = (MenuData)this.entries.elementAt(this.selected);
                // Sends the entry's type, the fixed value 2 and the selected index, each narrowed
                // to a byte.
                ServerLink.get().send((byte)menu.type, (byte)2, (byte)this.selected);
                return;
        }
    }
}
