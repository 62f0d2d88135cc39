/*
 * Lists players (ItemData) in rows, pages through results from the server, and offers friend, chat
 * and invite actions. setItems installs a page and sets the mode, row height, maxScroll and soft
 * keys. show resets scrolling after a page request and asks for each listed avatar. handleInput
 * moves the selection, pages with the left and right keys or a horizontal swipe, and scrolls by
 * drag. update eases scrollOffset toward scrollY, which paintItems then uses. handleCommand sends
 * the requests for the soft keys and menus through Service.
 */
import coreLG.ItemData;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Paged list of players. mode picks the source: zero or below asks for ranking category -mode, 5
 * repeats the name search typed in inputDialog, 2 and 3 do not page, and other values use
 * requestList.
 */
public final class PlayerListScreen extends Screen implements CommandListener {

    public Vector items;
    /**
     * The current page number. Next and previous request page plus or minus 1, and reload (command
     * 4) requests page itself.
     */
    public int page;
    public int selectedIndex;
    /**
     * The scroll position wanted, set by the keys and by drags; smoothScroll moves scrollOffset
     * toward it.
     */
    public int scrollY;
    /**
     * The scroll position actually drawn by paintItems.
     */
    public int scrollOffset;
    private int scrollDelta;
    public int maxScroll;
    public int mode = 0;
    private Command2 addFriendCommand;
    private Command2 removeFriendCommand;
    public Command2 reloadCommand;
    private Command2 nextPageCommand;
    private Command2 sendMessageCommand;
    /**
     * Indexed by a positive mode in paint to pick the title.
     */
    private String[] titles = Texts.listTitles();
    private int rowHeight;
    /**
     * Set by each page request so the next show starts at the top with the first row selected;
     * reload clears it, so the position is kept.
     */
    private boolean refreshPending;
    /**
     * Drawn right-aligned in the header, for mode 0 or below only.
     */
    public String text;
    private int dragScrollStart = 0;
    private boolean dragging = false;
    private int dragStartX;
    /**
     * Stored by setItems; in mode 2 it decides the right soft key and whether the menu offers a
     * message.
     */
    public boolean hasAccept = false;

    public PlayerListScreen() {
        addFriendCommand = new Command2(Texts.addFriend(), this, 1, null);
        removeFriendCommand = new Command2(Texts.removeFriend(), this, 3, null);
        reloadCommand = new Command2(Texts.menu(), this, 4, null);
        nextPageCommand = new Command2(Texts.nextPage(), this, 5, null);
        sendMessageCommand = new Command2(Texts.sendMessage(), this, 6, null);
    }

    public final void smoothScroll() {
        if (scrollOffset != scrollY) {
            // The subtraction binds before the shift, so each frame covers a quarter of the gap. A
            // positive gap under 4 gives a step of 0, so scrollOffset can rest up to 3 pixels
            // above scrollY; a negative gap moves at least 1, since -3 >> 2 is -1.
            scrollDelta = scrollY - scrollOffset >> 2;
            scrollOffset += scrollDelta;
        }
    }

    private void openNextPage() {
        // The flag is set even in modes 2 and 3, where nothing is requested.
        refreshPending = true;
        if (mode == 2 || mode == 3) {
            return;
        }
        if (mode <= 0) {
            // The category is -mode narrowed to a byte, so mode -2 asks for category 2 and mode 0
            // for category 0.
            Service.getInstance().requestRanking((byte) -mode, page + 1);
            return;
        }
        if (mode == 5) {
            // The page number is narrowed to a byte for the search request.
            Service.getInstance().searchPlayers((byte) (page + 1), GameMIDlet.inputDialog.textField.text);
            GameMIDlet.showWaiting(Texts.loading());
            return;
        }
        Service.getInstance().requestList(page + 1);
        GameMIDlet.showWaiting(Texts.loading());
    }

    private void openPreviousPage() {
        refreshPending = true;
        if (mode == 2 || mode == 3) {
            return;
        }
        // Paging back stops at the first page, 0.
        if (page > 0) {
            if (mode <= 0) {
                Service.getInstance().requestRanking((byte) -mode, page - 1);
            } else if (mode == 5) {
                Service.getInstance().searchPlayers((byte) (page - 1), GameMIDlet.inputDialog.textField.text);
                GameMIDlet.showWaiting(Texts.loading());
            } else {
                Service.getInstance().requestList(page - 1);
                GameMIDlet.showWaiting(Texts.loading());
            }
        }
    }

    public final void paint(Graphics g) {
        // The clip is reset to the full screen before the background is drawn, because paintItems
        // narrows it.
        g.setClip(0, 0, GameMIDlet.width, GameMIDlet.height);
        UiAssets.drawBackground(g);
        Scenery.draw(g);
        // Ground tiles go every 32 pixels from 0 up to and including the screen width.
        for (int i = 0; i <= GameMIDlet.width; i += 32) {
            g.drawImage(Icons.ground, i, GameMIDlet.height - 62, 0);
        }
        g.setColor(0x157ABA);
        g.fillRect(0, 25, GameMIDlet.width, barHeight);
        if (mode != 5) {
            if (mode > 0) {
                Fonts.titleFont.drawString(g, titles[mode], GameMIDlet.width / 2, 3, 17);
                Fonts.headerFont.drawString(g, Texts.listHeader(), 10, 28, 0);
            } else {
                // For mode 0 or below, the title is Captions.table[7] at index -mode.
                Fonts.titleFont.drawString(g, Captions.table[7][-mode], GameMIDlet.width / 2, 3, 17);
                // Screen.icon is drawn beside the title for this one caption only.
                if (Captions.table[7][-mode].equals("DANH D\u1ef0")) {
                    g.drawImage(Screen.icon, (GameMIDlet.width / 2) - 60, 4, 0);
                }
                Fonts.headerFont.drawString(g, Texts.listHeader(), 10, 28, 0);
                Fonts.headerFont.drawString(g, text, GameMIDlet.width - 10, 28, 1);
            }
        } else {
            String playerName = GameMIDlet.inputDialog.textField.text;
            Fonts.titleFont.drawString(g, Texts.searchTitle(), 10, 3, 0);
            // A search string wider than the header is cut to the first piece that splitToWidth
            // returns, plus "...".
            if (Fonts.headerFont.getWidth(playerName) > GameMIDlet.width - 20) {
                playerName = new StringBuffer(Fonts.headerFont.splitToWidth(playerName, GameMIDlet.width - 20)[0]).append("...").toString();
            }
            Fonts.headerFont.drawString(g, playerName, 10, 28, 0);
        }
        // The three empty-list lines appear only in mode 2 with no items.
        if (items.size() != 0 || mode != 2) {
        } else {
            Fonts.normalFont.drawString(g, Texts.emptyListTitle(), GameMIDlet.halfWidth, 50, 2);
            Fonts.normalFont.drawString(g, Texts.emptyListHint(), GameMIDlet.halfWidth, 75, 2);
            Fonts.normalFont.drawString(g, Texts.emptyListNote(), GameMIDlet.halfWidth, 90, 2);
        }
        paintItems(g);
        super.paint(g);
    }

    private void paintItems(Graphics g) {
        // Rows start below the bar, at 25 + barHeight. The clip height leaves out the top bar area
        // and the space above the bottom.
        int itemY = barHeight + 25;
        g.translate(0, itemY);
        g.setClip(0, 1, GameMIDlet.width, (GameMIDlet.height - 25) - 21 - barHeight);
        // After this shift, row j is drawn at y = j * rowHeight, and -g.getTranslateY() is the
        // scroll position used by the visibility test.
        g.translate(0, -scrollOffset);
        int i = 0;
        for (int j = 0; j < items.size(); j++) {
            // The highlight is filled for the selected row even when that row is outside the
            // visible area.
            if (j == selectedIndex) {
                g.setColor(0xFFD200);
                g.fillRect(0, i, GameMIDlet.width, rowHeight);
            }
            // only rows inside the visible area are drawn
            if (j * rowHeight + rowHeight > -g.getTranslateY() && j * rowHeight < -g.getTranslateY() + screenHeight) {
                ItemData item = (ItemData) items.elementAt(j);
                String name = item.name;
                // In modes 2 and 5 the level text moves 9 pixels right, to clear the status icon
                // drawn at x 33.
                int btnOffset = (mode == 2 || mode == 5) ? 9 : 0;
                String levelStr = new StringBuffer(String.valueOf(item.rank)).append(".").append(ItemData.levelNames[item.level]).toString();
                if (item.level != 0) {
                    // item.level indexes levelNames, so it must be within that array. Example:
                    // rank 3, level 2 and levelPercent 5 give "3." plus the name and " (2+5%)". A
                    // levelPercent of -5 gives " (2-5%)".
                    levelStr = new StringBuffer(levelStr).append(" (").append(item.level).append(item.levelPercent >= 0 ? "+" : "").append(item.levelPercent).append("%)").toString();
                }

                Fonts.normalFont.drawString(g, levelStr, btnOffset + 30, i + 3, 0);
                if (item.description != null && item.description != "") {
                    Fonts.normalFont.drawString(g, item.description, GameMIDlet.width - 5, i + 19, 1);
                }
                if (item.icon != null) {
                    g.drawImage(item.icon, 30, i + 20, 0);
                    Fonts.normalFont.drawString(g, name, 45, i + 19, 0);
                } else {
                    Fonts.normalFont.drawString(g, name, 30, i + 19, 0);
                }
                // In mode 5 the avatar and the level icon sit 5 pixels higher.
                Avatar.draw(item.avatarId, 0, 15, i + (mode != 5 ? 35 : 30), 2, item.online, g);
                Icons.drawLevel(item.level, 15, i + (mode != 5 ? 10 : 5), Graphics.HCENTER | Graphics.VCENTER, g);
                if (mode == 2 || mode == 5) {
                    g.drawImage(Icons.status[item.online ? 0 : 1], 33, i + 12, Graphics.HCENTER | Graphics.VCENTER);
                }
                // Search rows add two text lines and a score, which is why setItems makes them 70
                // pixels tall instead of 40.
                if (mode == 5) {
                    Fonts.normalFont.drawString(g, item.statusText, 5, i + 35, 0);
                    Fonts.normalFont.drawString(g, item.extraInfo, 5, i + 51, 0);
                    g.drawImage(Screen.icon, GameMIDlet.width - 5, i + 20, Graphics.TOP | Graphics.RIGHT);
                    Fonts.normalFont.drawString(g, String.valueOf(item.score), GameMIDlet.width - 10, i + 40, 1);
                }
            }
            // i always equals j * rowHeight, the top of the row.
            i += rowHeight;
        }
        
    }

    public final void handleInput() {
        super.handleInput();
        boolean scrollChanged = false;
        if (GameMIDlet.keyPressed[8]) {
            GameMIDlet.keyPressed[8] = false;
            selectedIndex++;
            if (selectedIndex == items.size()) {
                selectedIndex = 0;
            }
            scrollChanged = true;
        } else if (GameMIDlet.keyPressed[2]) {
            GameMIDlet.keyPressed[2] = false;
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = items.size() - 1;
            }
            scrollChanged = true;
        } else if (GameMIDlet.keyPressed[4]) {
            GameMIDlet.keyPressed[4] = false;
            openPreviousPage();
        } else if (GameMIDlet.keyPressed[6]) {
            GameMIDlet.keyPressed[6] = false;
            openNextPage();
        }

        if (scrollChanged) {
            // The selected row is placed halfHeight - 3 * barHeight from the top. Example: index
            // 5, rowHeight 40, halfHeight 160 and barHeight 20 give 200 - 100 = 100, then it is
            // clamped to 0..maxScroll.
            scrollY = selectedIndex * rowHeight - (GameMIDlet.halfHeight - 3 * barHeight);
            if (scrollY < 0) {
                scrollY = 0;
            }
            if (scrollY > maxScroll) {
                scrollY = maxScroll;
            }
            // On the first or last row, scrollOffset jumps straight to scrollY, so a wrap-around
            // is not animated across the whole list.
            if (selectedIndex == items.size() - 1 || selectedIndex == 0) {
                scrollOffset = scrollY;
            }
        }

        if (GameMIDlet.pointerDragged) {
            if (!dragging) {
                dragScrollStart = scrollOffset;
                dragging = true;
                // The release check measures horizontal travel from here.
                dragStartX = GameMIDlet.pointerX;
            }
            // The drag starts from the drawn position scrollOffset and adds the upward travel of
            // the pointer, clamped to 0..maxScroll.
            scrollY = dragScrollStart + (GameMIDlet.pointerStartY - GameMIDlet.pointerY);
            if (scrollY > maxScroll) {
                scrollY = maxScroll;
            }
            if (scrollY < 0) {
                scrollY = 0;
            }
        }
        if (GameMIDlet.pointerReleased) {
            dragging = false;
            // a long horizontal swipe switches pages
            if (Math.abs(GameMIDlet.pointerX - dragStartX) > 50) {
                // Swiping right opens the next page and swiping left the previous one. The return
                // skips the tap handling below.
                if (GameMIDlet.pointerX > dragStartX) {
                    openNextPage();
                } else {
                    openPreviousPage();
                }
                return;
            }
            // A release counts as a tap when it is above the footer and the pointer moved less
            // than 10 pixels vertically.
            if (GameMIDlet.isPointerInside(0, 0, screenWidth, GameMIDlet.height - footerHeight) && Math.abs(GameMIDlet.pointerStartY - GameMIDlet.pointerY) < 10) {
                // The row is (scrollY + pointerY - 2 * barHeight) / rowHeight. Example: scrollY 0,
                // pointerY 130, barHeight 25 and rowHeight 40 give 80 / 40 = row 2.
                int index;
                
                // tapping the already selected row fires its command
                if ((index = (scrollY + GameMIDlet.pointerY - 2 * barHeight) / rowHeight) == selectedIndex) {
                    // The right soft key is preferred; the left one fires only when there is no
                    // right key.
                    if (rightCommand != null) {
                        rightCommand.fire();
                    } else if (super.leftCommand != null) {
                        super.leftCommand.fire();
                    }
                }
                // The tapped row becomes the selection, clamped to the list range.
                selectedIndex = index;
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                if (selectedIndex >= items.size()) {
                    selectedIndex = items.size() - 1;
                }
            }
        }
    }

    public final void update() {
        Scenery.tick();
        smoothScroll();
    }

    public final void show(Screen parent) {
        // A pending page request resets the scroll and the selection; a reload keeps them.
        if (refreshPending) {
            scrollY = 0;
            scrollOffset = 0;
            selectedIndex = 0;
        }
        super.show(parent);
        // Each call to show requests the avatar of every listed item.
        for (int i = 0; i < items.size(); i++) {
            ItemData item = (ItemData) items.elementAt(i);
            Service.getInstance().requestAvatar(item.avatarId);
        }
    }

    /**
     * Replaces the list and rebuilds the soft keys. In mode 2 with hasAccept the right key is
     * command 10, otherwise sendMessageCommand. In mode 2 the left key opens menu 8, otherwise
     * reloadCommand reloads the page.
     */
    public final void setItems(int mode, Vector items, boolean hasAccept) {
        this.mode = mode;
        this.items = items;
        this.hasAccept = hasAccept;
        selectedIndex = 0;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        if (mode == 2 && hasAccept) {
            rightCommand = new Command2(Texts.invite(), this, 10, null);
        } else {
            rightCommand = sendMessageCommand;
        }
        if (mode == 2) {
            leftCommand = new Command2(Texts.menu(), this, 8, null);
        } else {
            leftCommand = reloadCommand;
        }
        centerCommand = new Command2(Texts.close(), this, 9, null);
        // Rows are 40 pixels tall, or 70 in search mode.
        rowHeight = 40 + (mode != 5 ? 0 : 30);
        // maxScroll is the list height minus the visible height, plus 10. Example: 10 rows of 40,
        // height 320, barHeight 20 and footerHeight 30 give 400 - 250 + 10 = 160.
        maxScroll = items.size() * rowHeight - (GameMIDlet.height - (2 * barHeight + footerHeight)) + 10;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    public final void handleCommand(int id, Object data) {
        switch (id) {
            default:
                break;
            case 8: {
                Vector vector = new Vector();
                if (mode == 2) {
                    // addFriendCommand is always offered. removeFriendCommand is added only with a
                    // valid selection, and sendMessageCommand only when there is also hasAccept.
                    vector.addElement(addFriendCommand);
                    if (selectedIndex >= 0 && selectedIndex < items.size()) {
                        if (hasAccept) {
                            vector.addElement(sendMessageCommand);
                        }
                        vector.addElement(removeFriendCommand);
                    }
                } else {
                    // Outside mode 2 the menu offers reload and next page.
                    vector.addElement(reloadCommand);
                    vector.addElement(nextPageCommand);
                }
                GameMIDlet.menu.show(vector, 0);
                break;
            }
            case 1:
                // The dialog's confirm comes back as command 2 with the typed name.
                GameMIDlet.inputDialog.open(Texts.enterFriendName(), this, 2, null, GameMIDlet.canvas, 0, null, 3);
                GameMIDlet.currentDialog = GameMIDlet.inputDialog;
                break;
            case 6:
                if (selectedIndex >= 0 && selectedIndex < items.size()) {
                    // While chatDelay is above zero, a notice is shown and no dialog opens.
                    if (GameMIDlet.chatDelay > 0) {
                        GameMIDlet.showMessage(Texts.waitToSend());
                        break;
                    }
                    ItemData item = (ItemData) items.elementAt(selectedIndex);
                    // The dialog's confirm comes back as command 7, which sends the text to this
                    // item's id.
                    GameMIDlet.inputDialog.open(new StringBuffer(Texts.messageTo()).append(item.name).append(":").toString(), this, 7, null, GameMIDlet.canvas, 0, null, 0);
                    GameMIDlet.currentDialog = GameMIDlet.inputDialog;
                }
                break;
            case 7: {
                ItemData item = (ItemData) items.elementAt(selectedIndex);
                String message;
                // An empty message sends nothing and shows no notice.
                if ((message = GameMIDlet.inputDialog.textField.text).length() != 0) {
                    Service.getInstance().sendChat(item.id, message);
                    GameMIDlet.showMessage(Texts.messageSent());
                    break;
                }
                break;
            }
            case 3: {
                Service service = Service.getInstance();
                // The selected friend's id is written into packet type 33 and sent, then the
                // packet is cleaned up.
                int friendId = ((ItemData) items.elementAt(selectedIndex)).id;
                Packet message = new Packet((byte) 33);
                try {
                    message.writer.writeInt(friendId);
                } catch (IOException e) {
                }
                service.connection.send(message);
                message.cleanup();
                GameMIDlet.showWaiting(Texts.removingFriend());
                break;
            }
            case 4:
                // Clearing the flag keeps the scroll and the selection when show runs after the
                // reload.
                refreshPending = false;
                if (mode <= 0) {
                    Service.getInstance().requestRanking((byte) (-mode), page);
                } else if (mode == 3) {
                    Service.getInstance().invite(true, -1);
                    GameMIDlet.showWaiting(Texts.loading());
                } else if (mode == 5) {
                    Service.getInstance().searchPlayers((byte) page, GameMIDlet.inputDialog.textField.text);
                    GameMIDlet.showWaiting(Texts.loading());
                } else {
                    Service.getInstance().requestList(page);
                    GameMIDlet.showWaiting(Texts.loading());
                }
                break;
            case 5:
                openNextPage();
                break;
            case 2: {
                // Names shorter than 4 characters are refused before packet type 36 is built.
                if (GameMIDlet.inputDialog.textField.text.length() < 4) {
                    GameMIDlet.showMessage(Texts.nameTooShort());
                } else {
                    GameMIDlet.showWaiting(Texts.addingFriend());
                    Service service = Service.getInstance();
                    String friendName = GameMIDlet.inputDialog.textField.text;
                    Packet message = new Packet((byte) 36);
                    try {
                        message.writer.writeUTF(friendName);
                    } catch (IOException e) {
                    }
                    service.connection.send(message);
                    message.cleanup();
                }
                break;
            }
            case 9:
                // Close clears the current dialog and goes to Screen.homeScreen.
                GameMIDlet.currentDialog = null;
                Screen.homeScreen.activate();
                break;
            case 10:
                // The invite goes to the selected item's id, only when items holds that index.
                if (items != null && selectedIndex >= 0 && selectedIndex < items.size()) {
                    ItemData item = (ItemData) items.elementAt(selectedIndex);
                    Service.getInstance().invite(false, item.id);
                    GameMIDlet.showMessage(Texts.inviteSent());
                }
                break;
        }
    }
}
