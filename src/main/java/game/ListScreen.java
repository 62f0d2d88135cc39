/*
 * Paged, scrollable list of player entries whose title, row layout, soft commands and network
 * requests depend on mode. Values up to 0 are leaderboards for category -mode, and 5 is a search
 * on the input dialog's text. Modes 2 and 3 never page, and other modes request plain pages. setup
 * installs the entries and commands and sizes the scroll range. tick turns keys, drags, swipes and
 * taps into selection, scrolling and paging, update eases the scroll, and paint draws the header
 * and the rows in view. handleAction runs the commands by id, and paging sets needsRefresh so the
 * next onShow(Screen) starts at the top.
 */
package game;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListScreen extends Screen implements ActionListener
{
  
  public Vector items;
  /**
   * Checked throughout: 5 adds taller rows with summary, details and price, 2 and 5 add an online
   * icon and indent, and 2 has its own options menu and empty-list notice.
   */
  public int mode;  
  
  public int selected;

  public int maxScroll;
  
  public int scrollOffset;
  public int scrollTarget;
  private int rowHeight;
  
  private int scrollStep;
  /**
   * With mode 2, turns the center command into Invite and adds Message to the options menu.
   */
  public boolean grouped;  
  
  private Command2 addFriendCommand; 
  private Command2 removeFriendCommand; 
  private Command2 nextPageCommand; 
  public Command2 reloadCommand; 
  private Command2 messageCommand; 
  
  /**
   * Titles indexed by a positive mode in paint.
   */
  private String[] labels; 
  public String title; 
  /**
   * Set from outside; advance and retreat request page plus or minus 1 without changing this
   * field.
   */
  public int page; 
  
  /**
   * Set by paging and cleared by Reload; when set, onShow(Screen) resets scroll and selection to
   * the top.
   */
  private boolean needsRefresh; 
  
  private int savedScroll;
  /**
   * Pointer x when the current drag began, compared on release to detect a horizontal swipe.
   */
  private int savedDragX;
  private boolean dragging;
  
  public ListScreen()
  {
    this.mode = 0;
    this.addFriendCommand = new Command2(Strings.addFriendLabel(), this, 1, null);
    this.removeFriendCommand = new Command2(Strings.removeFriendLabel(), this, 3, null);
    this.reloadCommand = new Command2(Strings.optionsLabel(), this, 4, null);
    this.nextPageCommand = new Command2(Strings.nextLabel(), this, 5, null);
    this.messageCommand = new Command2(Strings.messageLabel(), this, 6, null);
    this.labels = Strings.listTitles();
    this.savedScroll = 0;
    this.dragging = false;
    this.grouped = false;
  }
  
  public final void updateScroll()
  {
    if(this.scrollOffset != this.scrollTarget)
    {
      // Moves a quarter of the gap, rounded down, so a gap of 100 moves 25. A positive gap of 1 to
      // 3 gives a step of 0, while any negative gap moves at least 1.
      this.scrollStep = this.scrollTarget - this.scrollOffset >> 2;
      this.scrollOffset += this.scrollStep;
    }
  }
  
  /**
   * Sets needsRefresh even in modes 2 and 3, where nothing is requested. For leaderboards, mode -2
   * on page 3 requests category 2, page 4. Only search and plain pages show the waiting indicator.
   */
  private void advance()
  {
    needsRefresh = true;
    if(mode == 2 || mode == 3)
    {
      return;
    }
    if(mode <= 0)
    {
      GameClient.getInstance().requestLeaderboard((byte)-mode, page + 1);
      return;
    }
    if(mode == 5)
    {
      GameClient.getInstance().requestSearch((byte)(page + 1), InputState.inputDialog.textField.text);
      InputState.showWaiting(Strings.loadingText());
      return;
    } else
    {
      GameClient.getInstance().requestPage(page + 1);
      InputState.showWaiting(Strings.loadingText());
      return;
    }
  }
  
  private void retreat()
  {
    needsRefresh = true;
    if(!(mode == 2 || mode == 3))
    {
      // Paging back stops at the first page, 0.
      if(page <= 0)
        return;
      if(mode <= 0)
      {
        GameClient.getInstance().requestLeaderboard((byte)-mode, page - 1);
        return;
      }
      if(mode == 5)
      {
        GameClient.getInstance().requestSearch((byte)(page - 1), InputState.inputDialog.textField.text);
        InputState.showWaiting(Strings.loadingText());
        return;
      } else
      {
        GameClient.getInstance().requestPage(page - 1);
        InputState.showWaiting(Strings.loadingText());
        return;
      }
    }
  }
  
  public final void paint(Graphics graphics)
  {
    // paintRows narrows the clip, so it is widened to the full screen here before the background
    // is drawn.
    graphics.setClip(0, 0, InputState.width, InputState.height);
    Backdrop.paint(graphics);
    Effects.paint(graphics);
    // Ground tiles every 32 pixels, the last one starting at or before the right edge.
    for(int x = 0; x <= InputState.width; x += 32)
    {
      graphics.drawImage(Icons.groundTile, x, InputState.height - 62, 0);
    }
    graphics.setColor(1407674);
    graphics.fillRect(0, 25, InputState.width, Screen.barHeight);
    
    if(mode == 5)
    {
      String query = InputState.inputDialog.textField.text;
      Fonts.title.drawString(graphics, Strings.searchTitle(), 10, 3, 0);
      
      if(Fonts.caption.getWidth(query) > InputState.width - 20)
        query = new StringBuffer(Fonts.caption.wrap(query, (InputState.width-20))[0]).append("...").toString();
      Fonts.caption.drawString(graphics, query, 10, 28, 0);
    }
    else if(mode > 0)
    {
      Fonts.title.drawString(graphics, labels[mode], InputState.width / 2, 3, 17);
      Fonts.caption.drawString(graphics, Strings.listHeader(), 10, 28, 0);

    } else
    {
      // Leaderboard titles come from Labels.entries[7] indexed by -mode, so mode 0 uses index 0.
      Fonts.title.drawString(graphics, Labels.entries[7][-mode], InputState.width / 2, 3, 17);
      if(Labels.entries[7][-mode].equals("DANH D\u1ef0"))
      {
        graphics.drawImage(Screen.coinIcon, InputState.width/2 - 60, 4, 0);
      }
      Fonts.caption.drawString(graphics, Strings.listHeader(), 10, 28, 0);
      Fonts.caption.drawString(graphics, title, InputState.width - 10, 28, 1);
    }
    
    // The three-line empty notice appears only in mode 2.
    if(items.size() == 0 && mode == 2)
    {
        Fonts.regular.drawString(graphics, Strings.emptyListTitle(), InputState.halfWidth, 50, 2);
        Fonts.regular.drawString(graphics, Strings.emptyListHint(), InputState.halfWidth, 75, 2);
        Fonts.regular.drawString(graphics, Strings.emptyListNote(), InputState.halfWidth, 90, 2);
    }
    
    paintRows(graphics);

    super.paint(graphics);
  }
  
  
  private void paintRows(Graphics graphics)
  {
    // The origin moves below the header bar. The clip keeps rows out of the header and the
    // 21-pixel bottom strip, and the last translate applies scrolling.
    graphics.translate(0, Screen.barHeight+25);
    graphics.setClip(0, 1, InputState.width, InputState.height-25-21-Screen.barHeight);
    graphics.translate(0, -scrollOffset);
    
    int y = 0;
    for(int row = 0; row < items.size(); row++)
    {
      // The highlight is filled before the visibility test, so it is drawn whichever row is
      // selected.
      if(row == selected)
      {
        graphics.setColor(16765440);
        graphics.fillRect(0, y, InputState.width, rowHeight);
      }
      
      // Only rows inside the visible area are drawn
      if(row * rowHeight + rowHeight > -graphics.getTranslateY() && row * rowHeight < -graphics.getTranslateY() + Screen.screenHeight)
      {
        ListEntry entry = (ListEntry)this.items.elementAt(row);
        
        String name = entry.name;
        
        // Modes 2 and 5 indent the heading 9 pixels to clear the online icon drawn at x 33.
        int offset = (mode == 2 || mode == 5) ? 9 : 0;
        String heading = new StringBuffer(String.valueOf(entry.rank)).append(".").append(ListEntry.levelNames[entry.level]).toString();
        // Nonzero levels append the level and signed percent: rank 3, level 5 and 20 percent give
        // "3." plus the level name and " (5+20%)", while -5 percent gives " (5-5%)".
        if(entry.level != 0) heading = new StringBuffer(heading).append(" (").append(entry.level).append(entry.levelPercent >= 0 ? "+" : "").append(entry.levelPercent).append("%)").toString();
        Fonts.regular.drawString(graphics, heading, 30+offset, y+3, 0);
      
        if(entry.statusText != null && entry.statusText != "")
        {
          Fonts.regular.drawString(graphics, entry.statusText, (InputState.width-5), y+19, 1);
        }
        if (entry.badge != null)
        {
          // A badge pushes the name from x 30 to 45.
          graphics.drawImage(entry.badge, 30, y + ((20)), 0);
          Fonts.regular.drawString(graphics, name, 45, y + ((19)), 0);
        } else
        {
          Fonts.regular.drawString(graphics, name, 30, y + ((19)), 0);
        }
        // In mode 5 the character and level icons sit 5 pixels higher to leave room for the extra
        // lines.
        ItemIcons.draw(entry.characterId, 0, 15, y + (mode != 5 ? 35 : 30), 2, entry.equipment, graphics);
        Icons.drawLevel(entry.level, 15, y + (mode != 5 ? 10 : 5), Graphics.VCENTER | Graphics.HCENTER, graphics);
        if(mode == 2 || mode == 5)
        { 
          graphics.drawImage(Icons.statusIcons[entry.online ? 0 : 1], 33, y + 12, Graphics.VCENTER | Graphics.HCENTER);
        }
        if (mode == 5)
        {
            // Mode 5 rows are 70 pixels tall, which fits summary, details and the price under the
            // coin icon.
            Fonts.regular.drawString(graphics, entry.summary, 5, y+35, 0);
            Fonts.regular.drawString(graphics, entry.details, 5, y+51, 0);
            graphics.drawImage(Screen.coinIcon, (InputState.width - 5), y+20, Graphics.TOP | Graphics.RIGHT);
            Fonts.regular.drawString(graphics, String.valueOf(entry.price), (InputState.width - 10), y+40, 1);
        }
      }
      
      y += rowHeight;
    }

  }
  
  
  public final void tick()
  {
    super.tick();
    
    boolean moved = false;
    
    // The else-if chain handles at most one key per tick: 8 and 2 move the selection with
    // wraparound, and 4 and 6 page.
    if(InputState.keyPressed[8])
    {
      InputState.keyPressed[8] = false;  
      selected++;  
      if(selected == items.size()) selected = 0;
      moved = true;
    } else if(InputState.keyPressed[2])
    {
        InputState.keyPressed[2] = false;
        selected--;
        if(selected < 0) selected = items.size() - 1;
        moved = true;
    } else if(InputState.keyPressed[4])
    {
      InputState.keyPressed[4] = false;  
      retreat();
      
    } else if(InputState.keyPressed[6]) 
    {
      InputState.keyPressed[6] = false;  
      advance();
    }
    
    if(moved)
    {
      // Puts the selected row near mid-screen: with rowHeight 40, selected 10, halfHeight 160 and
      // barHeight 20 the target is 400 - 100 = 300, then clamped to 0..maxScroll.
      scrollTarget = selected * rowHeight - (InputState.halfHeight - 3 * Screen.barHeight);
      if(scrollTarget < 0) scrollTarget = 0;
      if(scrollTarget > maxScroll) scrollTarget = maxScroll;
      // At the first or last row the offset jumps straight to the target, so wrapping from last to
      // first does not animate across the whole list.
      if(selected == items.size() - 1 || selected == 0) scrollOffset = scrollTarget;
    }
    
    if(InputState.pointerDragged)
    {
      if(!dragging)
      {
        savedScroll = scrollOffset;  
        dragging = true; 
        savedDragX = InputState.pointerX;
      }
      // Dragging up raises the target by the vertical distance from the press point.
      scrollTarget = savedScroll + (InputState.pressY - InputState.pointerY);
      if(scrollTarget > maxScroll) scrollTarget = maxScroll;
      if(scrollTarget < 0) scrollTarget = 0;
    } else
    {
      // A press that opened a dialog left its release to the dialog, so its drag ends here.
      dragging = false;
    }
    
    if(InputState.pointerReleased)
    {
      dragging = false;
      // A long horizontal swipe changes the page
      if(Math.abs(InputState.pointerX - savedDragX) > 50)
      {
        // Moving right by more than 50 pixels advances; moving left retreats.
        if(InputState.pointerX > savedDragX)
          advance();
        else
          retreat();
      } else
      {
        int dragDistance = InputState.pressY - InputState.pointerY;
        // A tap is a release above the footer with under 10 pixels of vertical travel.
        if(InputState.isPointerInside(0, 0, Screen.screenWidth, InputState.height-Screen.footerHeight) 
        && Math.abs(dragDistance) < 10)
        {
            int listTop = 2 * Screen.barHeight;
            // Row under the pointer, counted from 2 * barHeight: with scrollTarget 80, pointerY
            // 140, barHeight 20 and rowHeight 40, (80 + 140 - 40) / 40 = 4.
            int tappedRow = (scrollTarget + InputState.pointerY - listTop) / rowHeight;
            
            // Tapping the already selected row triggers its command
            if(tappedRow == selected)
            {
              if(centerCommand != null)
                centerCommand.perform();
              else if(leftCommand != null)
                leftCommand.perform();
            }
            
            // The tapped row is selected after any command has run, then clamped to the list; with
            // no entries it ends as -1.
            selected = tappedRow;
            if(selected < 0) selected = 0;
            if(selected >= items.size()) selected = items.size() - 1;
        }
      }
    }
    
  }
  
  
  public final void update()
  {
    Effects.update();
    updateScroll();
  }

  
  public final void onShow(Screen previous)
  {
    // Reset only after paging; Reload clears needsRefresh, so it keeps the current position.
    if (needsRefresh)
    {
      scrollOffset = 0;
      scrollTarget = 0;
      selected = 0;
    }
    super.onShow(previous);
    
    // Requests each entry's character by characterId every time the screen is shown.
    for(int row = 0; row < items.size(); row++)
    {
        ListEntry entry = (ListEntry)items.elementAt(row);
        GameClient.getInstance().requestCharacter(entry.characterId);
    }
  }
  
  /**
   * Selection returns to 0, but scrollOffset and scrollTarget keep their values.
   */
  public final void setup(int mode, Vector items, boolean grouped)
  {
    this.mode = mode;
    this.items = items;
    this.grouped = grouped;
    selected = 0;
    if(maxScroll < 0) maxScroll = 0;
    
    // Mode 2 with grouped gets Invite (action 10) in the center, and every other case gets
    // Message.
    if(mode == 2 && grouped)
      centerCommand = new Command2(Strings.inviteLabel(), this, 10, null);
    else
      centerCommand = messageCommand;
    
    if(mode == 2)
      leftCommand = new Command2(Strings.optionsLabel(), this, 8, null);  
    else
      leftCommand = reloadCommand;
    rightCommand = new Command2(Strings.closeLabel(), this, 9, null);
    rowHeight = 40;
    
    if(mode == 5) rowHeight += 30;
       
    // Scroll range is total row height minus the area between two bars and the footer, plus 10: 10
    // rows of 40 with height 320, barHeight 20 and footerHeight 30 give 400 - 250 + 10 = 160.
    maxScroll = (rowHeight*items.size() - (InputState.height - ((Screen.barHeight<<1) + Screen.footerHeight))) + 10;
    if(maxScroll < 0) maxScroll = 0;
  }
  
  
  public final void handleAction(int action, Object data)
  {
    switch(action)
    {
      case 1:  
        // Registers this screen with action 2, so case 2 checks the entered name.
        InputState.inputDialog.open(Strings.enterNamePrompt(), this, 2, null, InputState.instance, 0, null, 3);
        InputState.activeDialog = InputState.inputDialog;
        break;
      case 2:  
        // Names under 4 characters are refused before anything is sent, and exactly 4 passes.
        if(InputState.inputDialog.textField.text.length() < 4)
        {
          InputState.showAlert(Strings.nameTooShortText());
        } else
        {
          InputState.showWaiting(Strings.requestSentText());
          GameClient client = GameClient.getInstance();
          String enteredName = InputState.inputDialog.textField.text;
          // The name goes out as a single UTF string in message type 36, and cleanup follows the
          // send.
          Message nameMessage = new Message((byte)36);
          try
          {
            nameMessage.writer.writeUTF(enteredName);
          } catch(IOException e)
          {
          }
          client.connection.send(nameMessage);
          nameMessage.cleanup();
        }
        break;
      case 3: 
        GameClient client = GameClient.getInstance();
        int entryId = ((ListEntry)items.elementAt(selected)).id;
        // Sends the selected entry's id as an int in message type 33.
        Message idMessage = new Message((byte)33);
        try
        {
          idMessage.writer.writeInt(entryId);
        } catch(IOException e)
        {
        }
        client.connection.send(idMessage);
        idMessage.cleanup();
        InputState.showWaiting(Strings.actionSentText());
        break;
      case 4:  
        // Reload asks for the same page again and clears needsRefresh, so the next onShow keeps
        // scroll and selection.
        needsRefresh = false;
        if(mode <= 0)
          GameClient.getInstance().requestLeaderboard((byte)-mode, page);
        else
            if(mode == 3)
            {
              // In mode 3, Reload sends invite(true, -1) rather than a page request.
              GameClient.getInstance().invite(true, -1);
              InputState.showWaiting(Strings.loadingText());
            }
            else if(mode == 5)
            {
                GameClient.getInstance().requestSearch((byte)page, InputState.inputDialog.textField.text);
                InputState.showWaiting(Strings.loadingText());
            }
            else
            {
                GameClient.getInstance().requestPage(page);
                InputState.showWaiting(Strings.loadingText());
            }
        break;
      case 5:  
        advance();
        break;
      case 6:  
        // Message needs a valid selection and is refused with an alert while InputState.lockCount
        // is above 0.
        if(selected >= 0 && selected < items.size())
        {
          if(InputState.lockCount > 0)
          {
            InputState.showAlert(Strings.messageBlockedText());
            break;
          }
          ListEntry recipient = (ListEntry)items.elementAt(selected);
          // The dialog reports back with action 7, handled below.
          InputState.inputDialog.open(new StringBuffer(Strings.messagePromptPrefix()).append(recipient.name).append(":").toString(), this, 7, null, InputState.instance, 0, null, 0);
          InputState.activeDialog = InputState.inputDialog;
        }
        break; 
      case 7:  
        ListEntry target = (ListEntry)items.elementAt(selected);
        String text;
        // Empty text sends nothing and shows no alert.
        if((text = InputState.inputDialog.textField.text).length() != 0)
        {
          GameClient.getInstance().sendChat(target.id, text);
          InputState.showAlert(Strings.messageSentText());
        } 
        break;
        
      case 8: 
        Vector commands = new Vector();
        // Mode 2 menus offer entry actions, and the message entry appears only when grouped is set.
        // Other modes offer reload and next page.
        if(mode == 2)
        {
          commands.addElement(addFriendCommand);  
          if(selected >= 0 && selected < items.size())
          {
            if(grouped)
              commands.addElement(messageCommand);
            commands.addElement(removeFriendCommand);
          }
        } else
        {
          commands.addElement(reloadCommand);
          commands.addElement(nextPageCommand); 
        }
        InputState.menu.open(commands, 0);
        break;
      case 9:  
        // Close clears activeDialog before showing the main screen.
        InputState.activeDialog = null;  
        Screen.mainScreen.onShow();
        break;
      case 10: 
        // Invite checks items and the selection before reading the entry.
        if(items != null && selected >= 0 && selected < items.size())
        {
          ListEntry invited = (ListEntry)items.elementAt(selected);
          GameClient.getInstance().invite(false, invited.id);
          InputState.showAlert(Strings.inviteSentText());
        }
        break;
    }
  }
  

}
