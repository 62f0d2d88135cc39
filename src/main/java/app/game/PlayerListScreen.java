/*
 * Shows the rows that NetworkSession hands to setItems and turns keys, drags and menu commands
 * into requests for pages or friend changes. Scrolling keeps two values: handleInput sets
 * scrollTarget, update eases scrollOffset toward it each tick, and drawItems translates by
 * scrollOffset. resetScroll links a page request to the onResume its reply triggers and decides
 * whether the view returns to the top. setItems must run before any paint or input, because it
 * sets items and rowHeight.
 */
package app.game;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Paged player list. mode picks the list type: 2 and 3 never page, 5 is a name search, and 0 or
 * below selects status list -mode.
 */
public final class PlayerListScreen extends BaseScreen2
	implements CommandListener2
{
	/**
	 * Index of the highlighted row; key wrapping and tap clamping move it within items.
	 */
	public int selectedIndex;
	public int scrollTarget;
	public int scrollOffset;
	private int scrollStep;
	/**
	 * The page the shown rows belong to, set from the reply; next and previous ask for this page
	 * plus or minus one.
	 */
	public int page;
	/**
	 * Largest scroll offset, computed in setItems; it is 0 when all rows fit.
	 */
	public int maxScroll;
	public String title;
	/**
	 * PlayerEntry rows of the current page.
	 */
	public Vector items;

	public int mode = 0;
	private Command2 cmdAddFriend = new Command2(Strings.addFriendLabel(), this, 1, null);
	private Command2 cmdRemoveFriend= new Command2(Strings.removeFriendLabel(), this, 3, null);
	/**
	 * Its code 4 reloads the page; it is the left command everywhere but the friend list.
	 */
	public Command2 cmdReload= new Command2(Strings.menuLabel(), this, 4, null);
	private Command2 cmdNextPage= new Command2(Strings.nextPageLabel(), this, 5, null);
	private Command2 cmdMessage= new Command2(Strings.messageLabel(), this, 6, null);

	private String[] titles = Strings.listTitles();

	private int rowHeight;
	/**
	 * Set by paging requests, cleared by a reload, and read by the next onResume.
	 */
	private boolean resetScroll;
	private int dragStartX;
	private int dragStartOffset = 0;
	private boolean dragging = false;
	/**
	 * The reply's grouped flag; in the friend list it adds the invite and message commands.
	 */
	public boolean acceptable = false;

	/**
	 * Each call moves a quarter of the remaining distance. Because >> rounds down, a positive gap
	 * under 4 gives a step of 0, so the offset can stop up to 3 px short. A negative gap always
	 * moves at least 1.
	 */
	public final void smoothScroll()
	{
		if (scrollOffset != scrollTarget)
		{
			scrollStep = scrollTarget - scrollOffset;
			// Example: a gap of 40 moves 10, 7, 5, 4, 3, 2, 2, then 1 four times, and stops at 37,
			// 3 short.
			scrollStep = scrollStep >> 2;
			scrollOffset += scrollStep;
		}
	}

	private void confirmNext()
	{
		// The next onResume resets the selection and scroll to the top, once the new page arrives.
		resetScroll = true;

		// Modes 2 and 3 are single-page lists, so nothing is requested, though resetScroll stays
		// set.
		if (mode == 2 
			|| mode == 3)
			return;
		else if (mode <= 0){
			// Status lists are requested without a waiting message, unlike the other lists here.
			NetworkSession.getInstance().requestStatusList((byte) -mode,
				page + 1);
			return;
		}
		else if (mode == 5){
			// A search pages with the name still held in the shared input dialog.
			NetworkSession.getInstance().requestByName((byte) (page+1), Manager.inputDialog.input.text);
			Manager.showWaiting(Strings.loadingText());
			return;
		}

		NetworkSession.getInstance().requestList(page + 1);
		Manager.showWaiting(Strings.loadingText());
	}

	private void confirmPrev()
	{
		resetScroll = true;
		// Paging back stops at the first page, 0.
		if (mode == 2
			|| mode == 3 || page <= 0)
			return;

		else if (mode <= 0){
			NetworkSession.getInstance().requestStatusList((byte) -mode,
				page - 1);
			return;
		}

		else if (mode == 5){
			NetworkSession.getInstance().requestByName((byte) (page-1), Manager.inputDialog.input.text);
			Manager.showWaiting(Strings.loadingText());
			return;
		}


		NetworkSession.getInstance().requestList(page - 1);
		Manager.showWaiting(Strings.loadingText());


	}

	public final void paint(Graphics g)
	{
		// drawItems leaves a narrower clip behind; setting the full clip here lets the background
		// and header cover the whole screen.
		g.setClip(0, 0, Manager.s_screen_w, Manager.s_screen_h);
        GraphicsUtil.resetGraphics(g);
        Background.paint(g);
        // Tiles at each multiple of 32 up to and including the width, so the last tile reaches the
        // right edge.
        for (int i = 0; i <= Manager.s_screen_w; i += 32)
			g.drawImage(Icons.groundTile, i, Manager.s_screen_h - 62, 0);

        g.setColor(0x157ABA);
        // A header band 25 px down, where the column headers at y 28 sit.
        g.fillRect(0, 25, Manager.s_screen_w, BaseScreen2.headerHeight);

		if (mode != 5)
		{
			if (mode > 0)
			{
				// Positive modes index listTitles for the heading.
				Fonts.titleFont.drawString(g, titles[mode], Manager.s_screen_w / 2, 3, Graphics.HCENTER | Graphics.TOP);

				Fonts.boldFont.drawString(g, Strings.listHeader(), 10, 28, 0);
			}
			else
			{
				// Mode 0 or below picks the status heading by -mode, and the page title sits at
				// the right of the header.
				Fonts.titleFont.drawString(g, StringTable.values[7][-mode], Manager.s_screen_w / 2, 3, Graphics.HCENTER | Graphics.TOP);
				// The point icon marks only the heading that equals this string.
				if (StringTable.values[7][-mode].equals("DANH DỰ"))
					g.drawImage(BaseScreen2.pointIcon, Manager.s_screen_w / 2 - 60, 4, 0);

				Fonts.boldFont.drawString(g, Strings.listHeader(), 10, 28, 0);
				Fonts.boldFont.drawString(g, title, Manager.s_screen_w - 10, 28, 1);
			}

		}
		else
		{
			String s = Manager.inputDialog.input.text;

			Fonts.titleFont.drawString(g, Strings.searchTitle(), 10, 3, 0);
			
			// A name wider than the screen minus 10 px margins keeps only its first wrapped line,
			// followed by "...".
			if (Fonts.boldFont.getWidth(s) > Manager.s_screen_w - 20)
			{
				String[] lines = Fonts.boldFont.splitLines(s, (Manager.s_screen_w - 20));
				s = lines[0] + "...";
			}
			Fonts.boldFont.drawString(g, s, 10, 28, 0);
		}
		// An empty list draws nothing more than the friend list's three-line hint.
		if (items.size() == 0)
		{
			if (mode == 2)
			{
				Fonts.normalFont.drawString(g, Strings.noFriendsLine1(), Manager.centerX, 50, 2);
				Fonts.normalFont.drawString(g, Strings.noFriendsLine2(), Manager.centerX, 75, 2);
				Fonts.normalFont.drawString(g, Strings.noFriendsLine3(), Manager.centerX, 90, 2);
			}
		}

		drawItems(g);
        super.paint(g);
	}

	private void drawItems(Graphics g)
	{
		int cur = 0;

		// Moves below the header, clips to the list area, then shifts by the scroll offset.
		// Everything after this is drawn in list coordinates.
		g.translate(0, BaseScreen2.headerHeight + 25);
		// The clip height leaves room for the 25 px title area, the header and a 21 px band at the
		// bottom.
		g.setClip(0, 1, Manager.s_screen_w, Manager.s_screen_h - 25 - 21 - BaseScreen2.headerHeight);
		g.translate(0, -scrollOffset);
		for (int i = 0; i < items.size(); i++)
		{
			// The highlight is painted even when the row itself is skipped as off-screen.
			if (i == selectedIndex)
			{
				g.setColor(0xFFD200);
				g.fillRect(0, cur, Manager.s_screen_w, rowHeight);
			}
			// Draws only rows that overlap the visible window worked out from the current
			// translation.
			if (i * rowHeight + rowHeight > -g.getTranslateY() && i * rowHeight < -g.getTranslateY() + BaseScreen2.height)
			{
				PlayerEntry player = (PlayerEntry) items.elementAt(i);
				String s = player.name;
				// Modes 2 and 5 push the title 9 px right to make room for the status icon at x
				// 33.
				int add = mode == 2 || mode == 5 ? 9 : 0;

				 // The title line is the rank, a dot and the level title: rank 12, level 4 at 60%
				 // reads 12., then the title, then (4+60%); a negative percent shows its own minus
				 // sign.
				 String chucdanh = String.valueOf(player.rank) + "." + PlayerEntry.levelTitles[player.level];
				 // Level 0 shows no level or percent suffix.
				 if (player.level != 0)
					chucdanh = chucdanh + " (" + player.level + (player.expPercent >= 0 ? "+" : "") + player.expPercent + "%)";

				 Fonts.normalFont.drawString(g, chucdanh, 30 + add, cur + 3, 0);
				
				if (player.tag != null && player.tag != "")
					Fonts.normalFont.drawString(g, player.tag, Manager.s_screen_w - 5, cur + 19, 1);
				 
				// A row with an icon moves the name 15 px to the right of it.
				if (player.icon != null)
				{
					g.drawImage(player.icon, 30, cur + 20, 0);
					Fonts.normalFont.drawString(g, s, 45, cur + 19, 0);
				}
				else
					Fonts.normalFont.drawString(g, s, 30, cur + 19, 0);

				// The avatar and the badge sit higher in search rows, at 30 and 5 instead of 35
				// and 10.
				LabelDrawer.draw(player.avatarId, 0, 15, cur + (mode != 5 ? 35 : 30), 2, player.isOnline, g);

				Icons.drawLevelBadge(player.level, 15, cur + (mode != 5 ? 10 : 5), Graphics.VCENTER | Graphics.HCENTER, g);

				if (mode == 2 || mode == 5)
				{
					g.drawImage(Icons.statusIcons[player.isOnline ? 0: 1], 33, cur + 12, Graphics.VCENTER | Graphics.HCENTER);
				}
				
				// Search rows add the two info lines and the point total on the right.
				if (mode == 5)
				{
					 Fonts.normalFont.drawString(g, 
						player.info,
						5, cur + 35, 0);

					
					 Fonts.normalFont.drawString(g, 
						player.extraInfo,
						5, cur + 51, 0);

					g.drawImage(BaseScreen2.pointIcon, Manager.s_screen_w - 5, cur + 20, Graphics.TOP | Graphics.RIGHT);
					Fonts.normalFont.drawString(g, String.valueOf(player.points), Manager.s_screen_w - 10, cur + 40, 1);

				}
				
			}
			// cur advances for skipped rows too, so it always equals i * rowHeight.
			cur += rowHeight;
		}
	}

	public final void handleInput()
	{
        super.handleInput();
		boolean movedIndex = false;
		// Only one key is handled per frame. Up and down wrap around, and left and right change
		// the page.
		if (Manager.keys[8])
		{
			// Each key is cleared once it is used, so nothing else reading keys this tick acts on
			// it again.
			Manager.keys[8] = false;
			selectedIndex++;
			if (selectedIndex == items.size())
				selectedIndex = 0;

			movedIndex = true;
		}
		else if (Manager.keys[2])
		{
			Manager.keys[2] = false;
			selectedIndex--;
			if (selectedIndex < 0)
				selectedIndex = items.size() - 1;

			movedIndex = true;
		}
		else if (Manager.keys[4])
		{
			Manager.keys[4] = false;
			confirmPrev();
		}
		else if (Manager.keys[6])
		{
			Manager.keys[6] = false;
			confirmNext();
		}
		if (movedIndex)
		{
			// Clamped to 0..maxScroll. The first and last rows jump straight there instead of
			// easing.
			scrollTarget = selectedIndex * rowHeight - (Manager.visibleHeight - 3 * BaseScreen2.headerHeight);
			if (scrollTarget < 0)
				scrollTarget = 0;

			if (scrollTarget > maxScroll)
				scrollTarget = maxScroll;

			if (selectedIndex == items.size() - 1 
					|| selectedIndex == 0)
				scrollOffset = scrollTarget; // no scroll
		}

		if (Manager.pointerDragging)
		{

			if (!dragging)
			{
				// The first tick of a drag records the offset and the x position the drag starts
				// from.
				dragStartOffset = scrollOffset;
				dragging = true;
				dragStartX = Manager.pointerX;
			}
			// Dragging up increases the offset by the distance moved since the press.
			scrollTarget = dragStartOffset + (Manager.pointerPressY - Manager.pointerY);

			if (scrollTarget > maxScroll)
				scrollTarget = maxScroll;
			if (scrollTarget < 0)
				scrollTarget = 0;

		}
		else
			dragging = false;
		if (Manager.pointerReleased)
		{
			dragging = false;
			
			// A rightward swipe over 50 px goes to the next page.
			if (Math.abs(Manager.pointerX - dragStartX) > 50) // horizontal swipe changes the page
			{
				if (Manager.pointerX > dragStartX)
					confirmNext();
				else
					confirmPrev();

				// The swipe returns before the tap check, so a page change never also selects a
				// row.
				return;
			}

			int d = Manager.pointerPressY - Manager.pointerY;
			// Only taps above the footer band count.
			if (Manager.isPointerIn(0, 0, BaseScreen2.width, Manager.s_screen_h - BaseScreen2.footerHeight) && Math.abs(d) < 10)
			{
				// A tap, meaning under 10 px of movement, picks a row. With rowHeight 40,
				// headerHeight 20, scrollTarget 0 and pointerY 130, (130-40)/40 = row 2. Tapping
				// the row that is already selected fires its command before the index is clamped.
				int i = (scrollTarget + Manager.pointerY - 2 * BaseScreen2.headerHeight) / rowHeight;
				if (i == selectedIndex)
				{
					if (super.centerCommand != null)
						super.centerCommand.perform();
					else if (super.leftCommand != null)
						super.leftCommand.perform();
				}

				// A tap below the last row or above the first clamps to the nearest row.
				selectedIndex = i;
				if (selectedIndex < 0)
					selectedIndex = 0;
				if (selectedIndex >= items.size())
					selectedIndex = items.size() - 1;
			}

		}
	}

	public final void update()
	{
        // Scroll easing runs once per tick, after handleInput has set the target.
        Background.update();
		smoothScroll();
	}

	public final void onResume(BaseScreen2 prev)
	{
		// Only a paging request sets resetScroll; a reload clears it, so the view stays where it
		// was.
		if (resetScroll)
		{
			scrollTarget = 0;
			scrollOffset = 0;
			selectedIndex = 0;
		}
		super.onResume(prev);
		// Requests avatars for every item on each resume.
		for (int i = 0; i < items.size(); i++)
		{
			PlayerEntry player = (PlayerEntry) items.elementAt(i);
			// Repeats cost nothing, because loadAvatar sends nothing for an id it has already
			// asked for.
			NetworkSession.getInstance().loadAvatar(player.avatarId);
		}
	}
	
	public final void setItems(int mode, Vector rows, boolean grouped)
	{
		this.mode = mode;
		items = rows;
		acceptable = grouped;
		// The selection goes back to the top of the new rows.
		selectedIndex = 0;
		if (maxScroll < 0)
			maxScroll = 0;
		// A grouped friend list makes the centre command an invite; otherwise it opens a message.
		if (mode == 2 && grouped)
			super.centerCommand = new Command2(Strings.inviteLabel(), this, 10, null);
		else
			super.centerCommand = cmdMessage;
		// The friend list's left command opens the menu of case 8; other lists reload.
		if (mode == 2)
			super.leftCommand = new Command2(Strings.menuLabel(), this, 8, null);
		else
			super.leftCommand = cmdReload;
		super.rightCommand = new Command2(Strings.backLabel(), this, 9, null);
		// Search rows are 70 px tall to fit two more info lines.
		rowHeight = 40 + (mode != 5 ? 0 : 30);
		// rowHeight must be set first. With 10 rows of 40, screen height 320, header 20 and footer
		// 20: 400 - 260 + 10 = 150.
		maxScroll = items.size() * rowHeight - (Manager.s_screen_h - (BaseScreen2.headerHeight << 1) - BaseScreen2.footerHeight) + 10;
		if (maxScroll < 0)
			maxScroll = 0;
	}

    public final void onCommand(int code, Object data)
        {
			PlayerEntry player;
        // The codes match the Command2 objects built in this class: 1 and 2 add a friend, 3
        // removes one, 4 reloads, 5 goes to the next page, 6 and 7 send a message, 8 opens the
        // menu, 9 goes back, 10 invites.
        switch (code)
        {
			case 1:
			{
				// Opens the shared input dialog with this screen and code 2, which handles the
				// typed name.
				Manager.inputDialog.open(Strings.addFriendPrompt(),
					this, 2, null, Manager.instance, 0, null, 3);
				Manager.currentDialog = Manager.inputDialog;
				return;
			}
			case 2:
			{
				// Names shorter than 4 characters are rejected before anything is sent.
				if (! (Manager.inputDialog.input.text.length() >= 4))
				{
					Manager.showAlert(Strings.nameTooShortText());
					return;
				}
				
				Manager.showWaiting(Strings.addingFriendText());
				NetworkSession session = NetworkSession.getInstance();
				String name = Manager.inputDialog.input.text;
				// The friend request is built by hand with command byte 36 and the name as UTF.
				Packet msg = new Packet((byte) 36);
				try
				{
					msg.data.writeUTF(name);
				}
				catch (IOException e)
				{
				}
				session.connection.send(msg);
				msg.close();
				return;
			}
			case 3:
			{
				NetworkSession session = NetworkSession.getInstance();
				// Removes the selected row's player by id with command 33, so a row must be
				// selected.
				int friendId = ((PlayerEntry) items.elementAt(selectedIndex)).id;
				Packet msg = new Packet((byte) 33);
				try
				{
					msg.data.writeInt(friendId);
				}
				catch (IOException e)
				{
				}
				session.connection.send(msg);
				msg.close();
				Manager.showWaiting(Strings.removingFriendText());
				return;
			}
			case 4:
			{
				// Reloads the current page while keeping the scroll position.
				resetScroll = false;
				// Status lists reload without a waiting message.
				if (mode <= 0){
					NetworkSession.getInstance().requestStatusList((byte) -mode, page);
					return;
				}
				else if (mode == 3)
				{
					// The invite list reloads by asking for it again.
					NetworkSession.getInstance().partyRequest(true, -1);
					Manager.showWaiting(Strings.loadingText());
					return;
					
				}
				else if (mode == 5)
				{
					NetworkSession.getInstance().requestByName((byte) page, Manager.inputDialog.input.text);
					Manager.showWaiting(Strings.loadingText());
					return;
				}

				NetworkSession.getInstance().requestList(page);                
                Manager.showWaiting(Strings.loadingText());
				return;

			}
			case 5:
			{
				confirmNext();
				return;
			}
			case 6:
			{
				if (selectedIndex < 0 || selectedIndex >= items.size())
					return;

				// While the wait from the last message is still running, a new message is refused.
				if (Manager.messageCooldown > 0)
				{
					Manager.showAlert(Strings.messageCooldownText());
					return;
				}

				player = (PlayerEntry) items.elementAt(selectedIndex);
				// The prompt names the recipient, and code 7 comes back with the typed text.
				Manager.inputDialog.open(Strings.messagePrompt() + player.name + ":", this,
					7, null, Manager.instance, 0, null,
					0);
				Manager.currentDialog = Manager.inputDialog;
				return;
			}
			case 7:
			{
				// The message goes to the row that is still selected when the dialog returns.
				player = (PlayerEntry) items.elementAt(selectedIndex);
				String content = Manager.inputDialog.input.text;
				// An empty message is dropped without any alert.
				if (content.length() == 0)
					break;
				
				NetworkSession.getInstance().sendMessage(player.id, content);
				Manager.showAlert(Strings.messageSentText());
				return;
			}
			case 8:
			{
				Vector v = new Vector();
				if (mode == 2)
				{
					v.addElement(cmdAddFriend);
					// Commands that act on a friend are offered only when a row is selected.
					// cmdMessage also needs acceptable.
					if (!(selectedIndex < 0 || selectedIndex >= items.size()))
					{
						if (acceptable)
						v.addElement(cmdMessage);
						
						v.addElement(cmdRemoveFriend);
					}
				}
				else
				{
					// Other lists offer reload and next page.
					v.addElement(cmdReload);
					v.addElement(cmdNextPage);
				}
				Manager.menu.show(v, 0);
				return;
			}
			case 9:
			{
				Manager.currentDialog = null;
				// Back closes any dialog and leaves through previousScreen.
				BaseScreen2.previousScreen.onExit();
				return;
			}
			case 10:
			{
				if (items == null)
					return;
				int i = selectedIndex;
				if (i < 0 || i >= items.size())
					return;
				PlayerEntry friend = (PlayerEntry) items.elementAt(i);
				
				// Invites the selected friend by id, after checks for empty items and an
				// out-of-range selection.
				NetworkSession.getInstance().partyRequest(false, friend.id);
				Manager.showAlert(Strings.inviteSentText());
				break;
			}
           }
        }
};
