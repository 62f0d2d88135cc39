/*
 * Shows one MenuData entry at a time as a page: a header item, description lines, the player's
 * level against the required level, a reward, a completion count and a table of icon/label/value
 * rows. Left and right keys or the page popup change the selected entry, and rebuildButtons
 * recreates the soft commands on each change. Up/down keys and pointer drags move targetScroll
 * inside 0..maxScroll, and updateScroll eases scrollY toward it. tick recomputes maxScroll each
 * frame from the item count. Confirm sends an action request for the selected entry.
 */
package app.game3;

import app.game3.coreLG.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemMenu extends Screen implements Listener {
    public Vector items = new Vector();
    public Screen parent;

    private int selected = 0;
    private int targetScroll;
    private int scrollY;
    private int scrollVelocity;
    private int scrollDelta;
    private int maxScroll;
    private int dragStart = 0;
    private boolean dragging = false;

    public final void addItem(MenuData item) {
        this.items.addElement(item);
    }

    /**
     * This override is empty, so calling show() displays nothing; open is the path that rebuilds
     * the commands and then calls super.show.
     */
    public final void show() {
    }

    /**
     * parent is the screen Back returns to. rebuildButtons reads the selected entry, so items must
     * not be empty here.
     */
    public final void open(Screen parent) {
        this.parent = parent;
        rebuildButtons();
        super.show();
    }

    public final void updateScroll() {
        if (this.scrollY != this.targetScroll) {
            // The shift binds after the subtraction, so this is four times the remaining distance;
            // scrollY then moves by velocity/16, i.e. about a quarter of the gap per tick. For
            // example, a gap of 30 gives 120, moves 7 px and keeps 8 in velocity.
            this.scrollDelta = (this.targetScroll - this.scrollY << 2);
            this.scrollVelocity += this.scrollDelta;
            this.scrollY += (this.scrollVelocity >> 4);
            // Only the low four bits stay as a carried remainder. With the flooring shift this
            // keeps the carry in 0..15 for both directions, e.g. -120 moves -8 and keeps 8.
            this.scrollVelocity &= 0xF;
        }
    }

    public final void handleInput() {
        super.handleInput();
        // Key 4 steps to the previous page and wraps to the last one; key 6 below steps forward
        // and wraps to the first.
        if (Game.keyPressed[4]) {
            Game.keyPressed[4] = false;
            this.selected -= 1;
            if (this.selected < 0) {
                this.selected = (this.items.size() - 1);
            }
            rebuildButtons();
        }
        if (Game.keyPressed[6]) {
            Game.keyPressed[6] = false;
            this.selected += 1;
            if (this.selected > this.items.size() - 1) {
                this.selected = 0;
            }
            rebuildButtons();
        }
        // Held keys scroll 20 px per call while held and are clamped at the ends.
        if (Game.keyHeld[8]) {
            this.targetScroll += 20;
            if (this.targetScroll > maxScroll) {
                this.targetScroll = maxScroll;
            }
        }
        if (Game.keyHeld[2]) {
            this.targetScroll -= 20;
            if (this.targetScroll < 0) {
                this.targetScroll = 0;
            }
        }
        if (Game.pointerDragging) {
            if (!this.dragging) {
                this.dragStart = this.scrollY;
                this.dragging = true;
            }
            // The target is the scroll offset captured at drag start plus the upward finger
            // travel. Clearing dragging when no drag is active makes the next drag capture a fresh
            // start.
            this.targetScroll = (this.dragStart + (Game.pointerStartY - Game.pointerY));
            if (this.targetScroll < 0)
                this.targetScroll = 0;
            if (this.targetScroll > this.maxScroll)
                this.targetScroll = this.maxScroll;
        } else {
            this.dragging = false;
        }
    }

    private void rebuildButtons() {
        this.rightCommand = new Command2(Texts.backLabel(), this, 1, null);
        this.leftCommand = new Command2("Menu", this, 2, null);
        MenuData selectedItem = (MenuData)this.items.elementAt(this.selected);
        // The centre Confirm command exists only for entries whose action is available; null
        // removes it from the screen.
        if (selectedItem.actionAvailable)
            this.centerCommand = new Command2(Texts.confirmLabel(), this, 4, null);
        else
            this.centerCommand = null;
    }

    public final void paint(Graphics g) {
        Renderer.paintBackground(g);
        // The whole page, title included, is shifted up by scrollY.
        g.translate(0, -this.scrollY);
        MenuData selectedItem = (MenuData)this.items.elementAt(this.selected);

        Fonts.titleFont.drawString(g, Texts.itemMenuTitle(), Game.screenWidth / 2, 5, 3);

        if (selectedItem.headerItem != null) {
            Fonts.smallFont.drawString(g, selectedItem.headerItem.name, Game.screenWidth / 2, 30, 3);
            selectedItem.headerItem.draw(g, Game.screenWidth / 2 + Fonts.smallFont.stringWidth(selectedItem.headerItem.name) / 2 + 10, 30);
        }
        for (int i = 0; i < selectedItem.descriptionLines.length; i++) {
            Fonts.normalFont.drawString(g, selectedItem.descriptionLines[i], Game.screenWidth / 2, 50 + i * 18, 3);
        }
        int level = TerrainMidlet.player.level;
        // The player's current level is shown against this entry's requiredLevel, positioned
        // relative to the entry's contentTop.
        Fonts.normalFont.drawString(g, new StringBuffer().append(Texts.progressLabel()).append(": ").append(level).append("/").append(selectedItem.requiredLevel).toString(), Game.screenWidth / 2, selectedItem.contentTop + 53, 3);
        selectedItem.rewardItem.draw(g, Game.screenWidth / 2 - 70 - 8, selectedItem.contentTop + 78 - 8);
        Fonts.smallFont.drawString(g, new StringBuffer().append("1x ").append(selectedItem.rewardItem.name).toString(), Game.screenWidth / 2 - 55, selectedItem.contentTop + 71, 0);
        Fonts.smallFont.drawString(g, selectedItem.completed ? "1/1" : "0/1", Game.screenWidth / 2 + 70, selectedItem.contentTop + 71, 3);
        // The row count comes from rowIcons, so rowLabels and rowValues need at least as many
        // elements. Rows are 18 px apart, and icons are centred 8 px below the text top.
        for (int i = 0; i < selectedItem.rowIcons.length; i++) {
            if (selectedItem.rowIcons[i] != null) {
                g.drawImage(selectedItem.rowIcons[i], Game.screenWidth / 2 - 70, selectedItem.contentTop + 97 + i * 18, Graphics.HCENTER | Graphics.VCENTER);
            }
            Fonts.smallFont.drawString(g, selectedItem.rowLabels[i], Game.screenWidth / 2 - 55, selectedItem.contentTop + 89 + i * 18, 0);
            Fonts.smallFont.drawString(g, selectedItem.rowValues[i], Game.screenWidth / 2 + 70, selectedItem.contentTop + 89 + i * 18, 3);
        }
        super.paint(g);
    }

    public final void tick() {
        updateScroll();
        this.items.elementAt(this.selected);
        // The scroll range is 105 px plus 30 px per item, minus the visible height. For example, 5
        // items, a screen height of 320 and a footer of 25 give 255 - 270 = -15, which is clamped
        // to 0.
        this.maxScroll = (105 + this.items.size() * 30 - (Game.screenHeight - footerHeight - 25));
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
    }

    public final MenuData getItem(int index) {
        return (MenuData)this.items.elementAt(index);
    }

    /**
     * Ids: 1 goes back to parent, 2 opens the page popup, 3 selects the page in arg, 4 sends the
     * action request.
     */
    public final void handleCommand(int id, Object arg) {
        switch (id) {
            case 1:
                this.parent.show();
                break;
            case 2:
                Vector commands = new Vector();
                for (int i = 0; i < this.items.size(); i++) {
                    // Each popup entry is labelled with a 1-based page number and carries its
                    // 0-based index, which case 3 reads back.
                    commands.addElement(new Command2(new StringBuffer().append(Texts.pageLabel()).append(" ").append(i + 1).toString(), this, 3, new Integer(i)));
                }
                Game.popupMenu.show(commands, 0);
                break;
            case 3:
                this.selected = ((Integer)arg).intValue();
                rebuildButtons();
                break;
            case 4:
                MenuData selectedItem = (MenuData)this.items.elementAt(this.selected);
                // The request sends the entry id, a fixed 2, and the page index, each cast to
                // byte.
                NetworkManager.getInstance().requestItemAction((byte)selectedItem.id, (byte)2, (byte)this.selected);
        }
    }
}
