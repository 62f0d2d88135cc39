/*
 * Shows one ResourceTable from items at a time, picked by selectedIndex. The page lists a title,
 * an optional reward, description lines, a level requirement, the required item and one row per
 * icon. Keys or the menu change the shown entry and rebuild the commands. Held keys and drags move
 * targetScroll, which updateScroll eases scrollY toward, and update recomputes maxScroll for the
 * shown entry. items must be non-empty before open, paint or update, since each of them reads the
 * selected entry.
 */
package app.game2;

import app.game2.coreLG.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends Screen implements CommandListener2 {
    /**
     * Holds ResourceTable objects, appended by addItem and read by index.
     */
    public Vector items;
    public Screen parent;
    private int scrollY;
    private int scrollStart = 0;
    private boolean scrolling = false;
    private int selectedIndex;
    private int targetScroll;
    /**
     * Carries the sub-pixel remainder of the scroll in sixteenths of a pixel between updates.
     */
    private int scrollVelocity;
    private int scrollDelta;
    private int maxScroll;


    public ItemListScreen() {
        this.items = new Vector();
        this.selectedIndex = 0;
    }

    public final void addItem(final ResourceTable resourceTable) {
        this.items.addElement(resourceTable);
    }

    /**
     * Does nothing here, so the screen becomes active only through open, which also records
     * parent and builds the commands.
     */
    @Override
    public final void activate() {
    }

    @Override
    public final void open(final Screen parent) {
        // parent is recorded before the commands are built; the close command (id 1) later
        // reactivates it.
        this.parent = parent;
        refreshCommands();
        super.activate();
    }

    @Override
    public final void updateScroll() {
        if (this.scrollY != this.targetScroll) {
            // The gap times 4 is added to the velocity, scrollY moves by velocity / 16, and the
            // low 4 bits carry over. From 0 toward 100 the velocity is 400, so scrollY moves 25
            // with remainder 0. Next the gap of 75 gives 300, a move of 18 and remainder 12. Then
            // 228 + 12 = 240 gives a move of 15, so scrollY reaches 58.
            this.scrollVelocity += (this.scrollDelta = (this.targetScroll - this.scrollY << 2));
            this.scrollY += this.scrollVelocity >> 4;
            this.scrollVelocity &= 0xF;
        }
    }

    @Override
    public final void handleInput() {
        super.handleInput();
        // Keys 4 and 6 step through the entries with wrap-around. The commands are rebuilt each
        // time because confirm depends on whether the new entry is available.
        if (GameContext.keyPressed[4]) {
            GameContext.keyPressed[4] = false;
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.items.size() - 1;
            }
            refreshCommands();
        }
        if (GameContext.keyPressed[6]) {
            GameContext.keyPressed[6] = false;
            ++this.selectedIndex;
            if (this.selectedIndex > this.items.size() - 1) {
                this.selectedIndex = 0;
            }
            refreshCommands();
        }
        // These check keyHeld rather than keyPressed, so the target keeps moving 20 pixels each
        // frame while a key stays down, clamped to 0..maxScroll.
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
        if (GameContext.pointerDragged) {
            // The scroll position is captured when a drag begins. The target then follows the
            // pointer's distance from its start point, clamped to 0..maxScroll.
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
        }
        if (GameContext.pointerReleased) {
            this.scrolling = false;
        }
    }

    // The confirm command is only offered for entries that are available
    private void refreshCommands() {
        // New command objects are made on every call: close is id 1, menu id 2 and confirm id 4.
        this.rightCommand = new Command2(Lang.closeLabel(), this, 1, null);
        super.leftCommand = new Command2("Menu", this, 2, null);
        if (((ResourceTable) this.items.elementAt(this.selectedIndex)).available) {
            super.centerCommand = new Command2(Lang.confirmLabel(), this, 4, null);
        }
        else {
            super.centerCommand = null;
        }
    }

    @Override
    public final void paint(final Graphics graphics) {
        Assets.drawBackground(graphics);
        graphics.translate(0, -this.scrollY);
        final ResourceTable resourceTable = (ResourceTable) this.items.elementAt(this.selectedIndex);
        GameFont.titleFont.drawString(graphics, Lang.itemListTitle(), GameContext.screenWidth / 2, 5, 3);
        if (resourceTable.reward != null) {
            GameFont.smallFont.drawString(graphics, resourceTable.reward.name, GameContext.screenWidth / 2, 30, 3);
            // The reward image sits just past the right end of its centered name: half the name
            // width plus 10 pixels from the center.
            resourceTable.reward.draw(graphics, GameContext.screenWidth / 2 + GameFont.smallFont.getWidth(resourceTable.reward.name) / 2 + 10, 30);
        }
        for (int i = 0; i < resourceTable.descriptionLines.length; ++i) {
            GameFont.textFont.drawString(graphics, resourceTable.descriptionLines[i], GameContext.screenWidth / 2, 50 + i * 18, 3);
        }
        final int level = TerrainMidlet.player.level;
        GameFont.textFont.drawString(graphics, Lang.requirementLabel() + ": " + level + "/" + resourceTable.requiredLevel, GameContext.screenWidth / 2, resourceTable.textHeight + 53, 3);
        resourceTable.item.draw(graphics, GameContext.screenWidth / 2 - 70 - 8, resourceTable.textHeight + 78 - 8);
        GameFont.smallFont.drawString(graphics, "1x " + resourceTable.item.name, GameContext.screenWidth / 2 - 55, resourceTable.textHeight + 71, 0);
        GameFont.smallFont.drawString(graphics, resourceTable.completed ? "1/1" : "0/1", GameContext.screenWidth / 2 + 70, resourceTable.textHeight + 71, 3);
        // labels and values are indexed by the same n as icons, so both must be at least
        // icons.length long. A null icon still gets its label and value drawn.
        for (int n = 0; n < resourceTable.icons.length; ++n) {
            if (resourceTable.icons[n] != null) {
                graphics.drawImage(resourceTable.icons[n], GameContext.screenWidth / 2 - 70, resourceTable.textHeight + 97 + n * 18, Graphics.HCENTER | Graphics.VCENTER);
            }
            GameFont.smallFont.drawString(graphics, resourceTable.labels[n], GameContext.screenWidth / 2 - 55, resourceTable.textHeight + 89 + n * 18, 0);
            GameFont.smallFont.drawString(graphics, resourceTable.values[n], GameContext.screenWidth / 2 + 70, resourceTable.textHeight + 89 + n * 18, 3);
        }
        super.paint(graphics);
    }

    @Override
    public final void update() {
        this.updateScroll();
        final ResourceTable shown = (ResourceTable) this.items.elementAt(this.selectedIndex);
        // maxScroll is 105 plus the shown entry's description and its 18-pixel rows, minus the
        // visible height (screenHeight minus footer minus 25), floored at 0. With a 36-pixel
        // description, 2 rows, screenHeight 320 and footer 40: 105+36+36-255 = -78, so 0.
        this.maxScroll = (((this.maxScroll = 105 + shown.textHeight + shown.icons.length * 18 - (GameContext.screenHeight - Screen.footerHeight - 25)) < 0) ? 0 : this.maxScroll);
    }

    public final ResourceTable getItem(final int index) {
        return (ResourceTable)this.items.elementAt(index);
    }

    @Override
    public final void onCommand(final int id, final Object data) {
        // Command ids: 1 returns to parent, 2 opens a menu listing every entry, 3 selects the
        // entry whose index is passed, and 4 requests the reward for the shown entry.
        switch (id) {
            case 1: {
                this.parent.activate();
                return;
            }
            case 2: {
                final Vector vector = new Vector();
                for (int i = 0; i < this.items.size(); ++i) {
                    // Each menu entry is numbered from 1 and carries its 0-based index as an
                    // Integer, which case 3 reads back as the new selection.
                    vector.addElement(new Command2(Lang.entryLabel() + " " + (i + 1), this, 3, new Integer(i)));
                }
                GameContext.menu.show(vector, 0);
                return;
            }
            case 3: {
                this.selectedIndex = (int)data;
                refreshCommands();
                return;
            }
            case 4: {
                final ResourceTable resourceTable = (ResourceTable)this.items.elementAt(this.selectedIndex);
                // The entry id and the selected index are narrowed to bytes for the request.
                GameService.getInstance().requestReward((byte) resourceTable.id, (byte) 2, (byte) this.selectedIndex);
                break;
            }
            default: {
                break;
            }
        }
    }
}
