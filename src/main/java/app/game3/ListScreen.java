/*
 * Shows a paged list of PlayerEntry rows whose kind is chosen by mode: 0 or below is a ranking
 * category -mode, 2 is a list with add/remove options, 3 is reloaded through an invite request, 5
 * is a name search using the text in the input dialog, and any other mode is a generic page. setup
 * must run before open or paint, because it sets the entries, the commands, the row height and
 * maxScroll. Keys and taps move the selection, and left/right keys or horizontal swipes send
 * requests for the adjacent page. Page navigation sets refresh so that the next open resets scroll
 * and selection, while a reload clears it. tick eases displayScroll toward scrollPos. The commands
 * route through handleCommand ids that open dialogs or send packets.
 */
package app.game3;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListScreen extends Screen implements Listener {
    public Vector entries;
    public String title;
    public int selectedIndex;
    /**
     * This is the page number sent with requests; navigation asks for page + 1 or page - 1.
     */
    public int page;
    public int mode;
    /**
     * This is the target scroll offset; displayScroll is the eased offset that paintEntries
     * actually draws.
     */
    public int scrollPos;
    public int displayScroll;
    /**
     * Set by setup to 40 px, or 70 px in mode 5 to fit the two detail lines.
     */
    private int rowHeight;
    public int maxScroll;
    public boolean hasActions;

    private String[] titles;
    private int scrollDelta;
    /**
     * Set by nextPage and previousPage, cleared by the reload in case 4, and read by open to
     * decide whether to reset scroll and selection.
     */
    private boolean refresh;
    private boolean dragging;
    private int dragStartX;

    /**
     * This is the displayScroll captured at drag start, so the scroll follows the finger from
     * where the list was.
     */
    private int dragStartScroll;

    private Command2 addButton;
    private Command2 removeButton;

    public Command2 primaryButton;
    private Command2 nextPageButton;
    private Command2 messageButton;

    public ListScreen() {
        this.mode = 0;
        this.addButton = new Command2(Texts.addByNameLabel(), this, 1, null);
        this.removeButton = new Command2(Texts.removeLabel(), this, 3, null);
        this.primaryButton = new Command2(Texts.optionsLabel(), this, 4, null);
        this.nextPageButton = new Command2(Texts.nextPageLabel(), this, 5, null);
        this.messageButton = new Command2(Texts.messageLabel(), this, 6, null);
        // These titles are indexed by positive mode values in paint.
        this.titles = Texts.listTitles();
        this.dragging = false;
        this.hasActions = false;
    }

    public final void updateScroll() {
        if (this.displayScroll != this.scrollPos) {
            // Each tick covers a quarter of the remaining distance; for example, a gap of 100
            // moves 25, then 18, then 14.
            this.scrollDelta = (this.scrollPos - this.displayScroll >> 2);
            this.displayScroll += this.scrollDelta;
        }
    }

    private void nextPage() {
        // refresh is set even in modes 2 and 3, where no page request follows.
        this.refresh = true;
        if ((this.mode == 2) || (this.mode == 3))
            return;
        // Ranking requests show no waiting indicator, while search and generic page requests do.
        if (this.mode <= 0) {
            // Rankings pass the category as -mode and ask for the page after this one.
            NetworkManager.getInstance().requestRanking((byte) -this.mode, this.page + 1);
        } else if (this.mode == 5) {
            // In search mode, the page number is cast to byte and sent with the current input
            // text.
            NetworkManager.getInstance().requestSearch((byte) (this.page + 1), Game.inputDialog.input.text);
            Game.showWaiting(Texts.loadingText());
        } else {
            NetworkManager.getInstance().requestPage(this.page + 1);
            Game.showWaiting(Texts.loadingText());
        }
    }

    private void previousPage() {
        this.refresh = true;
        // Also does nothing on the first page.
        if ((this.mode == 2) || (this.mode == 3) || (this.page <= 0))
            return;
        if (this.mode <= 0) {
            NetworkManager.getInstance().requestRanking((byte) -this.mode, this.page - 1);
        } else if (this.mode == 5) {
            NetworkManager.getInstance().requestSearch((byte) (this.page - 1), Game.inputDialog.input.text);
            Game.showWaiting(Texts.loadingText());
        } else {
            NetworkManager.getInstance().requestPage(this.page - 1);
            Game.showWaiting(Texts.loadingText());
        }
    }

    public final void paint(Graphics g) {
        // The clip is reset because paintEntries narrows it to the list area on every paint.
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        Renderer.paintBackground(g);
        Background.paint(g);
        // Ground tiles are drawn every 32 px up to and including x = screenWidth, so the last
        // partial tile still covers the right edge.
        for (int i = 0; i <= Game.screenWidth; i += 32) {
            g.drawImage(Images.groundTile, i, Game.screenHeight - 62, 0);
        }
        g.setColor(1407674);
        g.fillRect(0, 25, Game.screenWidth, headerHeight);

        if (this.mode != 5) {
            if (this.mode > 0) {
                Fonts.titleFont.drawString(g, this.titles[this.mode], Game.screenWidth / 2, 3, 17);
                Fonts.headerFont.drawString(g, Texts.listHeader(), 10, 28, 0);
            } else {
                // Ranking titles come from Labels.texts[7], indexed by the category -mode.
                Fonts.titleFont.drawString(g, Labels.texts[7][-this.mode], Game.screenWidth / 2, 3, 17);
                // When the category title equals this literal, a point icon is drawn to its left.
                if (Labels.texts[7][-this.mode].equals("DANH D\u1ef0")) {
                    g.drawImage(pointIcon, Game.screenWidth / 2 - 60, 4, 0);
                }
                Fonts.headerFont.drawString(g, Texts.listHeader(), 10, 28, 0);
                Fonts.headerFont.drawString(g, this.title, Game.screenWidth - 10, 28, 1);
            }
        } else {
            String name = Game.inputDialog.input.text;
            Fonts.titleFont.drawString(g, Texts.searchResultTitle(), 10, 3, 0);
            // A search text wider than the header is cut to its first wrapped line, followed by
            // "...".
            if (Fonts.headerFont.stringWidth(name) > Game.screenWidth - 20) {
                name = new StringBuffer().append(Fonts.headerFont.wrap(name, Game.screenWidth - 20)[0]).append("...").toString();
            }
            Fonts.headerFont.drawString(g, name, 10, 28, 0);
        }
        // The three-line empty message appears only for an empty list in mode 2.
        if ((this.entries.size() == 0) && (this.mode == 2)) {
            Fonts.normalFont.drawString(g, Texts.emptyListLine1(), Game.halfWidth, 50, 2);
            Fonts.normalFont.drawString(g, Texts.emptyListLine2(), Game.halfWidth, 75, 2);
            Fonts.normalFont.drawString(g, Texts.emptyListLine3(), Game.halfWidth, 90, 2);
        }
        paintEntries(g);
        super.paint(g);
    }

    private void paintEntries(Graphics g) {
        int yPos = 0;
        // The list starts under the 25 px title strip and the header band, is clipped to the space
        // above the footer, and is then shifted by the eased scroll.
        g.translate(0, headerHeight + 25);
        g.setClip(0, 1, Game.screenWidth, Game.screenHeight - 25 - 21 - headerHeight);
        g.translate(0, -this.displayScroll);
        for (int i = 0; i < this.entries.size(); i++) {
            if (i == this.selectedIndex) {
                g.setColor(16765440);
                g.fillRect(0, yPos, Game.screenWidth, this.rowHeight);
            }
            // The highlight is drawn for the selected row regardless of culling. Other content is
            // drawn only when the row overlaps the visible window: for example, with rowHeight 40,
            // displayScroll 200 and headerHeight 20, the window starts at 155, so row 3 (120..160)
            // is drawn.
            if ((i * this.rowHeight + this.rowHeight > -g.getTranslateY()) && (i * this.rowHeight < -g.getTranslateY() + viewHeight)) {
                PlayerEntry entry = (PlayerEntry) this.entries.elementAt(i);
                String text = entry.name;
                int xOffset = 0;
                if ((this.mode == 2) || (this.mode == 5)) {
                    xOffset = 9;
                }
                // The rank text is "position.levelName"; a nonzero level adds " (level+pct%)",
                // where "+" appears only for a percent of 0 or more and a negative percent brings
                // its own minus sign.
                String rankText = new StringBuffer().append(entry.position).append(".").append(PlayerEntry.levelNames[entry.level]).toString();
                if (entry.level != 0) {
                    rankText = new StringBuffer().append(rankText).append(" (").append(entry.level).append(entry.levelPercent >= 0 ? "+" : "").append(entry.levelPercent).append("%)").toString();
                }
                Fonts.normalFont.drawString(g, rankText, 30 + xOffset, yPos + 3, 0);
                if ((entry.clanName != null) && (entry.clanName != "")) {
                    Fonts.normalFont.drawString(g, entry.clanName, Game.screenWidth - 5, yPos + 19, 1);
                }
                if (entry.icon != null) {
                    g.drawImage(entry.icon, 30, yPos + 20, 0);
                    Fonts.normalFont.drawString(g, text, 45, yPos + 19, 0);
                } else {
                    Fonts.normalFont.drawString(g, text, 30, yPos + 19, 0);
                }
                // In mode 5, the avatar and rank icon sit 5 px higher to leave room for the detail
                // lines.
                Avatars.draw(entry.avatar, 0, 15, yPos + ((this.mode != 5) ? 35 : 30), 2, entry.online, g);
                Images.drawRankIcon(entry.level, 15, yPos + ((this.mode != 5) ? 10 : 5), 3, g);
                if ((this.mode == 2) || (this.mode == 5)) {
                    // Online icon index 0 means online and 1 means offline.
                    g.drawImage(Images.onlineIcons[entry.online ? 0 : 1], 33, yPos + 12, Graphics.HCENTER | Graphics.VCENTER);
                }
                if (this.mode == 5) {
                    Fonts.normalFont.drawString(g, entry.detailLine1, 5, yPos + 35, 0);
                    Fonts.normalFont.drawString(g, entry.detailLine2, 5, yPos + 51, 0);
                    g.drawImage(pointIcon, Game.screenWidth - 5, yPos + 20, Graphics.TOP | Graphics.RIGHT);
                    Fonts.normalFont.drawString(g, String.valueOf(entry.points), Game.screenWidth - 10, yPos + 40, 1);
                }
            }
            yPos += this.rowHeight;
        }
    }

    public final void handleInput() {
        super.handleInput();
        boolean moved = false;
        // The keys form an else-if chain, so only one key is handled per call; moving down past
        // the last row wraps to 0.
        if (Game.keyPressed[8]) {
            Game.keyPressed[8] = false;
            this.selectedIndex += 1;
            if (this.selectedIndex == this.entries.size()) {
                this.selectedIndex = 0;
            }
            moved = true;
        } else if (Game.keyPressed[2]) {
            Game.keyPressed[2] = false;
            this.selectedIndex -= 1;
            if (this.selectedIndex < 0) {
                this.selectedIndex = (this.entries.size() - 1);
            }
            moved = true;
        } else if (Game.keyPressed[4]) {
            Game.keyPressed[4] = false;
            previousPage();
        } else if (Game.keyPressed[6]) {
            Game.keyPressed[6] = false;
            nextPage();
        }
        if (moved) {
            // The selected row is placed about halfHeight - 3*headerHeight from the top; for
            // example, index 5, rowHeight 40, halfHeight 160 and headerHeight 20 give 200 - 100 =
            // 100, which is then clamped.
            this.scrollPos = (this.selectedIndex * this.rowHeight - (Game.halfHeight - 3 * headerHeight));
            if (this.scrollPos < 0) {
                this.scrollPos = 0;
            }
            if (this.scrollPos > this.maxScroll) {
                this.scrollPos = this.maxScroll;
            }
            // On the first or last row the display snaps straight to the target, so wrapping from
            // end to start jumps instead of easing across the whole list.
            if ((this.selectedIndex == this.entries.size() - 1) || (this.selectedIndex == 0)) {
                this.displayScroll = this.scrollPos;
            }
        }
        if (Game.pointerDragging) {
            if (!this.dragging) {
                this.dragStartScroll = this.displayScroll;
                this.dragging = true;
                // dragStartX stores the horizontal pointer position at drag start. The release
                // code compares it for swipes.
                this.dragStartX = Game.pointerX;
            }
            // The scroll follows vertical finger travel from the captured start and is clamped to
            // 0..maxScroll.
            this.scrollPos = (this.dragStartScroll + (Game.pointerStartY - Game.pointerY));
            if (this.scrollPos > this.maxScroll) {
                this.scrollPos = this.maxScroll;
            }
            if (this.scrollPos < 0) {
                this.scrollPos = 0;
            }
        }
        if (Game.pointerReleased) {
            this.dragging = false;
            // A long horizontal swipe switches pages.
            if (Math.abs(Game.pointerX - this.dragStartX) > 50) {
                // A swipe to the right requests the next page, and a swipe to the left the
                // previous one.
                if (Game.pointerX > this.dragStartX) {
                    nextPage();
                } else {
                    previousPage();
                }
                // A swipe does not also count as a tap.
                return;
            }
            int movement = Game.pointerStartY - Game.pointerY;
            // A tap is a release inside the list area above the footer with less than 10 px of
            // vertical travel.
            if (Game.isPointerIn(0, 0, viewWidth, Game.screenHeight - footerHeight) && (Math.abs(movement) < 10)) {
                int topOffset = 2 * headerHeight;
                int tappedIndex;
                // The tapped row is (scrollPos + pointerY - 2*headerHeight) / rowHeight; for
                // example, scrollPos 0, pointerY 130, headerHeight 20 and rowHeight 40 give 2.
                // Tapping the row that is already selected fires the centre command, or the left
                // command if there is no centre one.
                if ((tappedIndex = (this.scrollPos + Game.pointerY - topOffset) / this.rowHeight) == this.selectedIndex) {
                    if (centerCommand != null) {
                        centerCommand.fire();
                    } else if (leftCommand != null) {
                        leftCommand.fire();
                    }
                }
                this.selectedIndex = tappedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                // On an empty list this sets selectedIndex to -1 after the first clamp, which is
                // why cases 6 and 10 check the range.
                if (this.selectedIndex >= this.entries.size()) {
                    this.selectedIndex = (this.entries.size() - 1);
                }
            }
        }
    }

    public final void tick() {
        Background.update();
        updateScroll();
    }

    public final void open(Screen parent) {
        // The scroll and selection reset only after page navigation; after a reload they are kept.
        if (this.refresh) {
            this.scrollPos = 0;
            this.displayScroll = 0;
            this.selectedIndex = 0;
        }
        super.open(parent);
        // An avatar request is sent for every entry each time the screen opens.
        for (int i = 0; i < this.entries.size(); i++) {
            PlayerEntry entry = (PlayerEntry) this.entries.elementAt(i);
            NetworkManager.getInstance().requestAvatar(entry.avatar);
        }
    }

    public final void setup(int mode, Vector entries, boolean hasActions) {
        this.mode = mode;
        this.entries = entries;
        this.hasActions = hasActions;
        this.selectedIndex = 0;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
        // In mode 2 with hasActions, the centre command becomes Invite (id 10); in all other cases
        // it is the shared message button (id 6).
        if ((mode == 2) && (hasActions)) {
            this.centerCommand = new Command2(Texts.inviteLabel(), this, 10, null);
        } else {
            this.centerCommand = this.messageButton;
        }
        if (mode == 2) {
            // In mode 2 the left command opens the options popup (id 8); in other modes it is the
            // reload button (id 4).
            this.leftCommand = new Command2(Texts.optionsLabel(), this, 8, null);
        } else {
            this.leftCommand = this.primaryButton;
        }
        this.rightCommand = new Command2(Texts.closeLabel(), this, 9, null);
        this.rowHeight = (40 + (mode != 5 ? 0 : 30));
        // The scroll range is the total row height minus the list area between the headers and the
        // footer, plus 10. For example, 10 rows of 40, a screen height of 320, headerHeight 20 and
        // footer 25 give 400 - 255 + 10 = 155.
        this.maxScroll = (entries.size() * this.rowHeight - (Game.screenHeight - ((headerHeight << 1) + footerHeight)) + 10);
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
    }

    public final void handleCommand(int id, Object arg) {
        switch (id) {
            case 1:
                // OK on this dialog routes back to case 2 with the typed name.
                Game.inputDialog.show(Texts.enterNamePrompt(), this, 2, null, Game.currentScreen, 0, null, 3);
                Game.currentDialog = Game.inputDialog;
                break;
            case 2: {
                // Names shorter than 4 characters are rejected before packet 36 is built.
                if (Game.inputDialog.input.text.length() < 4) {
                    Game.showAlert(Texts.nameTooShortText());
                    return;
                }
                Game.showWaiting(Texts.sendingText());
                NetworkManager network = NetworkManager.getInstance();
                String name = Game.inputDialog.input.text;
                Packet packet = new Packet((byte) 36);
                try {
                    packet.out.writeUTF(name);
                } catch (IOException e) {
                }
                network.connection.send(packet);
                // The packet is disposed only after send has been called with it.
                packet.dispose();
                break;
            }
            case 3: {
                NetworkManager network = NetworkManager.getInstance();
                int entryId = ((PlayerEntry) this.entries.elementAt(this.selectedIndex)).id;
                // Packet 33 carries the id of the selected entry, and a waiting indicator follows
                // the send.
                Packet packet = new Packet((byte) 33);
                try {
                    packet.out.writeInt(entryId);
                } catch (IOException e) {
                }
                network.connection.send(packet);
                packet.dispose();
                Game.showWaiting(Texts.removingText());
                break;
            }
            case 10: {
                PlayerEntry entry;
                if ((this.entries == null) || (this.selectedIndex < 0) || (this.selectedIndex >= this.entries.size())) {
                    break;
                }
                entry = (PlayerEntry) this.entries.elementAt(this.selectedIndex);
                NetworkManager.getInstance().requestInvite(false, entry.id);
                Game.showAlert(Texts.inviteSentText());
                break;
            }
            case 4:
                // Reloading the current page clears refresh, so the following open keeps the
                // selection and scroll position.
                this.refresh = false;
                if (this.mode <= 0) {
                    NetworkManager.getInstance().requestRanking((byte) -this.mode, this.page);
                } else if (this.mode == 3) {
                    // Mode 3 reloads through an invite request with true and -1 instead of a page
                    // request.
                    NetworkManager.getInstance().requestInvite(true, -1);
                    Game.showWaiting(Texts.loadingText());
                } else if (this.mode == 5) {
                    NetworkManager.getInstance().requestSearch((byte) this.page, Game.inputDialog.input.text);
                    Game.showWaiting(Texts.loadingText());
                } else {
                    NetworkManager.getInstance().requestPage(this.page);
                    Game.showWaiting(Texts.loadingText());
                }
                break;
            case 5:
                nextPage();
                break;
            case 6:
                if ((this.selectedIndex < 0) || (this.selectedIndex >= this.entries.size())) {
                    break;
                }
                // While Game.messageCooldown is above 0, an alert replaces the message dialog.
                if (Game.messageCooldown > 0) {
                    Game.showAlert(Texts.messageCooldownText());
                } else {
                    PlayerEntry entry = (PlayerEntry) this.entries.elementAt(this.selectedIndex);
                    // The dialog's OK routes to case 7, which reads the same selectedIndex.
                    Game.inputDialog.show(new StringBuffer().append(Texts.messagePrompt()).append(entry.name).append(":").toString(), this, 7, null, Game.currentScreen, 0, null, 0);
                    Game.currentDialog = Game.inputDialog;
                }
                break;
            case 7: {
                PlayerEntry entry = (PlayerEntry) this.entries.elementAt(this.selectedIndex);
                String text;
                // Empty text sends nothing and shows no alert.
                if ((text = Game.inputDialog.input.text).length() != 0) {
                    NetworkManager.getInstance().sendMessage(entry.id, text);
                    Game.showAlert(Texts.messageSentText());
                }
                break;
            }
            case 8:
                Vector commands = new Vector();
                // In mode 2 the popup always offers Add, offers Message only when hasActions is
                // set and a row is selected, and offers Remove whenever a row is selected; other
                // modes offer Reload and Next page.
                if (this.mode == 2) {
                    commands.addElement(this.addButton);
                    if ((this.selectedIndex >= 0) && (this.selectedIndex < this.entries.size())) {
                        if (this.hasActions) {
                            commands.addElement(this.messageButton);
                        }
                        commands.addElement(this.removeButton);
                    }
                } else {
                    commands.addElement(this.primaryButton);
                    commands.addElement(this.nextPageButton);
                }
                Game.popupMenu.show(commands, 0);
                break;
            case 9:
                // currentScreen is cleared before the previous screen is shown.
                Game.currentScreen = null;
                previousScreen.show();
        }
    }
}
