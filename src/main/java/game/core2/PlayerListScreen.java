/*
 * Shows a scrolling, paged list of player entries and acts on the selected one through commands,
 * most of which send network requests. setup must run first: it stores the mode and list, picks
 * the softkeys, and computes rowHeight and maxScroll. attach then shows the screen and asks for
 * each entry's clan icon. handleInput moves scrollY, the target offset, and tick eases
 * scrollSmooth, the drawn offset, toward it. paint draws only the rows that fall in view. Paging
 * sets pageRequested, so the next attach starts the list from the top.
 */
package game.core2;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Paged list of players. mode 0 and below are ranking tabs, with -mode as the tab. Mode 2 offers
 * add, invite and message; mode 3 invites on the options command; mode 5 shows search results.
 * Other positive modes page through requestPage. page is the number of the page shown.
 */
public final class PlayerListScreen extends Screen implements ScreenListener {
	
    public int mode;
    
    public Vector entries;
    
    public int selectedIndex;
    /**
     * scrollY is where the list should be; scrollSmooth is where it is drawn, moved toward scrollY
     * by updateScroll.
     */
    public int scrollY;
    public int scrollSmooth;
    
    /**
     * Labelled with the options text, but it fires code 4, the reload.
     */
    public Command2 reloadButton;
    private Command2 addButton;
    private Command2 removeButton;
    private Command2 nextPageButton;
    private Command2 messageButton;
    
    private String[] titles;
    public String headerText;
    
    /**
     * The largest allowed scrollY, set by setup from the list size and never below zero.
     */
    public int maxScroll;
    /**
     * Set by setup: 40 pixels per row, or 70 in mode 5, where each row carries two detail lines.
     */
    private int rowHeight;
    
    public int page;
    private boolean pageRequested;
    
    /**
     * The drawn offset at the moment a drag begins.
     */
    private int dragStartY;
    
    private boolean dragging;
    /**
     * The pointer x from which a horizontal swipe is measured.
     */
    private int dragStartTouch;
    /**
     * When true in mode 2, the centre key invites the selected player and the options menu offers
     * a message.
     */
    public boolean selectable;
    
    private int scrollDelta;
    
    /**
     * Requests the previous page and sets pageRequested, so the next attach resets scroll and
     * selection. Modes 2 and 3 do not page, and nothing is sent from the first page.
     */
    private void pageBack() {
        this.pageRequested = true;
        if(this.mode == 2 || this.mode == 3 || this.page <= 0)
        {
            return;
        }
        if(this.mode <= 0)
        {
            NetClient.getInstance().requestRanking((byte)(-this.mode), this.page - 1);
        }
        else if(this.mode == 5)
        {
            NetClient.getInstance().requestSearch((byte)(this.page - 1), GameState.inputDialog.input.text);
            GameState.showLoading(Texts.loadingText());
        }
        else
        {
            NetClient.getInstance().requestPage(this.page - 1);
            GameState.showLoading(Texts.loadingText());
        }
    }
    
    @Override
    public void paint(Graphics g) {
        // Starts from a full-screen clip; paintList narrows it later in this call.
        g.setClip(0, 0, GameState.width, GameState.height);
        GraphicsUtil.fillBackground(g);
        Background.paint(g);
        // Tiles are 32 pixels apart and the loop includes i equal to width, so the row reaches
        // past the right edge.
        for(int i = 0; i <= GameState.width; i += 32)
        {
            g.drawImage(Sprites.groundTile, i, GameState.height - 62, 0);
        }
        g.setColor(1407674);
        g.fillRect(0, 25, GameState.width, Screen.headerHeight);
        // Mode 5 titles the search and shows the query. Positive modes take their title by mode.
        // Zero and below take the tab title from Labels and show headerText on the right.
        if (mode != 5) {
            if(this.mode > 0)
            {
                TextRenderer.titleFont.drawString(g, this.titles[this.mode], GameState.width / 2, 3, 17);
                TextRenderer.headerFont.drawString(g, Texts.listHeaderLabel(), 10, 28, 0);
            }
            else
            {
                TextRenderer.titleFont.drawString(g, Labels.texts[7][-this.mode], GameState.width / 2, 3, 17);
                // Only the tab whose title matches this label also gets the score icon.
                if (Labels.texts[7][-this.mode].equals("DANH DỰ")) g.drawImage(Screen.scoreIcon, GameState.width / 2 - 60, 4, 0);
                TextRenderer.headerFont.drawString(g, Texts.listHeaderLabel(), 10, 28, 0);
                TextRenderer.headerFont.drawString(g, this.headerText, GameState.width - 10, 28, 1);
            }
        } else {
            String title = GameState.inputDialog.input.text;
            TextRenderer.titleFont.drawString(g, Texts.searchTitle(), 10, 3, 0);
            // A query wider than the screen minus 20 pixels is cut to its first wrapped line, with
            // an ellipsis added.
            if ( TextRenderer.headerFont.stringWidth(title) > GameState.width - 20 ) title = new StringBuffer().append(TextRenderer.headerFont.splitLines(title, GameState.width - 20)[0]).append("...").toString();
            TextRenderer.headerFont.drawString(g, title, 10, 28, 0);
        }
        // An empty list in mode 2 shows a three-line hint in place of rows.
        if ( ( this.entries.size() == 0 ) && this.mode==2 ) {
            TextRenderer.normalFont.drawString(g, Texts.emptyListHintTop(), GameState.halfWidth, 50, 2);
            TextRenderer.normalFont.drawString(g, Texts.emptyListHintMiddle(), GameState.halfWidth, 75, 2);
            TextRenderer.normalFont.drawString(g, Texts.emptyListHintBottom(), GameState.halfWidth, 90, 2);
        }
        
        this.paintList(g);
        
        super.paint(g);
    }
    
    private void paintList(Graphics g) {
        // Rows start below the 25-pixel title band and the header strip, are clipped above the
        // footer area, and shift up by scrollSmooth.
        g.translate(0, Screen.headerHeight + 25);
        g.setClip(0, 1, GameState.width, GameState.height - 25 - 21 - Screen.headerHeight);
        g.translate(0, -this.scrollSmooth);
        int y = 0;
        for (int i = 0; i < this.entries.size(); i++) {
            // The highlight is drawn for the selected row even when that row's content is culled
            // below.
            if (i == this.selectedIndex) {
                g.setColor(16765440);
                g.fillRect(0, y, GameState.width, this.rowHeight);
            }
            // Culls rows outside the view, where minus the translation is the list offset at the
            // top of the clip. Example: with rowHeight 40 and offset 100, row 1 (40 to 80) is
            // skipped and row 2 (80 to 120) is drawn.
            if (i * this.rowHeight + this.rowHeight > -g.getTranslateY() && i * this.rowHeight < -g.getTranslateY() + Screen.screenHeight) {
                ListEntry entry = (ListEntry)this.entries.elementAt(i);
                String entryName = entry.name;
                int extraPadding = 0;
                // Modes 2 and 5 shift the stats text 9 pixels right to make room for the online
                // icon drawn at x 33.
                if ( (this.mode == 2) || (this.mode == 5) ) extraPadding = 9;
                String statsText = entry.rank + "." + ListEntry.rankNames[entry.level];
                // Example: level 3 with levelPercent 20 appends " (3+20%)", and -5 gives "
                // (3-5%)". Level 0 gets no suffix.
                if (entry.level != 0) statsText = statsText + " (" + entry.level + (entry.levelPercent >= 0 ? "+" : "") + entry.levelPercent + "%)";
                TextRenderer.normalFont.drawString(g, statsText, 30 + extraPadding, y + 3, 0);
                if (entry.clanName != null && entry.clanName != "")
                    TextRenderer.normalFont.drawString(g, entry.clanName, GameState.width - 5, y + 19, 1);
                // With an icon, the name moves right to 45 to sit beside it.
                if (entry.icon != null) {
                    g.drawImage(entry.icon, 30, y + 20, 0);
                    TextRenderer.normalFont.drawString(g, entryName, 45, y + 19, 0);
                } else {
                    TextRenderer.normalFont.drawString(g, entryName, 30, y + 19, 0);
                }
                // In mode 5 both badges sit 5 pixels higher to leave room for the detail lines.
                ItemIcon.draw(entry.clanName, 0, 15, y + ((mode != 5) ? 35 : 30), 2, entry.id, g);
                Sprites.drawLevelIcon(entry.level, 15, y + ((mode != 5) ? 10 : 5), Graphics.HCENTER | Graphics.VCENTER, g);
                if ((this.mode == 2) || (this.mode == 5)) {
                    g.drawImage(Sprites.statusIcons[entry.online ? 0 : 1], 33, y + 12, Graphics.HCENTER | Graphics.VCENTER);
                }
                if ((this.mode == 5)) {
                    TextRenderer.normalFont.drawString(g, entry.detail, 5, y + 35, 0);
                    TextRenderer.normalFont.drawString(g, entry.extraDetail, 5, y + 51, 0);
                    g.drawImage(Screen.scoreIcon, GameState.width - 5, y + 20, Graphics.TOP | Graphics.RIGHT);
                    TextRenderer.normalFont.drawString(g, String.valueOf(entry.points), GameState.width - 10, y + 40, 1);
                }
            }
            y += this.rowHeight;
        }
    }
    
    @Override
    public void handleInput() {
        super.handleInput();
        boolean stateChanged = false;
        // Only one key is handled per call: indexes 8 and 2 move the selection with wraparound,
        // and 4 and 6 page back and forward.
        if(GameState.keyPressed[8])
        {
            GameState.keyPressed[8] = false;
            this.selectedIndex++;
            if(this.selectedIndex == this.entries.size())
            {
                this.selectedIndex = 0;
            }
            stateChanged = true;
        } else if (GameState.keyPressed[2]) {
            GameState.keyPressed[2] = false;
            this.selectedIndex--;
            if(this.selectedIndex < 0)
            {
                this.selectedIndex = this.entries.size() - 1;
            }
            stateChanged = true;
        } else if (GameState.keyPressed[4])
        {
            GameState.keyPressed[4] = false;
            this.pageBack();
        } else if(GameState.keyPressed[6]) {
            GameState.keyPressed[6] = false;
            this.pageForward();
        }
        
        if(stateChanged) {
            // Places the selected row about halfHeight minus three header heights from the top.
            // Example: rowHeight 40, index 5, halfHeight 160 and headerHeight 20 give 200 - 100 =
            // 100, which is then clamped to the range 0 to maxScroll.
            this.scrollY = this.selectedIndex * this.rowHeight - (GameState.halfHeight - 3 * Screen.headerHeight);
            if(this.scrollY < 0)
            {
                this.scrollY = 0;
            }
            if(this.scrollY > this.maxScroll)
            {
                this.scrollY = this.maxScroll;
            }
            // At the first or last row the drawn offset jumps straight to the target, so wrapping
            // between the ends does not sweep across the whole list.
            if((this.selectedIndex == this.entries.size() - 1) || (this.selectedIndex == 0))
            {
                this.scrollSmooth = this.scrollY;
            }
        }
        if(GameState.pointerDragged)
        {
            if(!this.dragging)
            {
                // Anchors on the drawn offset so the list does not jump when the drag starts.
                this.dragStartY = this.scrollSmooth;
                this.dragging = true;
                this.dragStartTouch = GameState.pointerX;
            }
            // Moving the finger up raises scrollY, and the result is clamped to the range 0 to
            // maxScroll.
            this.scrollY = this.dragStartY + (GameState.pointerPressY - GameState.pointerY);
            if(this.scrollY > this.maxScroll)
            {
                this.scrollY = this.maxScroll;
            }
            if(this.scrollY < 0)
            {
                this.scrollY = 0;
            }
        }
        else
        {
            // No drag now: the next one starts anew, and a release without one swipes from itself.
            this.dragging = false;
            this.dragStartTouch = GameState.pointerX;
        }
        if(GameState.pointerReleased)
        {
            this.dragging = false;
            // Moving more than 50 pixels sideways from dragStartTouch counts as a swipe: rightward
            // pages forward, leftward pages back, and the tap handling is skipped.
            if(Math.abs(GameState.pointerX - this.dragStartTouch) > 50)
            {
                if(GameState.pointerX > this.dragStartTouch)
                {
                    this.pageForward();
                }
                else
                {
                    this.pageBack();
                }
                return;
            }
            int dy = GameState.pointerPressY - GameState.pointerY;
            // A tap is a release above the footer with less than 10 pixels of vertical travel.
            if ( (GameState.isPointerIn(0, 0, Screen.screenWidth, GameState.height - Screen.footerHeight)) && (Math.abs(dy) < 10) ) {
                int offset = Screen.headerHeight * 2;
                // Works out the row from the tapped y: scrollY 40, pointerY 130 and headerHeight
                // 25 give (40 + 130 - 50) / 40 = 3.
                int idx = (this.scrollY + GameState.pointerY - offset) / this.rowHeight;
                // Tapping the row that is already selected fires the centre command, or the left
                // one if there is none, before the selection is updated and clamped.
                if(idx == this.selectedIndex)
                {
                    if(centerCommand != null)
                    {
                        centerCommand.fire();
                    }
                    else if(super.leftCommand != null)
                        super.leftCommand.fire();
                }
                this.selectedIndex = idx;
                if(this.selectedIndex < 0)
                {
                    this.selectedIndex = 0;
                }
                if(this.selectedIndex >= this.entries.size())
                {
                    this.selectedIndex = this.entries.size() - 1;
                }
            }
        }
    }
    
    @Override
    public void tick() {
        Background.update();
        this.updateScroll();
    }
    
    @Override
    public void onCommand(int command, Object param) {
        // Command codes: 1 add prompt, 2 submit add, 3 remove selected, 4 reload current page
        // (invite in mode 3), 5 next page, 6 message prompt, 7 send message, 8 options menu, 9
        // close, 10 invite.
        switch(command)
        {
            case 1:
                GameState.inputDialog.show(Texts.addPrompt(), this, 2, null, GameState.canvas, 0, null, 3);
                // The dialog becomes the overlay and calls back with code 2 on submit.
                GameState.overlay = GameState.inputDialog;
                return;
            case 2:
            {
                // Names shorter than 4 characters are refused with an alert, and nothing is sent.
                if(GameState.inputDialog.input.text.length() < 4)
                {
                    GameState.showAlert(Texts.nameTooShortText());
                    return;
                }
                GameState.showLoading(Texts.addingText());
                NetClient client = NetClient.getInstance();
                String name = GameState.inputDialog.input.text;
                // Packet code 36 carries the name as UTF; the packet is sent and then cleaned up.
                Packet packet = new Packet((byte) 36);
                try {
                    packet.out.writeUTF(name);
                } catch (IOException e) {
                }
                client.connection.send(packet);
                packet.cleanup();
                return;
            }
            case 3:
            {
                NetClient client = NetClient.getInstance();
                // Reads the selected entry with no range check, so a valid selection is required;
                // Vector.elementAt throws otherwise.
                int id = ((ListEntry)this.entries.elementAt(this.selectedIndex)).id;
                // Packet code 33 carries the entry id as an int.
                Packet packet = new Packet((byte) 33);
                try {
                    packet.out.writeInt(id);
                } catch (IOException e) {
                }
                client.connection.send(packet);
                packet.cleanup();
                GameState.showLoading(Texts.requestSentText());
                return;
            }
            case 4:
                // Clearing pageRequested keeps the current scroll and selection when the reloaded
                // list attaches.
                this.pageRequested = false;
                if(this.mode <= 0)
                {
                    // Ranking reloads show no loading indicator, unlike the other branches.
                    NetClient.getInstance().requestRanking((byte)(-this.mode), this.page);
                } else {
                    if(this.mode == 3)
                    {
                        // In mode 3 the reload sends invite(true, -1) in place of a page request.
                        NetClient.getInstance().invite(true, -1);
                        GameState.showLoading(Texts.loadingText());
                    }
                    else if (this.mode == 5)
                    {
                        NetClient.getInstance().requestSearch((byte)page, GameState.inputDialog.input.text);
                        GameState.showLoading(Texts.loadingText());
                    }
                    else
                    {
                        NetClient.getInstance().requestPage(this.page);
                        GameState.showLoading(Texts.loadingText());
                    }
                }
                return;
            case 5:
                this.pageForward();
                return;
            case 6:
                // A message is offered only for a valid row, and only while the shared cooldown is
                // zero or less.
                if(this.selectedIndex >= 0 && this.selectedIndex < this.entries.size())
                {
                    if(GameState.messageCooldown > 0)
                    {
                        GameState.showAlert(Texts.cooldownText());
                        return;
                    }
                    ListEntry entry = (ListEntry)this.entries.elementAt(this.selectedIndex);
                    GameState.inputDialog.show(Texts.messagePrompt() + entry.name + ":", this, 7, null, GameState.canvas, 0, null, 0);
                    GameState.overlay = GameState.inputDialog;
                }
                return;
            case 7:
            {
                ListEntry entry = (ListEntry)this.entries.elementAt(this.selectedIndex);
                String message = GameState.inputDialog.input.text;
                // An empty message is dropped with no alert.
                if(message.length() != 0)
                {
                    NetClient.getInstance().sendMessage(entry.id, message);
                    GameState.showAlert(Texts.messageSentText());
                }
                return;
            }
            case 8:
            {
                Vector commands = new Vector();
                // Mode 2 menu: Add always; Message (only when selectable) and Remove only when a
                // valid row is selected. Other modes offer reload and next page.
                if(this.mode == 2)
                {
                    commands.addElement(this.addButton);
                    if(this.selectedIndex >= 0 && this.selectedIndex < this.entries.size())
                    {
                        if(selectable) commands.addElement(messageButton);
                        commands.addElement(this.removeButton);
                    }
                }
                else
                {
                    commands.addElement(this.reloadButton);
                    commands.addElement(this.nextPageButton);
                }
                GameState.menu.show(commands, 0);
                return;
            }
            case 9:
                GameState.overlay = null;
                // Closing clears the overlay and returns to the shared previous screen.
                Screen.previousScreen.onEnter();
                return;
            case 10:
            {
                // Returns early if there is no list or the selection is out of range, before any
                // invite is sent.
                if (entries == null || selectedIndex < 0 || selectedIndex >= entries.size()) {
                    return;
                }
                ListEntry entry = (ListEntry)this.entries.elementAt(selectedIndex);
                NetClient.getInstance().invite( false, entry.id );
                GameState.showAlert( Texts.inviteSentText() );
                break;
            }
            default:
        }
    }
    
    private void pageForward() {
        // pageRequested is set even in modes 2 and 3, where nothing is requested. No upper page
        // bound is checked, unlike pageBack's stop at page 0.
        this.pageRequested = true;
        if(this.mode == 2 || this.mode == 3)
        {
            return;
        }
        // page itself is not changed here; only page + 1 is requested.
        if(this.mode <= 0)
        {
            NetClient.getInstance().requestRanking((byte)(-this.mode), this.page + 1);
        }
        else if(this.mode == 5)
        {
            NetClient.getInstance().requestSearch((byte)(this.page + 1), GameState.inputDialog.input.text);
            GameState.showLoading(Texts.loadingText());
        }
        else
        {
            NetClient.getInstance().requestPage(this.page + 1);
            GameState.showLoading(Texts.loadingText());
        }
    }
    
    public void setup(int listMode, Vector list, boolean canInvite) {
        // selectedIndex resets to 0, but the scroll is left for attach to decide from
        // pageRequested.
        this.mode = listMode;
        this.entries = list;
        this.selectable = canInvite;
        this.selectedIndex = 0;
        
        if(maxScroll < 0) maxScroll = 0;
        
        // The centre key invites in mode 2 when invites are allowed; otherwise it is the message
        // button.
        if(mode == 2 && selectable) centerCommand = new Command2(Texts.inviteLabel(), this, 10, null);
        else centerCommand = messageButton;
        
        // The left key opens the options menu, code 8, in mode 2, and reloads in other modes.
        if(mode == 2) super.leftCommand = new Command2(Texts.optionsLabel(), this, 8, null);
        else super.leftCommand = this.reloadButton;
        
        rightCommand = new Command2(Texts.closeLabel(), this, 9, null);
        
        this.rowHeight = 40 + ((mode != 5) ? 0 : 30);
        // Example: 10 rows of 40, height 320, headerHeight 25 and footerHeight 30 give 400 - (320
        // - 80) + 10 = 170.
        this.maxScroll = list.size() * this.rowHeight - (GameState.height - (((Screen.headerHeight << 1) + Screen.footerHeight))) + 10;
        if(this.maxScroll < 0)
        {
            this.maxScroll = 0;
        }
    }
    
    public void attach(Screen previous) {
        // After a page request (pageRequested) the list restarts at the top; otherwise the previous
        // position is kept.
        if(this.pageRequested)
        {
            this.scrollY = this.scrollSmooth = this.selectedIndex = 0;
        }
        super.attach(previous);
        // Requests a clan icon for every entry on each attach, including repeated clan names.
        for (int i = 0; i < this.entries.size(); i++) {
            ListEntry entry = (ListEntry)this.entries.elementAt(i);
            NetClient.getInstance().requestClanIcon(entry.clanName);
        }
    }
    
    public void updateScroll() {
        if (this.scrollSmooth != this.scrollY) {
            // Subtraction binds before the shift, so each tick moves a quarter of the gap; a gap
            // of 100 moves 25.
            this.scrollDelta = this.scrollY - this.scrollSmooth >> 2;
            this.scrollSmooth += this.scrollDelta;
        }
    }
    
    public PlayerListScreen() {
        this.mode = 0;
        // The buttons are built once and reused; setup and the options menu choose among them.
        this.addButton = new Command2(Texts.addLabel(), this, 1, null);
        this.removeButton = new Command2(Texts.removeLabel(), this, 3, null);
        this.reloadButton = new Command2(Texts.optionsLabel(), this, 4, null);
        this.nextPageButton = new Command2(Texts.nextPageLabel(), this, 5, null);
        this.messageButton = new Command2(Texts.messageLabel(), this, 6, null);
        this.titles = Texts.listTitles();
        this.dragStartY = 0;
        this.dragging = false;
        this.selectable = false;
    }
}
