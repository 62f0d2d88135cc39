/*
 * Shows a pageable, scrollable list of PlayerStats rows whose title, layout and commands depend on
 * mode. Zero or negative modes request ranking pages for category -mode, and mode 5 is a name
 * search with taller rows. Mode 2 offers add, remove, message and optional invite actions; other
 * modes page through requestPage. setEntries installs a list and recomputes commands, row height
 * and maxScroll. handleInput turns keys, drags and taps into selection, scroll targets or page
 * requests, and update eases scrollPos toward scrollOffset. Paging only sends requests; the list
 * changes only through setEntries.
 */
package app.core;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InviteListScreen extends Screen implements Listener {

    public Vector entries;
    public int selectedIndex;
    /**
     * Current page number; paging sends page + 1 or page - 1, and previousPage stops at 0.
     */
    public int page;
    /**
     * Target scroll, clamped to 0..maxScroll; scrollPos is the drawn position that animateScroll
     * moves toward it.
     */
    public int scrollOffset;
    public int scrollPos;
    private int scrollDelta;
    public int maxScroll;
    /**
     * Chooses title, row layout, commands and which request paging and reload use.
     */
    public int mode = 0;
    private Choice addButton = new Choice(Strings.addLabel(), this, 1, null);
    private Choice removeButton = new Choice(Strings.removeLabel(), this, 3, null);
    public Choice reloadButton = new Choice(Strings.optionsLabel(), this, 4, null);
    private Choice nextButton;
    private Choice messageButton;
    private String[] captions;
    /**
     * Set only in setEntries: 40 pixels, or 70 in search mode.
     */
    private int rowHeight;
    /**
     * True after a page request and false after a reload, so the next attachTo starts at the top
     * after paging but keeps the position after a reload.
     */
    private boolean pendingUse;
    public String title;
    /**
     * scrollPos captured when a drag begins; the pointer's travel is added to it.
     */
    private int scrollStart;
    private boolean dragging;
    /**
     * Pointer x at drag start, compared on release to detect a horizontal swipe.
     */
    private int dragOrigin;
    /**
     * In mode 2 this adds the invite center command and a message option to the menu.
     */
    public boolean grouped;

    public InviteListScreen() {
        nextButton = new Choice(Strings.nextLabel(), this, 5, null);
        messageButton = new Choice(Strings.messageLabel(), this, 6, null);
        captions = Strings.listTitles();
        scrollStart = 0;
        dragging = false;
        grouped = false;
    }

    /**
     * Moves scrollPos by a quarter of the remaining gap each tick, because the shift applies to
     * the whole difference; e.g. from 0 toward 100 it goes 25, 43, 57. A positive gap under 4
     * gives a step of 0 and leaves scrollPos where it is. A negative gap always rounds to at least
     * -1 and finishes.
     */
    public final void animateScroll() {
        if (scrollPos != scrollOffset) {
            scrollDelta = scrollOffset - scrollPos >> 2;
            scrollPos += scrollDelta;
        }
    }

    /**
     * Requests page + 1 with the request that matches the mode; modes 2 and 3 never page. Ranking
     * requests pass -mode as a byte category and show no waiting screen; the others do. pendingUse
     * is set even when nothing is sent.
     */
    private void nextPage() {
        pendingUse = true;
        if (mode == 2 || mode == 3) return;

        if (mode <= 0) {
            NetworkManager.getInstance().requestRanking((byte) -mode, page + 1);
        } else if (mode == 5) {
            NetworkManager.getInstance().requestSearch((byte) (page + 1), GameContext.inputDialog.field.text);
            GameContext.showWaiting(Strings.loadingText());
        } else {
            NetworkManager.getInstance().requestPage(page + 1);
            GameContext.showWaiting(Strings.loadingText());
        }
    }

    /**
     * Mirrors nextPage for page - 1 and does nothing on page 0.
     */
    private void previousPage() {
        pendingUse = true;
        if (mode == 2 || mode == 3 || page <= 0) return;

        if (mode <= 0) {
            NetworkManager.getInstance().requestRanking((byte) -mode, page - 1);
        } else if (mode == 5) {
            NetworkManager.getInstance().requestSearch((byte) (page - 1), GameContext.inputDialog.field.text);
            GameContext.showWaiting(Strings.loadingText());
        } else {
            NetworkManager.getInstance().requestPage(page - 1);
            GameContext.showWaiting(Strings.loadingText());
        }
    }

    /**
     * Paints the backdrop, the decor and a strip of 32-pixel ground tiles near the bottom. The
     * header bar and a mode-dependent title come next, then the list. super.paint draws last, on
     * top of everything.
     */
    public final void paint(Graphics g) {
        g.setClip(0, 0, GameContext.width, GameContext.height);
        Backdrop.paintBackground(g);
        Decor.paint(g);

        for (int x = 0; x <= GameContext.width; x += 32) {
            g.drawImage(Icons.groundTile, x, GameContext.height - 62, 0);
        }

        g.setColor(1407674);
        // Header bar under the 25-pixel title area; paintList starts its rows below it.
        g.fillRect(0, 25, GameContext.width, Screen.barHeight);

        if (mode != 5) {
            if (mode > 0) {
                // Positive modes index captions directly, so captions needs an entry for every
                // positive mode used.
                Fonts.titleFont.drawString(g, captions[mode], GameContext.width / 2, 3, 17);
                Fonts.headerFont.drawString(g, Strings.listHeader(), 10, 28, 0);
            } else {
                // Ranking modes read row 7 of Labels.texts at -mode; the score icon is added only
                // when that label equals one specific text.
                Fonts.titleFont.drawString(g, Labels.texts[7][-mode], GameContext.width / 2, 3, 17);
                if (Labels.texts[7][-mode].equals("DANH D\u1ef0")) {
                    g.drawImage(Screen.scoreIcon, GameContext.width / 2 - 60, 4, 0);
                }
                Fonts.headerFont.drawString(g, Strings.listHeader(), 10, 28, 0);
                Fonts.headerFont.drawString(g, title, GameContext.width - 10, 28, 1);
            }
        } else {
            String playerName = GameContext.inputDialog.field.text;
            Fonts.titleFont.drawString(g, Strings.searchTitle(), 10, 3, 0);

            // A search term wider than the screen minus 20 pixels of margin is cut to its first
            // wrapped line plus an ellipsis.
            if (Fonts.headerFont.stringWidth(playerName) > GameContext.width - 20) {
                playerName = Fonts.headerFont.wrap(playerName, GameContext.width - 20)[0] + "...";
            }
            Fonts.headerFont.drawString(g, playerName, 10, 28, 0);
        }

        // Empty-list guidance appears only in mode 2.
        if (entries.size() == 0 && mode == 2) {
            Fonts.textFont.drawString(g, Strings.emptyListLine1(), GameContext.halfWidth, 50, 2);
            Fonts.textFont.drawString(g, Strings.emptyListLine2(), GameContext.halfWidth, 75, 2);
            Fonts.textFont.drawString(g, Strings.emptyListLine3(), GameContext.halfWidth, 90, 2);
        }

        paintList(g);
        super.paint(g);
    }

    /**
     * Shifts the origin below the header and clips to the area between header and footer. It then
     * shifts up by scrollPos, so row i sits at y = i * rowHeight in list coordinates.
     */
    private void paintList(Graphics g) {
        g.translate(0, Screen.barHeight + 25);
        g.setClip(0, 1, GameContext.width, GameContext.height - 25 - 21 - Screen.barHeight);
        g.translate(0, -scrollPos);

        int y = 0;
        for (int i = 0; i < entries.size(); i++) {
            // The highlight is filled even for rows that the visibility test skips.
            if (i == selectedIndex) {
                g.setColor(16765440);
                g.fillRect(0, y, GameContext.width, rowHeight);
            }

            // Chỉ vẽ những dòng nằm trong vùng nhìn thấy
            if (i * rowHeight + rowHeight > -g.getTranslateY() && i * rowHeight < -g.getTranslateY() + Screen.screenHeight) {
                // The test above treats -g.getTranslateY() as the list coordinate of the top edge
                // and skips rows wholly outside one screen height from it. Skipped rows still
                // advance y.
                PlayerStats entry = (PlayerStats) entries.elementAt(i);
                String name = entry.name;
                // Modes 2 and 5 indent the level text 9 pixels to clear the online icon drawn at x
                // 33.
                int xOffset = (mode == 2 || mode == 5) ? 9 : 0;

                // E.g. rank 3, level 5 and levelPercent 20 give 3. plus the title plus (5+20%). A
                // negative percent supplies its own minus, and level 0 shows only rank and title.
                String levelText = entry.rank + "." + PlayerStats.levelTitles[entry.level];
                if (entry.level != 0) {
                    levelText += " (" + entry.level + (entry.levelPercent >= 0 ? "+" : "") + entry.levelPercent + "%)";
                }

                Fonts.textFont.drawString(g, levelText, 30 + xOffset, y + 3, 0);
                if (entry.clanName != null && entry.clanName != "") {
                    Fonts.textFont.drawString(g, entry.clanName, GameContext.width - 5, y + 19, 1);
                }

                // With a clan icon the name shifts 15 pixels right to clear it.
                if (entry.clanIcon != null) {
                    g.drawImage(entry.clanIcon, 30, y + 20, 0);
                    Fonts.textFont.drawString(g, name, 30 + 15, y + 19, 0);
                } else {
                    Fonts.textFont.drawString(g, name, 30, y + 19, 0);
                }

                // Search rows are taller, but avatar and level icon sit 5 pixels higher so the two
                // detail lines at y + 35 and y + 51 fit below.
                Badges.drawAvatar(entry.equipment, 0, 15, y + ((mode == 5) ? 30 : 35), 2, entry.appearance, g);
                Icons.drawLevelIcon(entry.level, 15, y + ((mode == 5) ? 5 : 10), Graphics.VCENTER | Graphics.HCENTER, g);

                if (mode == 2 || mode == 5) {
                    g.drawImage(Icons.onlineIcons[entry.online ? 0 : 1], 33, y + 12, Graphics.VCENTER | Graphics.HCENTER);
                }

                if (mode == 5) {
                    Fonts.textFont.drawString(g, entry.detailLine1, 5, y + 35, 0);
                    Fonts.textFont.drawString(g, entry.detailLine2, 5, y + 51, 0);
                    g.drawImage(Screen.scoreIcon, GameContext.width - 5, y + 20, Graphics.TOP | Graphics.RIGHT);
                    Fonts.textFont.drawString(g, String.valueOf(entry.score), GameContext.width - 10, y + 40, 1);
                }
            }
            y += rowHeight;
        }
    }

    /**
     * Handles one key action per call, in the order down, up, previous page, next page. Each
     * consumed flag is cleared so a press fires only once.
     */
    public final void handleInput() {
        super.handleInput();
        boolean redraw = false;

        // Slot 8 moves the selection down and slot 2 moves it up, both wrapping at the list ends.
        if (GameContext.keyPressed[8]) {
            GameContext.keyPressed[8] = false;
            ++selectedIndex;
            if (selectedIndex == entries.size()) selectedIndex = 0;
            redraw = true;
        } else if (GameContext.keyPressed[2]) {
            GameContext.keyPressed[2] = false;
            --selectedIndex;
            if (selectedIndex < 0) selectedIndex = entries.size() - 1;
            redraw = true;
        } else if (GameContext.keyPressed[4]) {
            GameContext.keyPressed[4] = false;
            previousPage();
        } else if (GameContext.keyPressed[6]) {
            GameContext.keyPressed[6] = false;
            nextPage();
        }

        if (redraw) {
            // Keeps the selection near mid-screen; e.g. rowHeight 40, index 5, halfHeight 160 and
            // barHeight 20 give 200 - 100 = 100, then the value is clamped to 0..maxScroll.
            scrollOffset = selectedIndex * rowHeight - (GameContext.halfHeight - 3 * Screen.barHeight);
            if (scrollOffset < 0) scrollOffset = 0;
            if (scrollOffset > maxScroll) scrollOffset = maxScroll;
            // Wrapping to the first or last row jumps scrollPos straight to the target instead of
            // animating across the whole list.
            if (selectedIndex == entries.size() - 1 || selectedIndex == 0) {
                scrollPos = scrollOffset;
            }
        }

        // While dragging, the target is the scroll position captured on the first dragged frame
        // plus the pointer's upward travel.
        if (GameContext.pointerDragged) {
            if (!dragging) {
                scrollStart = scrollPos;
                dragging = true;
                dragOrigin = GameContext.pointerX;
            }
            scrollOffset = scrollStart + (GameContext.pointerStartY - GameContext.pointerY);
            if (scrollOffset > maxScroll) scrollOffset = maxScroll;
            if (scrollOffset < 0) scrollOffset = 0;
        } else {
            dragging = false;
        }

        if (GameContext.pointerReleased) {
            dragging = false;
            // Vuốt ngang để chuyển trang
            if (Math.abs(GameContext.pointerX - dragOrigin) > 50) {
                if (GameContext.pointerX > dragOrigin) {
                    nextPage();
                } else {
                    previousPage();
                }
                return;
            }

            int dragDistance = GameContext.pointerStartY - GameContext.pointerY;
            // A tap is a release above the footer with less than 10 pixels of vertical travel.
            if (GameContext.isPointerIn(0, 0, Screen.screenWidth, GameContext.height - Screen.footerHeight) && Math.abs(dragDistance) < 10) {
                // Maps screen y to a row by integer division; e.g. scrollOffset 0, pointerY 100,
                // barHeight 20 and rowHeight 40 give (100 - 40) / 40 = 1.
                int clickY = scrollOffset + GameContext.pointerY - 2 * Screen.barHeight;
                int clickedIndex = clickY / rowHeight;

                // Tapping the row that is already selected fires the center command, or the left
                // command when there is no center command; any other tap only moves the selection.
                if (clickedIndex == selectedIndex) {
                    if (centerCommand != null) {
                        centerCommand.fire();
                    } else if (super.leftCommand != null) {
                        super.leftCommand.fire();
                    }
                }
                // Clamped into the list, so a tap below the last row selects the last row.
                selectedIndex = clickedIndex;
                if (selectedIndex < 0) selectedIndex = 0;
                if (selectedIndex >= entries.size()) selectedIndex = entries.size() - 1;
            }
        }
    }

    public final void update() {
        Decor.update();
        animateScroll();
    }

    /**
     * After the optional reset, asks the network manager for each entry's equipment, which
     * paintList passes to the avatar drawing.
     */
    public final void attachTo(Screen previous) {
        if (pendingUse) {
            scrollOffset = 0;
            scrollPos = 0;
            selectedIndex = 0;
        }
        super.attachTo(previous);

        for (int i = 0; i < entries.size(); i++) {
            PlayerStats entry = (PlayerStats) entries.elementAt(i);
            NetworkManager.getInstance().requestEquipment(entry.equipment);
        }
    }

    /**
     * Installs a list and rebuilds everything derived from it. Selection goes to 0, but
     * scrollOffset and scrollPos are left for attachTo to reset.
     */
    public final void setEntries(int mode, Vector entries, boolean grouped) {
        this.mode = mode;
        this.entries = entries;
        this.grouped = grouped;
        this.selectedIndex = 0;

        if (maxScroll < 0) maxScroll = 0;

        // Mode 2 with grouped puts the invite command (event 10) in the center; every other case
        // uses the message command (event 6).
        if (mode == 2 && grouped) {
            centerCommand = new Choice(Strings.inviteLabel(), this, 10, null);
        } else {
            centerCommand = messageButton;
        }

        // Mode 2 gets an options command (event 8) that opens the popup menu; other modes get the
        // reload command.
        if (mode == 2) {
            super.leftCommand = new Choice(Strings.optionsLabel(), this, 8, null);
        } else {
            super.leftCommand = reloadButton;
        }

        rightCommand = new Choice(Strings.closeLabel(), this, 9, null);

        rowHeight = 40;
        if (mode == 5) rowHeight += 30;

        // Content height minus the visible list height, plus a 10-pixel margin. E.g. 10 rows of 40
        // with height 320, barHeight 20 and footerHeight 30 give 400 - 250 + 10 = 160. Short lists
        // clamp to 0.
        maxScroll = entries.size() * rowHeight - (GameContext.height - ((Screen.barHeight << 1) + Screen.footerHeight)) + 10;
        if (maxScroll < 0) maxScroll = 0;
    }

    public final void onEvent(int id, Object data) {
        switch (id) {
            case 1:
                // Opens the name dialog; its confirmation comes back as event 2.
                GameContext.inputDialog.show(Strings.enterNamePrompt(), this, 2, null, GameContext.currentScreen, 0, null, 3);
                GameContext.activeDialog = GameContext.inputDialog;
                break;

            case 2: {
                // Names shorter than 4 characters are rejected before anything is sent.
                if (GameContext.inputDialog.field.text.length() < 4) {
                    GameContext.showMessage(Strings.nameTooShortText());
                    return;
                }
                GameContext.showWaiting(Strings.addingText());
                NetworkManager network = NetworkManager.getInstance();
                String name = GameContext.inputDialog.field.text;
                // Packet 36 carries the entered name as UTF. A write failure is ignored, and the
                // packet is still sent and closed.
                Packet packet = new Packet((byte) 36);
                try {
                    packet.out.writeUTF(name);
                } catch (IOException e) {
                }
                network.connection.send(packet);
                packet.close();
                break;
            }

            case 3: {
                NetworkManager network = NetworkManager.getInstance();
                // Packet 33 carries the selected entry's id. Event 8 offers this remove action
                // only when selectedIndex is inside the list.
                int playerId = ((PlayerStats) entries.elementAt(selectedIndex)).id;
                Packet packet = new Packet((byte) 33);
                try {
                    packet.out.writeInt(playerId);
                } catch (IOException e) {
                }
                network.connection.send(packet);
                packet.close();
                GameContext.showWaiting(Strings.removingText());
                break;
            }

            case 4:
                // Reload clears pendingUse so the next attachTo keeps scroll and selection. Mode 3
                // reloads through sendInvite(true, -1) instead of a page request.
                pendingUse = false;
                if (mode <= 0) {
                    NetworkManager.getInstance().requestRanking((byte) -mode, page);
                } else if (mode == 3) {
                    NetworkManager.getInstance().sendInvite(true, -1);
                    GameContext.showWaiting(Strings.loadingText());
                } else if (mode == 5) {
                    NetworkManager.getInstance().requestSearch((byte) page, GameContext.inputDialog.field.text);
                    GameContext.showWaiting(Strings.loadingText());
                } else {
                    NetworkManager.getInstance().requestPage(page);
                    GameContext.showWaiting(Strings.loadingText());
                }
                break;

            case 5:
                nextPage();
                break;

            case 6: {
                if (selectedIndex < 0 || selectedIndex >= entries.size()) return;
                // While messageDelay is positive, a wait message replaces the dialog.
                if (GameContext.messageDelay > 0) {
                    GameContext.showMessage(Strings.messageWaitText());
                    return;
                }
                PlayerStats entry = (PlayerStats) entries.elementAt(selectedIndex);
                // The confirmation returns as event 7, which sends the text to the same selected
                // entry; empty text sends nothing.
                GameContext.inputDialog.show(Strings.messagePrompt() + entry.name + ":", this, 7, null, GameContext.currentScreen, 0, null, 0);
                GameContext.activeDialog = GameContext.inputDialog;
                break;
            }

            case 7: {
                PlayerStats entry = (PlayerStats) entries.elementAt(selectedIndex);
                String message = GameContext.inputDialog.field.text;
                if (message.length() != 0) {
                    NetworkManager.getInstance().sendChat(entry.id, message);
                    GameContext.showMessage(Strings.messageSentText());
                }
                break;
            }

            case 8: {
                // In mode 2, add is always offered, while message (only when grouped) and remove
                // need a valid selection. Other modes offer reload and next page.
                Vector choices = new Vector();
                if (mode == 2) {
                    choices.addElement(addButton);
                    if (selectedIndex >= 0 && selectedIndex < entries.size()) {
                        if (grouped) choices.addElement(messageButton);
                        choices.addElement(removeButton);
                    }
                } else {
                    choices.addElement(reloadButton);
                    choices.addElement(nextButton);
                }
                GameContext.menu.open(choices, 0);
                break;
            }

            case 9:
                // Closing clears the overlay and returns to Screen.previous.
                GameContext.overlayScreen = null;
                Screen.previous.show();
                break;

            case 10: {
                // An out-of-range selection or null list does nothing; otherwise the selected
                // player is invited by id and a confirmation is shown.
                if (entries == null || selectedIndex < 0 || selectedIndex >= entries.size()) return;
                PlayerStats entry = (PlayerStats) entries.elementAt(selectedIndex);
                NetworkManager.getInstance().sendInvite(false, entry.id);
                GameContext.showMessage(Strings.inviteSentText());
                break;
            }
        }
    }
}
