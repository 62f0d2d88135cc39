/*
 * setup installs a Vector of PlayerProfile rows along with the mode, row height, scroll limit and
 * soft-key commands. paint draws the header for the mode, then paintEntries draws the rows in
 * view, shifted by scrollOffset. update eases scrollOffset toward scrollTarget, which keys, drags
 * and taps set in handleInput. Paging and reloading send requests through GameService without
 * changing page. Paging also sets pending, which makes the next open start at the top.
 */
package app.game2;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Paged list of PlayerProfile entries. listMode 0 or below is a ranking of category -listMode, 2
 * is the friend list with add and remove, 3 is invites, and 5 is search results with taller rows.
 * Other positive values page like friends.
 */
public final class InviteListScreen extends Screen implements CommandListener2 {
    public int listMode;
    /**
     * Each command id selects the matching case in onCommand. reloadCommand is public and is the
     * left command in every mode except friends.
     */
    private Command2 addCommand = new Command2(Lang.addByNameLabel(), this, 1, null);
    private Command2 removeCommand = new Command2(Lang.removeLabel(), this, 3, null);
    public Command2 reloadCommand = new Command2(Lang.menuLabel(), this, 4, null);
    private Command2 nextPageCommand = new Command2(Lang.nextPageLabel(), this, 5, null);
    private Command2 messageCommand = new Command2(Lang.messageLabel(), this, 6, null);
    private String[] labels;
    public Vector entries;
    /**
     * Index into entries of the highlighted row. Commands 6, 8 and 10 check that it is in range
     * before they use it.
     */
    public int selectedIndex;
    public int page;
    private int rowHeight;
    /**
     * scrollOffset is the drawn offset and scrollTarget is where updateScroll moves it. Keys,
     * drags and taps change only the target, except at the two ends of the list.
     */
    public int scrollOffset;
    private int scrollStep;
    public int maxScroll;
    public int scrollTarget;
    /**
     * Set by paging and cleared by reload. When set, open resets scroll and selection to the top.
     */
    private boolean pending;
    private int dragStartX;
    private int dragScrollStart;
    private boolean dragging;
    /**
     * In friend mode this chooses between the invite and message center commands, and decides
     * whether the menu offers message.
     */
    public boolean acceptable;
    public String title;

    /**
     * entries stays null until setup runs, so setup must come before paint, handleInput or open,
     * since each of them calls entries.size().
     */
    public InviteListScreen() {
        this.listMode = 0;
        this.labels = Lang.listTitles();
        this.dragScrollStart = 0;
        this.dragging = false;
        this.acceptable = false;
    }

    @Override
    public final void updateScroll() {
        if (this.scrollOffset != this.scrollTarget) {
            // Each update moves a quarter of the remaining gap, using an arithmetic shift. From 0
            // toward 100 the offset goes to 25, 43, 57 and so on. A positive gap below 4 gives a
            // step of 0, so the offset can stop up to 3 pixels short. A negative gap always steps
            // by at least -1.
            this.scrollStep = this.scrollTarget - this.scrollOffset >> 2;
            this.scrollOffset += this.scrollStep;
        }
    }

    // Requests the following page of the current list
    private void nextPage() {
        // pending is set even in friend and invite modes, where no page is requested.
        this.pending = true;
        if (this.listMode == 2 || this.listMode == 3) {
            return;
        }
        if (this.listMode <= 0) {
            // The ranking category is -listMode as a byte, so listMode -3 asks for category 3.
            // Rankings show no loading indicator.
            GameService.getInstance().requestRankingPage((byte) (-this.listMode), this.page + 1);
            return;
        }
        if (this.listMode == 5) {
            GameService.getInstance().requestSearchPage((byte) (this.page + 1), GameContext.inputScreen.field.text);
            GameContext.showLoading(Lang.loadingText());
            return;
        }
        GameService.getInstance().requestFriendPage(this.page + 1);
        GameContext.showLoading(Lang.loadingText());
    }

    // Requests the preceding page of the current list
    private void previousPage() {
        // Same paging as nextPage but one page back; nothing is requested on the first page.
        this.pending = true;
        if (this.listMode == 2 || this.listMode == 3 || this.page <= 0) {
            return;
        }
        if (this.listMode <= 0) {
            GameService.getInstance().requestRankingPage((byte) (-this.listMode), this.page - 1);
            return;
        }
        if (this.listMode == 5) {
            GameService.getInstance().requestSearchPage((byte) (this.page - 1), GameContext.inputScreen.field.text);
            GameContext.showLoading(Lang.loadingText());
            return;
        }
        GameService.getInstance().requestFriendPage(this.page - 1);
        GameContext.showLoading(Lang.loadingText());
    }

    @Override
    public final void paint(final Graphics graphics) {
        graphics.setClip(0, 0, GameContext.screenWidth, GameContext.screenHeight);
        Assets.drawBackground(graphics);
        SkyEffect.paint(graphics);
        for (int i = 0; i <= GameContext.screenWidth; i += 32) {
            graphics.drawImage(Icons.groundTile, i, GameContext.screenHeight - 62, 0);
        }
        graphics.setColor(1407674);
        graphics.fillRect(0, 25, GameContext.screenWidth, Screen.headerHeight);
        if (this.listMode != 5) {
            if (this.listMode > 0) {
                GameFont.titleFont.drawString(graphics, this.labels[this.listMode], GameContext.screenWidth / 2, 3, 17);
                GameFont.headerFont.drawString(graphics, Lang.nameHeader(), 10, 28, 0);
            }
            else {
                // Rankings take their caption from Captions.groups[7] at index -listMode. The coin
                // icon is added only when that caption equals the fixed text tested below.
                GameFont.titleFont.drawString(graphics, Captions.groups[7][-this.listMode], GameContext.screenWidth / 2, 3, 17);
                if (Captions.groups[7][-this.listMode].equals("DANH D\u1ef0")) {
                    graphics.drawImage(Screen.coinIcon, GameContext.screenWidth / 2 - 60, 4, 0);
                }
                GameFont.headerFont.drawString(graphics, Lang.nameHeader(), 10, 28, 0);
                GameFont.headerFont.drawString(graphics, this.title, GameContext.screenWidth - 10, 28, 1);
            }
        }
        else {
            final String text = GameContext.inputScreen.field.text;
            GameFont.titleFont.drawString(graphics, Lang.searchTitle(), 10, 3, 0);
            if (GameFont.headerFont.getWidth(text) > GameContext.screenWidth - 20) {
                GameFont.headerFont.drawString(graphics, GameFont.headerFont.wrap(text, GameContext.screenWidth - 20)[0] + "...", 10, 28, 0);
            }
            else {
                GameFont.headerFont.drawString(graphics, text, 10, 28, 0);
            }
        }
        if (this.entries.size() == 0 && this.listMode == 2) {
            GameFont.textFont.drawString(graphics, Lang.emptyListText(), GameContext.centerX, 50, 2);
            GameFont.textFont.drawString(graphics, Lang.emptyListHint(), GameContext.centerX, 75, 2);
            GameFont.textFont.drawString(graphics, Lang.emptyListTip(), GameContext.centerX, 90, 2);
        }
        this.paintEntries(graphics);
        super.paint(graphics);
    }

    private void paintEntries(final Graphics graphics) {
        // The origin moves below the header strip and the clip covers the list area. The second
        // translation scrolls the list so that row i sits at y = i * rowHeight.
        graphics.translate(0, Screen.headerHeight + 25);
        graphics.setClip(0, 1, GameContext.screenWidth, GameContext.screenHeight - 25 - 21 - Screen.headerHeight);
        graphics.translate(0, -this.scrollOffset);
        int y = 0;
        for (int i = 0; i < this.entries.size(); ++i) {
            if (i == this.selectedIndex) {
                graphics.setColor(16765440);
                graphics.fillRect(0, y, GameContext.screenWidth, this.rowHeight);
            }
            // Only rows inside the visible area are drawn
            if (i * this.rowHeight + this.rowHeight > -graphics.getTranslateY()) {
                // getTranslateY reads back both translations, so with no earlier translation
                // -getTranslateY() is scrollOffset - headerHeight - 25. A row is drawn when its
                // span meets the viewHeight pixels starting there. With rowHeight 40 and that
                // value at 55, row 0 (0..40) is skipped and row 1 (40..80) is drawn.
                if (i * this.rowHeight < -graphics.getTranslateY() + Screen.viewHeight) {
                    final PlayerProfile profile = (PlayerProfile)this.entries.elementAt(i);
                    final String name = profile.name;
                    // Friend and search rows indent the level text by 9 pixels to clear the
                    // online-status icon drawn at x 33.
                    final int indent = (this.listMode == 2 || this.listMode == 5) ? 9 : 0;
                    // The text is the rank, a dot and the level name. A nonzero level adds the
                    // level and percent, so rank 5, level 3 and 20 percent give "5.<name>
                    // (3+20%)". A negative percent prints its own minus sign.
                    String s = profile.rank + "." + PlayerProfile.levelNames[profile.level];
                    if (profile.level != 0) {
                        s = s + " (" + profile.level + ((profile.levelPercent >= 0) ? "+" : "") + profile.levelPercent + "%)";
                    }
                    GameFont.textFont.drawString(graphics, s, indent + 30, y + 3, 0);
                    if (profile.clanName != null && profile.clanName != "") {
                        GameFont.textFont.drawString(graphics, profile.clanName, GameContext.screenWidth - 5, y + 19, 1);
                    }
                    if (profile.clanIcon != null) {
                        graphics.drawImage(profile.clanIcon, 30, y + 20, 0);
                        GameFont.textFont.drawString(graphics, name, 45, y + 19, 0);
                    }
                    else {
                        GameFont.textFont.drawString(graphics, name, 30, y + 19, 0);
                    }
                    // Search rows draw the figure and the level icon 5 pixels higher, to make room
                    // for the two info lines below.
                    CharacterPainter.draw(profile.equipment, 0, 15, y + ((this.listMode != 5) ? 35 : 30), 2, profile.id, graphics);
                    Icons.drawLevel(profile.level, 15, y + ((this.listMode != 5) ? 10 : 5), Graphics.HCENTER | Graphics.VCENTER, graphics);
                    if (this.listMode == 2 || this.listMode == 5) {
                        graphics.drawImage(Icons.onlineStatus[profile.online ? 0 : 1], 33, y + 12, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    if (this.listMode == 5) {
                        GameFont.textFont.drawString(graphics, profile.infoLine1, 5, y + 35, 0);
                        GameFont.textFont.drawString(graphics, profile.infoLine2, 5, y + 51, 0);
                        graphics.drawImage(Screen.coinIcon, GameContext.screenWidth - 5, y + 20, Graphics.TOP | Graphics.RIGHT);
                        GameFont.textFont.drawString(graphics, String.valueOf(profile.gold), GameContext.screenWidth - 10, y + 40, 1);
                    }
                }
            }
            y += this.rowHeight;
        }
    }

    @Override
    public final void handleInput() {
        super.handleInput();
        boolean selectionMoved = false;
        // Keys 8 and 2 step the selection with wrap-around. Keys 4 and 6 page instead and leave
        // the selection alone. Each flag is cleared so that one press acts only once.
        if (GameContext.keyPressed[8]) {
            GameContext.keyPressed[8] = false;
            ++this.selectedIndex;
            if (this.selectedIndex == this.entries.size()) {
                this.selectedIndex = 0;
            }
            selectionMoved = true;
        }
        else if (GameContext.keyPressed[2]) {
            GameContext.keyPressed[2] = false;
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.entries.size() - 1;
            }
            selectionMoved = true;
        }
        else if (GameContext.keyPressed[4]) {
            GameContext.keyPressed[4] = false;
            this.previousPage();
        }
        else if (GameContext.keyPressed[6]) {
            GameContext.keyPressed[6] = false;
            this.nextPage();
        }
        if (selectionMoved) {
            // The target places the selected row centerY - 3 * headerHeight below the top of the
            // list view. Index 6, rowHeight 40, centerY 160 and headerHeight 20 give 240 - 100 =
            // 140, which is then clamped to 0..maxScroll.
            this.scrollTarget = this.selectedIndex * this.rowHeight - (GameContext.centerY - 3 * Screen.headerHeight);
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
            // At either end the offset jumps straight to the target, so wrapping from last to
            // first does not animate through the whole list.
            if (this.selectedIndex == this.entries.size() - 1 || this.selectedIndex == 0) {
                this.scrollOffset = this.scrollTarget;
            }
        }
        if (GameContext.pointerDragged) {
            if (!this.dragging) {
                this.dragScrollStart = this.scrollOffset;
                this.dragging = true;
                // dragStartX records the pointer's x at drag start; the release check compares
                // against it to detect a swipe.
                this.dragStartX = GameContext.pointerX;
            }
            // Moving the pointer up raises the target by the same number of pixels, measured from
            // the offset at drag start, and the result is then clamped.
            this.scrollTarget = this.dragScrollStart + (GameContext.pointerStartY - GameContext.pointerY);
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }
        }
        if (GameContext.pointerReleased) {
            this.dragging = false;
            // A long horizontal swipe switches pages
            if (Math.abs(GameContext.pointerX - this.dragStartX) > 50) {
                // Moving right by more than 50 pixels requests the next page, and moving left
                // requests the previous one. The return keeps previousPage from also running.
                if (GameContext.pointerX > this.dragStartX) {
                    this.nextPage();
                    return;
                }
                this.previousPage();
            }
            else {
                final int dy = GameContext.pointerStartY - GameContext.pointerY;
                // A tap is a release inside the view above the footer with less than 10 pixels of
                // vertical travel.
                if (GameContext.isPointerIn(0, 0, Screen.viewWidth, GameContext.screenHeight - Screen.footerHeight) && Math.abs(dy) < 10) {
                    final int offset = 2 * Screen.headerHeight;
                    final int row;
                    // The row is (scrollTarget + pointerY - 2 * headerHeight) / rowHeight, so
                    // target 0, pointerY 130, headerHeight 25 and rowHeight 40 give 80 / 40 = 2.
                    // Tapping the row that is already selected fires the center command, or the
                    // left one when there is none. After that the selection is set and clamped to
                    // 0..size-1.
                    if ((row = (this.scrollTarget + GameContext.pointerY - offset) / this.rowHeight) == this.selectedIndex) {
                        if (centerCommand != null) {
                            centerCommand.fire();
                        }
                        else if (super.leftCommand != null) {
                            super.leftCommand.fire();
                        }
                    }
                    this.selectedIndex = row;
                    if (this.selectedIndex < 0) {
                        this.selectedIndex = 0;
                    }
                    if (this.selectedIndex >= this.entries.size()) {
                        this.selectedIndex = this.entries.size() - 1;
                    }
                }
            }
        }
    }

    @Override
    public final void update() {
        SkyEffect.update();
        this.updateScroll();
    }

    @Override
    public final void open(final Screen screen) {
        if (this.pending) {
            // pending means a paging request was sent, so the new contents open at the top. After
            // a reload the position is kept.
            this.scrollOffset = (this.scrollTarget = 0);
            this.selectedIndex = 0;
        }
        super.open(screen);
        // Each open requests equipment for every entry; paintEntries passes that equipment to
        // CharacterPainter.
        for (int i = 0; i < this.entries.size(); ++i) {
            final PlayerProfile profile = (PlayerProfile)this.entries.elementAt(i);
            GameService.getInstance().requestEquipment(profile.equipment);
        }
    }

    public final void setup(final int listMode, final Vector entries, final boolean acceptable) {
        this.listMode = listMode;
        this.entries = entries;
        this.acceptable = acceptable;
        this.selectedIndex = 0;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
        // Only a friend list with acceptable set gets the invite command (id 10) in the center.
        // Every other case uses the message command.
        if (listMode == 2 && acceptable) {
            super.centerCommand = new Command2(Lang.inviteLabel(), this, 10, null);
        }
        else {
            super.centerCommand = this.messageCommand;
        }
        // Friend mode puts a menu command (id 8) on the left, and other modes put reload there.
        // Back (id 9) is always on the right.
        if (listMode == 2) {
            super.leftCommand = new Command2(Lang.menuLabel(), this, 8, null);
        }
        else {
            super.leftCommand = this.reloadCommand;
        }
        super.rightCommand = new Command2(Lang.backLabel(), this, 9, null);
        // Rows are 40 pixels high, or 70 in search mode to fit the info lines.
        this.rowHeight = 40 + ((listMode != 5) ? 0 : 30);
        // maxScroll is the list height minus the visible height (screenHeight minus two headers
        // and the footer), plus 10, floored at 0. For example, 10 rows of 40 with screenHeight
        // 320, headerHeight 25 and footerHeight 30 give 400 - 240 + 10 = 170.
        if ((this.maxScroll = entries.size() * this.rowHeight - (GameContext.screenHeight - ((Screen.headerHeight << 1) + Screen.footerHeight)) + 10) < 0) {
            this.maxScroll = 0;
        }
    }

    @Override
    public final void onCommand(final int id, final Object data) {
        // Id 1 asks for a name to add and 2 sends it. Id 3 removes the selected friend and 4
        // reloads the current page. Id 5 pages forward, while 6 and 7 compose and send a message.
        // Id 8 opens the context menu, 9 goes back, and 10 invites the selected friend.
        switch (id) {
            case 1: {
                GameContext.inputScreen.setup(Lang.enterNamePrompt(), this, 2, null, GameContext.currentScreen, 0, null, 3);
                GameContext.currentDialog = GameContext.inputScreen;
                return;
            }
            case 2: {
                // Names shorter than 4 characters are rejected before anything is sent.
                if (GameContext.inputScreen.field.text.length() < 4) {
                    GameContext.showAlert(Lang.nameTooShortText());
                    return;
                }
                GameContext.showLoading(Lang.sendingText());
                final String name = GameContext.inputScreen.field.text;
                // The add request is packet type 36 carrying the name as UTF. It is sent first and
                // disposed afterwards.
                Packet bytePacket = new Packet((byte) 36);
                try {
                    bytePacket.out.writeUTF(name);
                }
                catch (IOException ex) {}
                GameService.getInstance().session.send(bytePacket);
                bytePacket.dispose();
                return;
            }
            case 3: {
                final GameService instance = GameService.getInstance();
                // There is no range check here, because the menu in case 8 offers remove only when
                // selectedIndex lies within entries.
                final int playerId = ((PlayerProfile)this.entries.elementAt(this.selectedIndex)).id;
                Packet bytePacket = new Packet((byte) 33);
                try {
                    bytePacket.out.writeInt(playerId);
                }
                catch (IOException ex) {}
                instance.session.send(bytePacket);
                bytePacket.dispose();
                GameContext.showLoading(Lang.removingText());
                return;
            }
            case 4: {
                // Clearing pending keeps the scroll position when the reloaded list opens. The
                // same page number is requested again, except in invite mode, which asks for
                // invites instead.
                this.pending = false;
                if (this.listMode <= 0) {
                    GameService.getInstance().requestRankingPage((byte) (-this.listMode), this.page);
                    return;
                }
                if (this.listMode == 3) {
                    GameService.getInstance().sendInvite(true, -1);
                    GameContext.showLoading(Lang.loadingText());
                    return;
                }
                if (this.listMode == 5) {
                    GameService.getInstance().requestSearchPage((byte) this.page, GameContext.inputScreen.field.text);
                    GameContext.showLoading(Lang.loadingText());
                    return;
                }
                GameService.getInstance().requestFriendPage(this.page);
                GameContext.showLoading(Lang.loadingText());
                return;
            }
            case 5: {
                this.nextPage();
                return;
            }
            case 6: {
                if (this.selectedIndex < 0 || this.selectedIndex >= this.entries.size()) {
                    break;
                }
                if (GameContext.messageDelay > 0) {
                    GameContext.showAlert(Lang.waitText());
                    return;
                }
                final PlayerProfile profile = (PlayerProfile)this.entries.elementAt(this.selectedIndex);
                // The input screen is given this listener and id 7, and case 7 handles that id by
                // sending the entered text.
                GameContext.inputScreen.setup(Lang.messagePrompt() + profile.name + ":", this, 7, null, GameContext.currentScreen, 0, null, 0);
                GameContext.currentDialog = GameContext.inputScreen;
                return;
            }
            case 7: {
                final PlayerProfile profile = (PlayerProfile)this.entries.elementAt(this.selectedIndex);
                final String text;
                // An empty message is dropped without any alert.
                if ((text = GameContext.inputScreen.field.text).length() == 0) {
                    break;
                }
                GameService.getInstance().sendMessage(profile.id, text);
                GameContext.showAlert(Lang.messageSentText());
                return;
            }
            case 8: {
                final Vector vector = new Vector();
                if (this.listMode == 2) {
                    vector.addElement(this.addCommand);
                    // Message and remove appear only with a valid selection, and message appears
                    // only when acceptable is set.
                    if (this.selectedIndex >= 0 && this.selectedIndex < this.entries.size()) {
                        if (this.acceptable) {
                            vector.addElement(this.messageCommand);
                        }
                        vector.addElement(this.removeCommand);
                    }
                }
                else {
                    vector.addElement(this.reloadCommand);
                    vector.addElement(this.nextPageCommand);
                }
                GameContext.menu.show(vector, 0);
                return;
            }
            case 9: {
                GameContext.currentDialog = null;
                Screen.previous.activate();
                return;
            }
            case 10: {
                if (this.entries != null && this.selectedIndex >= 0 && this.selectedIndex < this.entries.size()) {
                    final PlayerProfile profile = (PlayerProfile)this.entries.elementAt(this.selectedIndex);
                    GameService.getInstance().sendInvite(false, profile.id);
                    GameContext.showAlert(Lang.inviteSentText());
                    break;
                }
                return;
            }
            default: {
                break;
            }
        }
    }
}
