/*
 * Shows one mission at a time from items (MenuData) on a vertically scrollable page, and the left
 * and right keys step through missions with wrap-around. show stores the parent and builds the
 * soft keys. activate is overridden to do nothing, so the screen becomes active through show.
 * update eases scrollY toward targetScroll and recomputes maxScroll, while handleInput sets
 * targetScroll from held keys or drags. The commands go back to the parent (1), open a menu of
 * missions (2), pick one (3), or send a claim request (4).
 */
import coreLG.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MissionScreen extends Screen implements CommandListener {

    public Vector items;
    private int selectedIndex;
    public Screen parentScreen;
    /**
     * The scroll position wanted, kept within 0..maxScroll by handleInput; scrollY chases it in
     * animateScroll.
     */
    private int targetScroll;
    private int scrollY;
    /**
     * Sixteenths of a pixel carried between frames, kept within 0..15 after each step.
     */
    private int scrollRemainder;
    private int scrollDelta;


    private int maxScroll;
    private int scrollStart;
    private boolean scrolling;
    
    public MissionScreen() {
        items = new Vector();
        selectedIndex = 0;        
        maxScroll = 0;
        scrollStart = 0;
        scrolling = false;
    }

    public final void addItem(MenuData menu) {
        items.addElement(menu);
    }

    /**
     * Does nothing, so parentScreen and the soft keys are set only when show runs; case 1 of
     * handleCommand relies on parentScreen.
     */
    public final void activate() {
    }
    
    public final void show(Screen parent) {
        parentScreen = parent;
        // refreshMenus reads items at selectedIndex, so at least one item must be added before
        // show.
        refreshMenus();
        super.activate();
    }
    

    // eases scrollY toward targetScroll, keeping the fractional remainder in scrollRemainder
    public final void animateScroll() {
        if (scrollY != targetScroll) {
            // The gap is scaled by 4 and the sum is divided by 16 below, so each frame covers
            // about a quarter of the remaining distance. Example: scrollY 0, targetScroll 10 and
            // scrollRemainder 0 give 40, a step of 2 and a remainder of 8.
            scrollDelta = (targetScroll - scrollY) << 2;
            scrollRemainder += scrollDelta;
            scrollY += scrollRemainder >> 4;
            // A negative sum works too: -40 >> 4 floors to a step of -3, and -40 & 15 leaves 8.
            scrollRemainder &= 15;
        }
    }

    public final void handleInput() {
        super.handleInput();

        if (GameMIDlet.keyPressed[4]) {
            GameMIDlet.keyPressed[4] = false;
            selectedIndex--;
            // Stepping left past the first mission wraps to the last; stepping right past the last
            // wraps to 0.
            if (selectedIndex < 0) {
                selectedIndex = items.size() - 1;
            }
            refreshMenus();
        }
        if (GameMIDlet.keyPressed[6]) {
            GameMIDlet.keyPressed[6] = false;
            selectedIndex++;
            if (selectedIndex > items.size() - 1) {
                selectedIndex = 0;
            }
            refreshMenus();
        }

        // Each call with the down or up key held moves the target 20 pixels, clamped to
        // 0..maxScroll.
        if (GameMIDlet.keyHeld[8]) {
            targetScroll += 20;
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }
        if (GameMIDlet.keyHeld[2]) {
            targetScroll -= 20;
            if (targetScroll < 0) {
                targetScroll = 0;
            }
        }
        if (GameMIDlet.pointerDragged) {
            if (!scrolling) {
                scrollStart = scrollY;
                scrolling = true;
            }
            // Moving the pointer up scrolls down. Example: scrollStart 30, pointerStartY 200 and
            // pointerY 150 give a target of 80.
            targetScroll = scrollStart + (GameMIDlet.pointerStartY - GameMIDlet.pointerY);
            if (targetScroll < 0) {
                targetScroll = 0;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        } else {
            // The next drag starts from where the page is then.
            scrolling = false;
        }
    }

    private void refreshMenus() {
        centerCommand = new Command2(Texts.back(), this, 1, null);
        leftCommand = new Command2("Menu", this, 2, null);
        // The claim key appears only for a claimable mission. refreshMenus runs after each change
        // of selection, so the right key follows the selected mission.
        if (((MenuData) items.elementAt(selectedIndex)).claimable) {
            rightCommand = new Command2(Texts.claim(), this, 4, null);
        } else {
            rightCommand = null;
        }
    }

    public final void paint(Graphics g) {
        UiAssets.drawBackground(g);
        // All the content below is shifted up by scrollY.
        g.translate(0, -scrollY);
        MenuData menu = (MenuData) items.elementAt(this.selectedIndex);
        Fonts.titleFont.drawString(g, Texts.missionTitle(), GameMIDlet.width / 2, 5, 3);
        if (menu.badge != null) {
            Fonts.smallFont.drawString(g, menu.badge.name, GameMIDlet.width / 2, 30, 3);
            menu.badge.draw(g, GameMIDlet.width / 2 + Fonts.smallFont.getWidth(menu.badge.name) / 2 + 10, 30);
        }
        for (int i = 0; i < menu.hints.length; i++) {
            Fonts.normalFont.drawString(g, menu.hints[i], GameMIDlet.width / 2, 50 + (i * 18), 3);
        }
        // The rows below the hints are placed from menu.descriptionHeight, not from the number of
        // hints.
        Fonts.normalFont.drawString(g, new StringBuffer(Texts.progressLabel()).append(": ").append(TerrainMidlet.player.level).append("/").append(menu.requiredLevel).toString(), GameMIDlet.width / 2, (menu.descriptionHeight + 53), 3);
        menu.rewardItem.draw(g, (GameMIDlet.width / 2) - 70 - 8, ((menu.descriptionHeight + 78) - 8));
        Fonts.smallFont.drawString(g, new StringBuffer("1x ").append(menu.rewardItem.name).toString(), (GameMIDlet.width / 2) - 55, (menu.descriptionHeight + 71), 0);
        Fonts.smallFont.drawString(g, menu.completed ? "1/1" : "0/1", (GameMIDlet.width / 2) + 70, (menu.descriptionHeight + 71), 3);
        // rewardNames and rewardAmounts are read at the same indices as rewardIcons, so they need
        // at least as many entries. A null icon only skips the image.
        for (int i = 0; i < menu.rewardIcons.length; i++) {
            if (menu.rewardIcons[i] != null) {
                g.drawImage(menu.rewardIcons[i], (GameMIDlet.width / 2) - 70, ((menu.descriptionHeight + 97) + (i * 18)), Graphics.HCENTER | Graphics.VCENTER);
            }
            Fonts.smallFont.drawString(g, menu.rewardNames[i], (GameMIDlet.width / 2) - 55, ((menu.descriptionHeight + 89) + (i * 18)), 0);
            Fonts.smallFont.drawString(g, menu.rewardAmounts[i], (GameMIDlet.width / 2) + 70, ((menu.descriptionHeight + 89) + (i * 18)), 3);
        }
        
        super.paint(g);
    }

    public final void update() {
        animateScroll();
        items.elementAt(selectedIndex);
        // The estimated content height, 105 plus 30 per item, minus the visible height. Example: 3
        // items, height 320 and footerHeight 40 give 195 - 255 = -60, which is clamped to 0.
        maxScroll = 105 + (items.size() * 30) - (GameMIDlet.height - footerHeight - 25);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    public final MenuData itemAt(int index) {
        return (MenuData) items.elementAt(index);
    }

    public final void handleCommand(int cmd, Object ref) {
        switch (cmd) {
            case 1:
                parentScreen.activate();
                break;
            case 2:
                Vector vector = new Vector();
                for (int i = 0; i < items.size(); i++) {
                    // Each entry carries its index as an Integer ref, which case 3 reads back into
                    // selectedIndex.
                    vector.addElement(new Command2(new StringBuffer(Texts.missionLabel()).append(" ").append(i + 1).toString(), this, 3, new Integer(i)));
                }
                GameMIDlet.menu.show(vector, 0);
                break;
            case 3:
                selectedIndex = ((Integer) ref).intValue();
                refreshMenus();
                break;
            case 4:
                MenuData mission = (MenuData) items.elementAt(selectedIndex);
                // The mission id, action 2 and the selected index are each narrowed to a byte
                // before sending.
                Service.getInstance().sendMissionAction((byte) mission.missionId, (byte) 2, (byte) selectedIndex);
                break;
        }
    }
}
