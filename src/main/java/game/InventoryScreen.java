/*
 * Shows one MenuData entry at a time from a list the caller fills through addItem, on a page that
 * scrolls vertically. The page holds the entry's header, description, level and item requirement,
 * and its rewards. onShow(Screen) records where Back returns and builds the soft commands for the
 * selected entry. tick turns keys and drags into selection changes and a scroll target, update
 * eases the offset toward it and recomputes the limit, and paint draws at that offset. The Menu
 * command lists every entry for direct selection, and Claim sends the entry's id and index to
 * GameClient.
 */
package game;

import game.coreLG.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryScreen extends Screen implements ActionListener
{
  /**
   * refreshMenu and paint read the selected entry, so the list needs at least one element before
   * onShow or paint, since Vector.elementAt throws on an empty list.
   */
  public Vector items;     
  private int selectedIndex;
  public Screen previousScreen; 
  
  private int scrollTarget;
  private int scrollOffset;
  private int dragStartOffset;
  private boolean dragging;
  
  /**
   * Fractional scroll carry in sixteenths of a pixel, left between 0 and 15 after each
   * updateScroll step.
   */
  private int scrollVelocity;
  private int scrollDelta;
  /**
   * Largest scrollTarget allowed; update recomputes it, so it stays 0 until the first update runs.
   */
  private int scrollLimit;
    
  
  public InventoryScreen()
  {
    this.items = new Vector();
    this.selectedIndex = 0;
    this.dragStartOffset = 0;
    this.dragging = false;
  }
    

  public final void addItem(MenuData item)
  {
    this.items.addElement(item);
  }

  
  public final void onShow()
  {
  }
  
  
  public final void onShow(Screen previousScreen)
  {
    this.previousScreen = previousScreen;
    this.refreshMenu();
    super.onShow();
  }
  
  
  // Eases scrollOffset toward scrollTarget, keeping the fractional remainder in scrollVelocity
  public final void updateScroll()
  {
    if(this.scrollOffset != this.scrollTarget)
    {
      // Subtraction binds tighter than the shift, so this is four times the gap, and the later
      // shift by 4 moves about a quarter of it. Example: offset 0 and target 100 give 400, so the
      // offset becomes 25 with carry 0; next tick the gap of 75 gives 300, so the offset becomes
      // 43 with carry 12.
      this.scrollDelta = this.scrollTarget - this.scrollOffset << 2;  
      this.scrollVelocity += this.scrollDelta;  
      this.scrollOffset += this.scrollVelocity >> 4; 
      // The mask keeps the low four bits even for a negative sum, so -400 moves the offset by -25
      // and leaves 0, and the carry stays in 0..15.
      this.scrollVelocity &= 0xf;  
    }
  }
  
  
  public final void tick()
  {
    super.tick();
    
    if(InputState.keyPressed[4])  
    {
      // Clearing the flag consumes the press, so one press moves one entry.
      InputState.keyPressed[4] = false;  
      // Selection wraps around: with three entries index 0 goes to 2 here, and index 2 goes to 0
      // in the block below.
      this.selectedIndex--;
      if(this.selectedIndex < 0)
        this.selectedIndex = this.items.size() - 1;
      this.refreshMenu();  
    }
    if(InputState.keyPressed[6]) 
    {
      InputState.keyPressed[6] = false;  
      this.selectedIndex++;
      if(this.selectedIndex > this.items.size() - 1)
        this.selectedIndex = 0;
      this.refreshMenu();  
    }
    
    if(InputState.keyHeld[8])
    {
      // A held key moves the target 20 pixels each tick, clamped to 0..scrollLimit.
      this.scrollTarget += 20;
      if(this.scrollTarget > this.scrollLimit)
        this.scrollTarget = this.scrollLimit;
    }
    if(InputState.keyHeld[2])
    {
      this.scrollTarget -= 20;
      if(this.scrollTarget < 0)
        this.scrollTarget = 0;
    }
    
    if(InputState.pointerDragged)
    {
      if(!this.dragging)
      {
        this.dragStartOffset = this.scrollOffset;  
        this.dragging = true;  
      }
      
      // Moving the pointer up raises the target: with pressY 200 and pointerY 150 the target is 50
      // past the offset at drag start.
      this.scrollTarget = this.dragStartOffset + (InputState.pressY - InputState.pointerY);  
      
      if(this.scrollTarget < 0)
        this.scrollTarget = 0;
      if(this.scrollTarget > this.scrollLimit)
        this.scrollTarget = this.scrollLimit;
    } else
      this.dragging = false;
    
  }
  
  
  private void refreshMenu()
  {
    this.rightCommand = new Command2(Strings.backLabel(), this, 1, null);
    this.leftCommand = new Command2("Menu", this, 2, null);  
    if(((MenuData)this.items.elementAt(this.selectedIndex)).claimable)  
    {
      this.centerCommand = new Command2(Strings.claimLabel(), this, 4, null); 
    } else
    {
      this.centerCommand = null;  
    }
  }
  

  public final void paint(Graphics graphics)
  {
    Backdrop.paint(graphics);
    // Everything below, including Screen's paint, is drawn shifted up by the current scroll
    // offset.
    graphics.translate(0, -this.scrollOffset);

    MenuData item = (MenuData)this.items.elementAt(this.selectedIndex);
    
    Fonts.title.drawString(graphics, Strings.inventoryTitle(), InputState.width/2, 5, 3);
    
    if(item.header != null)
    {
      Fonts.small.drawString(graphics, item.header.name, InputState.width/2, 30, 3);
      item.header.draw(graphics, InputState.width/2 + Fonts.small.getWidth(item.header.name)/2 + 10, 30);
    }

    for(int line = 0; line < item.descriptionLines.length; ++line)
      Fonts.regular.drawString(graphics, item.descriptionLines[line], InputState.width/2, 50 + line * 18, 3);
    
    int playerLevel = TerrainMidlet.player.level;
    Fonts.regular.drawString(graphics, new StringBuffer(Strings.levelLabel()).append(": ").append(playerLevel).append("/").append(item.requiredLevel).toString(), InputState.width/2, item.textHeight + 5 + 48, 3);

    item.requiredItem.draw(graphics, InputState.width/2-70-8, item.textHeight + 25+53-8);
    Fonts.small.drawString(graphics, new StringBuffer("1x ").append(item.requiredItem.name).toString(), InputState.width/2 - 55, item.textHeight + 71, 0);
    Fonts.small.drawString(graphics, item.hasRequiredItem ? "1/1" : "0/1", InputState.width/2 + 70, item.textHeight + 71, 3);

    for(int row = 0; row < item.rewardIcons.length; ++row)
    {
      // Rows with no icon still get their name and amount, so rewardNames and rewardAmounts must
      // be at least as long as rewardIcons.
      if(item.rewardIcons[row] != null)
        graphics.drawImage(item.rewardIcons[row], InputState.width/2-70, item.textHeight + 97 + row * 18, Graphics.VCENTER | Graphics.HCENTER);  
      
      Fonts.small.drawString(graphics, item.rewardNames[row], InputState.width/2 - 55, item.textHeight +89+ row * 18, 0);
      Fonts.small.drawString(graphics, item.rewardAmounts[row], InputState.width/2 + 70, item.textHeight +89+ row * 18, 3);

    }
    super.paint(graphics);
    
  }
  
  
  public final void update()
  {
    this.updateScroll();
    this.items.elementAt(this.selectedIndex);
    // Content height is taken as 105 plus 30 per entry, minus the area between a 25-pixel top and
    // the footer: 5 entries and a 200-pixel area give 255 - 200 = 55, and a taller area clamps to
    // 0.
    this.scrollLimit = 105 + this.items.size() * 30 - (InputState.height - Screen.footerHeight - 25);
    if(this.scrollLimit < 0)
      this.scrollLimit = 0;
  }
  
  
  public final MenuData getItem(int index)
  {
    return (MenuData)this.items.elementAt(index);
  }
  
  
  public final void handleAction(int action, Object data)
  {
    switch(action)
    {
      case 1:
        this.previousScreen.onShow();
        break;
      case 2:  
        Vector commands = new Vector();
        for(int index = 0; index < this.items.size(); ++index)
          commands.addElement(new Command2(new StringBuffer(Strings.itemLabel()).append(" ").append(index+1).toString(), this, 3, new Integer(index)));
        InputState.menu.open(commands, 0);
        break;
      case 3:  
        this.selectedIndex = ((Integer)data).intValue();
        this.refreshMenu();
        break;
      case 4:  
        MenuData item = (MenuData)this.items.elementAt(this.selectedIndex);
        // Narrowing to byte keeps only the low 8 bits, so an id of 200 is sent as -56.
        GameClient.getInstance().sendItemAction((byte)item.id, (byte)2, (byte)this.selectedIndex);
        break;
    }
  }
}
