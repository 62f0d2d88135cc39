/*
 * Shows a paged, scrollable list of ListEntry rows with rank, level, clan, icon and name, and runs
 * the commands for them. setList must be called first, because it stores the rows, picks the row
 * height and soft-key commands for the list type, and computes maxScroll. listType picks the
 * source: zero or below is a ranking board numbered -listType, 5 is a search on the input dialog's
 * text, 2 and 3 ignore page turns, and other types use plain page requests. Keys, taps and drags
 * set selectedIndex and scrollPos, update eases scrollOffset toward scrollPos, and paint draws
 * from scrollOffset.
 */
package game.core;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends Screen2 implements Callback
{
    /**
     * The rows, as ListEntry objects, are set by setList. paint, input and commands all call
     * size() on this, so it must be set before the screen is used.
     */
    public Vector items;
    /**
     * Key moves wrap this index around the list, and taps clamp it to the list's bounds.
     */
    public int selectedIndex;
    public int pageIndex;
    /**
     * scrollPos is the target scroll in pixels, clamped to 0..maxScroll. scrollOffset is the value
     * actually drawn, and it moves toward the target.
     */
    public int scrollPos;
    public int scrollOffset;
    private int scrollDelta;
    public int maxScroll;
    /**
     * Selects titles, commands, row layout and which server request fills a page.
     */
    public int listType = 0;
    private Request addFriendCommand;
    private Request removeFriendCommand;
    public Request selectCommand;
    private Request nextPageCommand;
    private Request messageCommand;
    private String[] labels;
    /**
     * Rows are 40 pixels tall, or 70 in a search list, as set in setList. This value is also the
     * divisor when mapping a tap to a row, so setList must run before any tap.
     */
    private int rowHeight;
    /**
     * Set whenever a page is opened and cleared by choose. enter resets the selection and scroll
     * only while it is set.
     */
    private boolean busy;
    public String caption;
    /**
     * Holds scrollOffset at the moment a drag starts. The drag's vertical travel is added to it.
     */
    private int dragStartY;
    private boolean dragging;
    /**
     * Touch x at the start of a drag, compared on release to detect a horizontal swipe.
     */
    private int dragStartTouch;
    /**
     * Set from setList's third argument. In a type 2 list it makes the centre command invite and
     * adds message to the action menu.
     */
    public boolean loaded;

    public ItemListScreen()
    {
        // Each command carries the onResult id it reports: 1 opens the add prompt, 3 removes, 4
        // chooses, 5 turns to the next page, 6 starts a message.
        this.addFriendCommand = new Request(Strings.getAddFriendLabel(), this, 1, null);
        this.removeFriendCommand = new Request(Strings.getRemoveFriendLabel(), this, 3, null);
        this.selectCommand = new Request(Strings.getChooseLabel(), this, 4, null);
        this.nextPageCommand = new Request(Strings.getNextPageLabel(), this, 5, null);
        this.messageCommand = new Request(Strings.getMessageLabel(), this, 6, null);
        // paint indexes these titles by listType for positive types.
        this.labels = Strings.getListTitles();
        this.dragStartY = 0;
        this.dragging = false;
        this.loaded = false;
    }

    public final void updateScroll()
    {
        if(scrollOffset != scrollPos)
        {
            // Each call closes a quarter of the gap, so going from 0 toward 100 the offset reads
            // 25, 43, 57, 67 and so on. A positive gap below 4 gives a step of 0 and the offset
            // stays put, while the arithmetic shift makes any negative gap step at least one
            // pixel.
            this.scrollDelta = scrollPos - scrollOffset >> 2;
            scrollOffset += scrollDelta;
        }
    }

    private void openNextPage()
    {
        this.busy = true;
        // Types 2 and 3 request nothing, although busy is still set. Rankings pass -listType as a
        // byte board number, and search sends the next page as a byte together with the input
        // dialog's text. The loading notice appears for search and plain pages but not for
        // rankings.
        if(this.listType != 2 && this.listType != 3)
        {
            if(this.listType <= 0)
            {
                ServerLink.get().requestRanking((byte)(-this.listType), this.pageIndex + 1);
                return;
            }
            if(this.listType == 5)
            {
                ServerLink.get().requestSearch((byte)(this.pageIndex + 1), GameCanvas.inputDialog.input.text);
                GameCanvas.showLoading(Strings.getLoadingText());
                return;
            }
            ServerLink.get().requestPage(this.pageIndex + 1);
            GameCanvas.showLoading(Strings.getLoadingText());
        }
    }

    private void openPreviousPage()
    {
        this.busy = true;
        // Nothing is requested from the first page.
        if(this.listType != 2 && this.listType != 3 && this.pageIndex > 0)
        {
            // Same three branches as openNextPage, with pageIndex minus one.
            if(this.listType <= 0)
            {
                ServerLink.get().requestRanking((byte)(-this.listType), this.pageIndex - 1);
                return;
            }
            if(this.listType == 5)
            {
                ServerLink.get().requestSearch((byte)(this.pageIndex - 1), GameCanvas.inputDialog.input.text);
                GameCanvas.showLoading(Strings.getLoadingText());
                return;
            }
            ServerLink.get().requestPage(this.pageIndex - 1);
            GameCanvas.showLoading(Strings.getLoadingText());
        }
    }

    public final void paint(Graphics g)
    {
        // The clip covers the whole screen for the backdrop, the overlay and the bottom tiles.
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        Backdrop.draw(g);
        Overlay.draw(g);
        // Tiles are placed every 32 pixels from x 0 up to and including width, so the last one may
        // run past the right edge.
        for(int x = 0; x <= GameCanvas.width; x += 32)
            g.drawImage(Icons.tile, x, GameCanvas.height - 62, 0);

        g.setColor(1407674);
        // The strip under the title starts at y 25 and is Screen2.unit tall. paintItems starts the
        // rows just below it.
        g.fillRect(0, 25, GameCanvas.width, Screen2.unit);
        if(this.listType != 5)
        {
            // Positive types take their title from labels[listType]. Zero and below use
            // Texts.labels[7][-listType] and also show the caption at the right.
            if(this.listType > 0)
            {
                Fonts.bigFont.drawText(g, this.labels[this.listType], GameCanvas.width / 2, 3, 17);
                Fonts.wrapFont.drawText(g, Strings.getPlayerLabel(), 10, 28, 0);
            }
            else
            {
                Fonts.bigFont.drawText(g, Texts.labels[7][-this.listType], GameCanvas.width / 2, 3, 17);
                // One particular ranking title also gets Screen2.icon drawn beside it.
                if(Texts.labels[7][-this.listType].equals("DANH D\u1ef0"))
                {
                    g.drawImage(Screen2.icon, GameCanvas.width / 2 - 60, 4, 0);
                }
                Fonts.wrapFont.drawText(g, Strings.getPlayerLabel(), 10, 28, 0);
                Fonts.wrapFont.drawText(g, this.caption, GameCanvas.width - 10, 28, 1);
            }
        }
        else
        {
            String text = GameCanvas.inputDialog.input.text;
            Fonts.bigFont.drawText(g, Strings.getSearchTitle(), 10, 3, 0);
            // A search text wider than the screen less 20 pixels is cut to its first wrapped line
            // plus "...".
            if(Fonts.wrapFont.stringWidth(text) > GameCanvas.width - 20)
                text = new StringBuffer(String.valueOf(Fonts.wrapFont.wrap(text, GameCanvas.width - 20)[0])).append("...").toString();
            Fonts.wrapFont.drawText(g, text, 10, 28, 0);
        }
        // An empty type 2 list shows three hint lines where the rows would be.
        if(this.items.size() == 0 && this.listType == 2)
        {
            Fonts.mediumFont.drawText(g, Strings.getHintOne(), GameCanvas.centerX, 50, 2);
            Fonts.mediumFont.drawText(g, Strings.getHintTwo(), GameCanvas.centerX, 75, 2);
            Fonts.mediumFont.drawText(g, Strings.getHintThree(), GameCanvas.centerX, 90, 2);
        }
        this.paintItems(g);
        super.paint(g);
    }

    private void paintItems(Graphics g)
    {
        // Rows are drawn in list coordinates. The origin moves below the title strip, the clip
        // keeps rows out of the header and bottom area, and the origin then moves up by
        // scrollOffset.
        g.translate(0, Screen2.unit + 25);
        g.setClip(0, 1, GameCanvas.width, GameCanvas.height - 25 - 21 - Screen2.unit);
        g.translate(0, -this.scrollOffset);
        int y = 0;
        for(int i = 0; i < this.items.size(); i++)
        {
            // The highlight is filled before the visibility test, so it is drawn for the selected
            // row even when that row is off screen.
            if(i == this.selectedIndex)
            {
                g.setColor(16765440);
                g.fillRect(0, y, GameCanvas.width, this.rowHeight);
            }
            // Only rows overlapping the window given by the current translation and screenHeight
            // are drawn. y still advances for every row, so the positions stay correct.
            if((i * this.rowHeight + this.rowHeight) > -g.getTranslateY() && (i * this.rowHeight) < -g.getTranslateY() + Screen2.screenHeight)
            {
                ListEntry entry = (ListEntry)this.items.elementAt(i);
                String name = entry.name;
                // In type 2 and 5 lists the rank text moves 9 pixels right, leaving room for the
                // online mark drawn at x 33.
                int itemX = this.listType != 2 && this.listType != 5 ? 0 : 9;
                // levelTitles is indexed by level, so level must be in range. A non-zero level adds
                // level and progress; for example, rank 3, level 2 and progress 5 give "3.<title>
                // (2+5%)".
                String s = new StringBuffer(String.valueOf(entry.rank)).append(".").append(ListEntry.levelTitles[entry.level]).toString();
                if(entry.level != 0)
                    s = new StringBuffer(String.valueOf(s)).append(" (").append(entry.level).append(entry.progress >= 0 ? "+" : "").append(entry.progress).append("%)").toString();

                Fonts.mediumFont.drawText(g, s, itemX + 30, 3 + y, 0);
                if(entry.clan != null && entry.clan != "")
                    Fonts.mediumFont.drawText(g, entry.clan, GameCanvas.width - 5, 19 + y, 1);
                // With a clan icon the name moves 15 pixels right so it sits after the icon.
                if(entry.icon != null)
                {
                    g.drawImage(entry.icon, 30, 20 + y, 0);
                    Fonts.mediumFont.drawText(g, name, 45, 19 + y, 0);
                }
                else
                    Fonts.mediumFont.drawText(g, name, 30, 19 + y, 0);

                // In a search list the clan drawing and level icon sit 5 pixels higher.
                ItemDrawer.draw(entry.clan, 0, 15, y + (this.listType != 5 ? 35 : 30), 2, entry.icon, g);
                Icons.draw(entry.level, 15, y + (this.listType != 5 ? 10 : 5), Graphics.HCENTER | Graphics.VCENTER, g);

                if(this.listType == 2 || this.listType == 5)
                    g.drawImage(Icons.checks[entry.online ? 0 : 1], 33, y + 12, Graphics.HCENTER | Graphics.VCENTER);
                if(this.listType == 5)
                {
                    Fonts.mediumFont.drawText(g, entry.infoText, 5, y + 35, 0);
                    Fonts.mediumFont.drawText(g, entry.detailText, 5, y + 51, 0);
                    g.drawImage(Screen2.icon, GameCanvas.width - 5, 20 + y, Graphics.TOP | Graphics.RIGHT);
                    Fonts.mediumFont.drawText(g, String.valueOf(entry.score), GameCanvas.width - 10, y + 40, 1);
                }
            }

            y += this.rowHeight;
        }
    }

    public final void handleInput()
    {
        super.handleInput();
        int moved = 0;
        // Only one key is handled per call, with down first, then up, left and right. Each flag is
        // cleared so the press is consumed.
        if(GameCanvas.keysDown[8])
        {
            GameCanvas.keysDown[8] = false;
            this.selectedIndex++;
            if(this.selectedIndex == this.items.size())
                this.selectedIndex = 0;
            moved = 1;
        }
        else if(GameCanvas.keysDown[2])
        {
            GameCanvas.keysDown[2] = false;
            this.selectedIndex--;
            if(this.selectedIndex < 0)
                this.selectedIndex = this.items.size() - 1;
            moved = 1;
        }
        else if(GameCanvas.keysDown[4])
        {
            GameCanvas.keysDown[4] = false;
            this.openPreviousPage();
        }
        else if(GameCanvas.keysDown[6])
        {
            GameCanvas.keysDown[6] = false;
            this.openNextPage();
        }
        if(moved != 0)
        {
            // keep the selected row near the middle of the list area
            this.scrollPos = this.selectedIndex * this.rowHeight - (GameCanvas.centerY - 3 * Screen2.unit);
            // For example, row 5 with a 40-pixel row height, centerY 120 and unit 20 gives 200 -
            // 60 = 140 before clamping.
            if(this.scrollPos < 0)
                this.scrollPos = 0;
            if(this.scrollPos > this.maxScroll)
                this.scrollPos = this.maxScroll;
            // After wrapping to the first or last row, the drawn offset jumps straight to the
            // target instead of easing.
            if(this.selectedIndex == this.items.size() - 1 || this.selectedIndex == 0)
                this.scrollOffset = this.scrollPos;
        }
        if(GameCanvas.dragging)
        {
            // When a drag starts, the drawn offset and touch x are saved. The vertical travel
            // since the touch began is then added, so dragging upward scrolls down the list.
            if(!this.dragging)
            {
                this.dragStartY = this.scrollOffset;
                this.dragging = true;
                this.dragStartTouch = GameCanvas.touchX;
            }
            this.scrollPos = this.dragStartY + (GameCanvas.touchStartY - GameCanvas.touchY);
            if(this.scrollPos > this.maxScroll)
                this.scrollPos = this.maxScroll;
            if(this.scrollPos < 0)
                this.scrollPos = 0;
        }
        if(GameCanvas.released)
        {
            this.dragging = false;
            // a long horizontal swipe turns the page
            if(Math.abs(GameCanvas.touchX - this.dragStartTouch) > 50)
            {
                // A swipe to the right (touch x grew) turns to the next page, the same as the
                // right key.
                if(GameCanvas.touchX > this.dragStartTouch)
                {
                    this.openNextPage();
                    return;
                }
                this.openPreviousPage();
                return;
            }
            // A tap is a release inside the area above the bottom bar with less than 10 pixels of
            // vertical travel.
            int dragDistance = GameCanvas.touchStartY - GameCanvas.touchY;
            if(GameCanvas.isTouchIn(0, 0, Screen2.screenWidth, GameCanvas.height - Screen2.barHeight) && Math.abs(dragDistance) < 10)
            {
                int listTop = 2 * Screen2.unit;
                int row;
                // The row is (scrollPos + touchY - 2*unit) / rowHeight. For example, (80 +
                // 150 - 40) / 40 = 4.
                if((row = (this.scrollPos + GameCanvas.touchY - listTop) / this.rowHeight) == this.selectedIndex)
                {
                    // tapping the already selected row runs its command
                    if(this.centerCommand != null)
                        this.centerCommand.fire();
                    else if(super.leftCommand != null)
                        super.leftCommand.fire();
                }
                // The tapped row becomes the selection, clamped to the list. On an empty list the
                // selection ends at -1.
                this.selectedIndex = row;
                if(this.selectedIndex < 0)
                    this.selectedIndex = 0;
                if(this.selectedIndex >= this.items.size())
                    this.selectedIndex = this.items.size() - 1;
            }
        }
    }

    public final void update()
    {
        Overlay.update();
        // Each frame eases scrollOffset one step toward scrollPos.
        this.updateScroll();
    }

    public final void enter(Screen2 prev)
    {
        // After a page request the new page starts at the top with the first row selected.
        // Otherwise the old selection and scroll are kept.
        if(this.busy)
        {
            this.scrollPos = 0;
            this.scrollOffset = 0;
            this.selectedIndex = 0;
        }
        super.enter(prev);

        // Asks the server for every row's clan icon each time the screen is entered.
        for(int i = 0; i < this.items.size(); i++)
        {
            ListEntry entry = (ListEntry)this.items.elementAt(i);
            ServerLink.get().requestIcon(entry.clan);
        }
    }

    public final void setList(int listType, Vector items, boolean leaderboard)
    {
        // items must not be null, because its size is read below for maxScroll.
        this.listType = listType;
        this.items = items;
        this.loaded = leaderboard;
        this.selectedIndex = 0;
        if(this.maxScroll < 0)
            this.maxScroll = 0;
        // Centre is invite (10) only for a type 2 list with the flag set, otherwise message. Left
        // on type 2 opens the action menu (8).
        if(listType == 2 && leaderboard)
            super.centerCommand = new Request(Strings.getInviteLabel(), this, 10, null);
        else
            super.centerCommand = this.messageCommand;
        if(listType == 2)
            super.leftCommand = new Request(Strings.getChooseLabel(), this, 8, null);
        else
            super.leftCommand = this.selectCommand;
        super.rightCommand = new Request(Strings.getCloseLabel(), this, 9, null);
        // Search rows are 70 pixels tall and all others 40.
        this.rowHeight = 40 + (listType != 5 ? 0 : 30);
        // The list height minus the visible area (height less two units and the bar), plus 10,
        // floored at 0. For example, 10 rows of 40 on a 240-pixel screen with unit 20 and bar 30
        // give 400 - 170 + 10 = 240.
        this.maxScroll = items.size() * this.rowHeight - (GameCanvas.height - ((Screen2.unit << 1) + Screen2.barHeight)) + 10;
        if(this.maxScroll < 0)
            this.maxScroll = 0;
    }

    @Override
    public final void onResult(int id, Object data)
    {
        switch(id)
        {
            case 1:
                // Opens the name prompt, and its id 2 result comes back to the next case.
                GameCanvas.inputDialog.open(Strings.getPromptText(), this, 2, null, this, 0, null, 3);
                GameCanvas.dialog = GameCanvas.inputDialog;
                return;

            case 2:
            {
                // Names shorter than 4 characters are refused with a message, and nothing is sent.
                if(GameCanvas.inputDialog.input.text.length() < 4)
                {
                    GameCanvas.showMessage(Strings.getShortNameError());
                    return;
                }
                GameCanvas.showLoading(Strings.getAddingFriendText());
                ServerLink link = ServerLink.get();
                String username = GameCanvas.inputDialog.input.text;
                // Packet type 36 carries the entered name written with writeUTF. The packet is
                // closed after sending.
                Packet p = new Packet((byte)36);
                try
                {
                    p.out.writeUTF(username);
                }
                catch(IOException e) {}
                link.connection.send(p);
                p.close();
                return;
            }

            case 3:
            {
                ServerLink link = ServerLink.get();
                // Removal sends packet type 33 with the selected entry's id. It needs a valid
                // selection, since Vector.elementAt throws otherwise.
                int itemId = ((ListEntry)this.items.elementAt(this.selectedIndex)).id;
                Packet p = new Packet((byte)33);
                try
                {
                    p.out.writeInt(itemId);
                }
                catch(IOException e) {}
                link.connection.send(p);
                p.close();
                GameCanvas.showLoading(Strings.getRemovingFriendText());
                return;
            }

            case 4:
                // Choose clears busy, so the next enter keeps the selection, and re-requests the
                // current page for the list type. Type 3 instead calls sendInvite(true, -1).
                this.busy = false;
                if(this.listType <= 0)
                {
                    ServerLink.get().requestRanking((byte)(-this.listType), this.pageIndex);
                    return;
                }
                if(this.listType == 3)
                {
                    ServerLink.get().sendInvite(true, -1);
                    GameCanvas.showLoading(Strings.getLoadingText());
                    return;
                }
                if(this.listType == 5)
                {
                    ServerLink.get().requestSearch((byte)this.pageIndex, GameCanvas.inputDialog.input.text);
                    GameCanvas.showLoading(Strings.getLoadingText());
                    return;
                }
                ServerLink.get().requestPage(this.pageIndex);
                GameCanvas.showLoading(Strings.getLoadingText());
                return;

            case 5:
                this.openNextPage();
                return;

            case 6:
                // Message needs a selected row. Without one, nothing happens.
                if(this.selectedIndex >= 0 && this.selectedIndex < this.items.size())
                {
                    // No message can be written while the wait after the last one runs.
                    if(GameCanvas.messageWait > 0)
                    {
                        GameCanvas.showMessage(Strings.getBusyText());
                        return;
                    }
                    ListEntry entry = (ListEntry)this.items.elementAt(this.selectedIndex);
                    // The prompt shows the message-to text followed by the name and a colon, and
                    // its result returns as id 7.
                    GameCanvas.inputDialog.open(new StringBuffer(String.valueOf(Strings.getMessageToText())).append(entry.name).append(":").toString(), this, 7, null, this, 0, null, 0);
                    GameCanvas.dialog = GameCanvas.inputDialog;
                    return;
                }
                return;

            case 7:
            {
                ListEntry entry = (ListEntry)this.items.elementAt(this.selectedIndex);
                String text = GameCanvas.inputDialog.input.text;
                // Empty text sends nothing. Otherwise the text goes to the selected entry's id and
                // a sent notice is shown.
                if(text.length() != 0)
                {
                    ServerLink.get().sendMessage(entry.id, text);
                    GameCanvas.showMessage(Strings.getSentText());
                }
                return;
            }

            case 8:
            {
                Vector actions = new Vector();
                // Type 2 always offers add friend, and adds message (when loaded) and remove friend
                // only for a valid selection. Other types get choose and next page.
                if(this.listType == 2)
                {
                    actions.addElement(this.addFriendCommand);
                    if(this.selectedIndex >= 0 && this.selectedIndex < this.items.size())
                    {
                        if(this.loaded)
                            actions.addElement(this.messageCommand);
                        actions.addElement(this.removeFriendCommand);
                    }
                }
                else
                {
                    actions.addElement(this.selectCommand);
                    actions.addElement(this.nextPageCommand);
                }
                GameCanvas.menu.setList(actions, 0);
                return;
            }

            case 9:
                // Close clears the overlay and goes back to the previous screen.
                GameCanvas.overlay = null;
                previous.activate();
                return;

            case 10:
                if(this.items != null && this.selectedIndex >= 0 && this.selectedIndex < this.items.size())
                {
                    ListEntry entry = (ListEntry)this.items.elementAt(this.selectedIndex);
                    // An invite is the same sendInvite call with false and the entry id.
                    ServerLink.get().sendInvite(false, entry.id);
                    GameCanvas.showMessage(Strings.getInviteSentText());
                }
                return;
        }
    }
}
