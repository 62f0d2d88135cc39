/*
 * Pages through MenuData entries one at a time, drawing the selected entry's badge, description,
 * level requirement and required items on a vertically scrollable page. attachTo is the entry
 * point: it records the screen to return to, builds commands for the selection and shows the
 * screen, while show is overridden to do nothing. handleInput changes the selection or the scroll
 * target. update eases scrollY and recomputes maxScroll, and Confirm sends the selection to the
 * server.
 */
package app.core;

import app.core.coreLG.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends Screen implements Listener {

    /**
     * Entries are cast to MenuData. buildButtons and paint read the selected entry, so the list
     * must not be empty once the screen is attached.
     */
    public Vector items;
    public Screen parentScreen;

    private int targetScroll;
    private int scrollY;
    private int scrollVelocity;
    private int scrollDelta;
    private int maxScroll;
    private int scrollStart;
    private boolean scrolling;
    /**
     * Index of the displayed entry, kept in range by wrapping and by the page menu.
     */
    private int selected;

    public ItemListScreen() {
        this.items = new Vector();
        this.selected = 0;
        this.scrollStart = 0;
        this.scrolling = false;
    }

    public final void addItem(MenuData menu) {
        this.items.addElement(menu);
    }

    /**
     * Left empty, so calling show on this screen does not display it; attachTo reaches Screen.show
     * through super instead.
     */
    @Override
    public final void show() {
        // Không có logic cụ thể khi bắt đầu màn hình
    }

    public final void attachTo(Screen previous) {
        this.parentScreen = previous;
        this.buildButtons();
        super.show();
    }

    /**
     * Fixed-point easing with 4 fractional bits: the gap times 4 is added to scrollVelocity, the
     * whole part moves scrollY, and the low 4 bits carry over. From 0 toward 100, 400 moves 25 and
     * keeps 0; then 300 moves 18 and keeps 12.
     */
    public final void animateScroll() {
        if (this.scrollY != this.targetScroll) {
            this.scrollDelta = (this.targetScroll - this.scrollY) << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollY += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
        }
    }

    public final void handleInput() {
        super.handleInput();

        // Slots 4 and 6 step backward and forward with wraparound. Commands are rebuilt because
        // Confirm depends on the new entry.
        if (GameContext.keyPressed[4]) {
            GameContext.keyPressed[4] = false;
            --this.selected;
            if (this.selected < 0) {
                this.selected = this.items.size() - 1;
            }
            this.buildButtons();
        }
        if (GameContext.keyPressed[6]) {
            GameContext.keyPressed[6] = false;
            ++this.selected;
            if (this.selected > this.items.size() - 1) {
                this.selected = 0;
            }
            this.buildButtons();
        }
        // Held slots 8 and 2 move the target 20 pixels per call, clamped to 0..maxScroll.
        if (GameContext.keyHeld[8]) {
            this.targetScroll += 20;
            if (this.targetScroll > this.maxScroll) {
                this.targetScroll = this.maxScroll;
            }
        }
        if (GameContext.keyHeld[2]) {
            this.targetScroll -= 20;
            if (this.targetScroll < 0) {
                this.targetScroll = 0;
            }
        }
        // Dragging sets the target to the scrollY captured on the first dragged frame plus the
        // pointer's upward travel.
        if (GameContext.pointerDragged) {
            if (!this.scrolling) {
                this.scrollStart = this.scrollY;
                this.scrolling = true;
            }
            this.targetScroll = this.scrollStart + (GameContext.pointerStartY - GameContext.pointerY);
            if (this.targetScroll < 0) {
                this.targetScroll = 0;
            }
            if (this.targetScroll > this.maxScroll) {
                this.targetScroll = this.maxScroll;
            }
        } else {
            this.scrolling = false;
        }
    }

    /**
     * Rebuilt on every selection change: Back (event 1), Menu (event 2) and, only for an available
     * entry, Confirm (event 4).
     */
    private void buildButtons() {
        this.rightCommand = new Choice(Strings.backLabel(), this, 1, null);
        super.leftCommand = new Choice("Menu", this, 2, null);
        if (((MenuData) this.items.elementAt(this.selected)).available) {
            super.centerCommand = new Choice(Strings.confirmLabel(), this, 4, null);
        } else {
            super.centerCommand = null;
        }
    }

    public final void paint(Graphics g) {
        Backdrop.paintBackground(g);
        // Everything drawn after this scrolls with scrollY.
        g.translate(0, -this.scrollY);
        MenuData item = (MenuData) this.items.elementAt(this.selected);

        // Tiêu đề
        Fonts.titleFont.drawString(g, Strings.itemListTitle(), GameContext.width / 2, 5, 3);

        // Tên và biểu tượng đi kèm
        if (item.badge != null) {
            Fonts.smallFont.drawString(g, item.badge.name, GameContext.width / 2, 30, 3);
            item.badge.draw(g, GameContext.width / 2 + Fonts.smallFont.stringWidth(item.badge.name) / 2 + 10, 30);
        }

        // Các dòng mô tả
        for (int i = 0; i < item.descriptionLines.length; i++) {
            Fonts.textFont.drawString(g, item.descriptionLines[i], GameContext.width / 2, 50 + i * 18, 3);
        }

        // Cấp độ hiện tại và cấp độ yêu cầu
        int playerLevel = TerrainMidlet.player.level;
        // Lines below the description are placed from the entry's contentY, not from the number of
        // description lines.
        Fonts.textFont.drawString(g, Strings.levelLabel() + ": " + playerLevel + "/" + item.requiredLevel, GameContext.width / 2, item.contentY + 53, 3);

        // Hiển thị vật phẩm yêu cầu
        item.requiredItem.draw(g, GameContext.width / 2 - 70 - 8, item.contentY + 78 - 8);
        Fonts.smallFont.drawString(g, "1x " + item.requiredItem.name, GameContext.width / 2 - 55, item.contentY + 71, 0);
        // The required item always counts one, so the counter reads 1/1 or 0/1.
        Fonts.smallFont.drawString(g, item.hasRequiredItem ? "1/1" : "0/1", GameContext.width / 2 + 70, item.contentY + 71, 3);

        // Các yêu cầu còn lại: biểu tượng, tên và giá trị
        for (int i = 0; i < item.requirementIcons.length; i++) {
            // requirementNames and requirementValues are read at each index of requirementIcons,
            // so they need at least as many entries. A null icon only skips the image.
            if (item.requirementIcons[i] != null) {
                g.drawImage(item.requirementIcons[i], GameContext.width / 2 - 70, item.contentY + 97 + i * 18, Graphics.VCENTER | Graphics.HCENTER);
            }
            Fonts.smallFont.drawString(g, item.requirementNames[i], GameContext.width / 2 - 55, item.contentY + 89 + i * 18, 0);
            Fonts.smallFont.drawString(g, item.requirementValues[i], GameContext.width / 2 + 70, item.contentY + 89 + i * 18, 3);
        }

        super.paint(g);
    }

    public final void update() {
        this.animateScroll();
        this.items.elementAt(this.selected);
        // Assumes 105 pixels plus 30 per entry of content; e.g. 3 entries with height 320 and
        // footerHeight 30 give 195 - 265 = -70, clamped to 0.
        this.maxScroll = 105 + this.items.size() * 30 - (GameContext.height - Screen.footerHeight - 25);
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
    }

    public final MenuData itemAt(int index) {
        return (MenuData) this.items.elementAt(index);
    }

    public final void onEvent(int type, Object param) {
        switch (type) {
            case 1:
                this.parentScreen.show();
                return;

            case 2:
                Vector menuItems = new Vector();

                // One choice per entry, labelled with its 1-based number and carrying the 0-based
                // index back through event 3.
                for (int i = 0; i < this.items.size(); i++) {
                    menuItems.addElement(new Choice(
                            Strings.pageLabel() + " " + (i + 1),
                            this, 3, new Integer(i))
                    );
                }

                GameContext.menu.open(menuItems, 0);
                return;

            case 3:
                this.selected = ((Integer) param).intValue();
                this.buildButtons();
                return;

            case 4:
                MenuData selectedItem = (MenuData) this.items.elementAt(this.selected);
                // Sends the entry id, the constant 2 and the selected index, each narrowed to a
                // byte.
                NetworkManager.getInstance().sendAction((byte) selectedItem.id, (byte) 2, (byte) this.selected);
                return;
        }
    }
}
