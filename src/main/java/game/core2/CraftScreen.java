/*
 * Shows one entry at a time from a list of resource tables: the result, description lines, level
 * requirement, material and ingredient rows, and a craft command only when the entry is craftable.
 * handleInput changes the selected entry or the scroll target. tick recomputes the scroll limit
 * and eases scrollY toward scrollTarget, and paint draws the selected entry shifted up by scrollY.
 * attach records the screen that back returns to, and it must follow at least one addItem, because
 * rebuilding the buttons reads the selected entry.
 */
package game.core2;

import game.core2.coreLG.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class CraftScreen extends Screen implements ScreenListener {
	
    /**
     * Holds ResourceTable entries. selected indexes into this vector, and paint and rebuildButtons
     * read that element.
     */
    public Vector items;
    
    private int selected;
    /**
     * scrollY is the drawn offset and scrollTarget is where it is heading. scrollVelocity carries
     * the sub-step remainder from one tick to the next.
     */
    private int scrollTarget;
    private int scrollY;
    private int scrollVelocity;
    private int scrollDelta;
    
    private int maxScroll;
    
    public Screen pendingScreen;
    
    private int scrollStart;
    private boolean dragging;
    
    @Override
    public void paint(Graphics g) {
        String header;
        
        GraphicsUtil.fillBackground(g);
        
        // Everything after this moves up by scrollY, the title included.
        g.translate(0, -this.scrollY);
        
        ResourceTable item = (ResourceTable)this.items.elementAt(this.selected);
        
        header = Texts.craftTitle();
        TextRenderer.titleFont.drawString(g, header, GameState.width / 2, 5, 3);
        
        if (item.result != null) {
            header = item.result.name;
            
            TextRenderer.smallFont.drawString(g, header, GameState.width / 2, 30, 3);
            item.result.draw(g, GameState.width / 2 + TextRenderer.smallFont.stringWidth(item.result.name) / 2 + 10, 30);
        }
        
        int textTop = 50;
        int lineHeight = 18;
        
        for(int i = 0; i < item.descriptionLines.length; i++) {
            TextRenderer.normalFont.drawString(g, item.descriptionLines[i], GameState.width / 2, textTop + i * lineHeight, 3);
        }
        
        int level = TerrainMidlet.player.level;
        
        // Rows below the description are placed from the entry's textBottom, not from the number
        // of description lines.
        TextRenderer.normalFont.drawString(g, Texts.levelLabel() + ": " + level + "/" + item.requiredLevel, GameState.width / 2, item.textBottom + 53, 3);
        item.material.draw(g, GameState.width / 2 - 70 - 8, item.textBottom + 78 - 8);
        TextRenderer.smallFont.drawString(g, "1x " + item.material.name, GameState.width / 2 - 55, item.textBottom + 71, 0);
        
        TextRenderer.smallFont.drawString(g, item.hasMaterial ? "1/1" : "0/1", GameState.width / 2 + 70, item.textBottom + 71, 3);
        
        for(int i = 0; i < item.ingredientIcons.length; i++) {
            // Ingredient icons are centred on their point, so they sit 8 pixels lower than the
            // top-anchored name and count text of the same row.
            if (item.ingredientIcons[i] != null) g.drawImage(item.ingredientIcons[i], GameState.width / 2 - 70, item.textBottom + 97 + i * lineHeight, Graphics.HCENTER | Graphics.VCENTER);
            
            TextRenderer.smallFont.drawString(g, item.ingredientNames[i], GameState.width / 2 - 55, item.textBottom + 89 + i * lineHeight, 0);
            
            TextRenderer.smallFont.drawString(g, item.ingredientCounts[i], GameState.width / 2 + 70, item.textBottom + 89 + i * lineHeight, 3);
        }
        
        super.paint(g);
    }
    
    public void updateScroll() {
    	if (scrollY != scrollTarget) {
    		// Moves scrollY by a sixteenth of four times the gap, about a quarter of the distance
    		// per tick. Example: a gap of 100 gives 400, so y moves 25 and 0 is carried; the next
    		// gap of 75 gives 300, so y moves 18 and 12 is carried.
    		this.scrollDelta = (this.scrollTarget - this.scrollY) << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollY += this.scrollVelocity >> 4;
            // For a negative sum the shift rounds down and the mask leaves a non-negative
            // remainder, so the two still add back to the sum.
            this.scrollVelocity &= 0xf;
    	}
    }
    
    @Override
    public void handleInput() {
        super.handleInput();
        // Key indexes 4 and 6 step the selection back and forward with wraparound. The buttons are
        // rebuilt because the craft command depends on the new entry.
        if(GameState.keyPressed[4])
        {
            GameState.keyPressed[4] = false;
            this.selected--;
            if(this.selected < 0)
            {
                this.selected = this.items.size() - 1;
            }
            this.rebuildButtons();
        }
        if(GameState.keyPressed[6])
        {
            GameState.keyPressed[6] = false;
            this.selected++;
            if(this.selected > this.items.size() - 1)
            {
                this.selected = 0;
            }
            this.rebuildButtons();
        }
        // A held key moves the target 20 pixels per call, clamped to the range 0 to maxScroll.
        if(GameState.keyHeld[8])
        {
            this.scrollTarget += 20;
            if(this.scrollTarget > this.maxScroll)
            {
                this.scrollTarget = this.maxScroll;
            }
        }
        if(GameState.keyHeld[2])
        {
            this.scrollTarget -= 20;
            if(this.scrollTarget < 0)
            {
                this.scrollTarget = 0;
            }
        }
        if(GameState.pointerDragged)
        {
            if(!this.dragging)
            {
                // The first drag frame anchors on the current scroll, so the page follows the
                // finger from where it already was.
                this.scrollStart = this.scrollY;
                this.dragging = true;
            }
            // Example: anchor 40, press at y 200, pointer now at 150 gives a target of 90. Moving
            // the finger up scrolls down.
            this.scrollTarget = this.scrollStart + (GameState.pointerPressY - GameState.pointerY);
            if(this.scrollTarget < 0)
            {
                this.scrollTarget = 0;
            }
            if(this.scrollTarget > this.maxScroll)
            {
                this.scrollTarget = this.maxScroll;
            }
        }
        else
        {
            // No drag now, so the next one is anchored where the page then is.
            this.dragging = false;
        }
        if(GameState.pointerReleased)
        {
            this.dragging = false;
        }
    }
    
    @Override
    public void tick() {
    	this.updateScroll();
        this.items.elementAt(this.selected);
        int space = GameState.height - Screen.footerHeight - 25;
        // The scroll limit is 105 plus 30 per entry, minus the height left after the footer and 25
        // pixels. With 3 entries and 200 pixels left it comes to -5 and clamps to 0.
        this.maxScroll = 105 + items.size() * 30 - space;
        if ( this.maxScroll < 0 ) this.maxScroll = 0;
    }
    
    private void rebuildButtons() {
        rightCommand = new Command2(Texts.backLabel(), this, 1, null);
        super.leftCommand = new Command2("Menu", this, 2, null);
        // The centre craft command exists only for craftable entries; otherwise it is cleared so
        // the previous entry's command cannot fire.
        if (((ResourceTable)this.items.elementAt(this.selected)).craftable) centerCommand = new Command2(Texts.craftLabel(), this, 4, null);
        else centerCommand = null;
    }
    
    public ResourceTable getItem(int i) {
        return (ResourceTable)this.items.elementAt(i);
    }
    
    @Override
    public void onCommand(int command, Object param) {
        switch(command) {
            case 1:
                // Back re-enters the screen recorded by attach.
                this.pendingScreen.onEnter();
                return;
            case 2:
            {
                // Lists the entries as numbered choices, each carrying its index as an Integer for
                // code 3.
                Vector menuItems = new Vector();
                for (int i = 0; i < this.items.size(); i++) {
                    menuItems.addElement(new Command2(Texts.itemLabel() + " " + (i + 1), this, 3, new Integer(i)));
                }
                
                GameState.menu.show(menuItems, 0);
                return;
            }
            case 3:
                this.selected = ((Integer)param).intValue();
                this.rebuildButtons();
                return;
            case 4:
            {
                ResourceTable item = (ResourceTable)this.items.elementAt(this.selected);
                NetClient client = NetClient.getInstance();
                // Sends the entry id, a fixed 2 and the selected index, each cast to byte, so only
                // the low eight bits of each are sent.
                client.requestCraft((byte) item.id, (byte) 2, (byte) this.selected);
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * Entering through this method does nothing; attach calls the base onEnter itself.
     */
    @Override
    public void onEnter() {
    }
    
    public void addItem(ResourceTable item) {
        this.items.addElement(item);
    }
    
    public void attach(Screen previous) {
        this.pendingScreen = previous;
        this.rebuildButtons();
        super.onEnter();
    }
    
    public CraftScreen() {
        this.items = new Vector();
        this.selected = 0;
        this.scrollStart = 0;
        this.dragging = false;
    }
}
