/*
 * A text label, optionally with an icon in a framed square beneath it, that rises two pixels per
 * update while visible and removes itself from Engine.screen.labels after 80 updates. Each draw
 * adds the current Layout offsets to the stored position.
 */
package app.core;

import javax.microedition.lcdui.Graphics;

public final class FloatingLabel {
	private String text;
	private Icon icon;
	private int x;
	private int y;
	
	public boolean visible;
	/**
	 * Counts updates only while visible; reaching 80 resets it and triggers removal.
	 */
	private int timer = 0;
	
	public FloatingLabel(String text, Icon icon) {
		this.text = text;
		this.icon = icon;
		// The label starts horizontally centered, 50 pixels above the bottom edge.
		x = Engine.width / 2;
		y = Engine.height - 50;
	}
	
	public final void draw(Graphics g) {
		if (!visible) {
			return;
		}
			
		if (icon == null) {
			Fonts.normal.drawString(g, text, x + Layout.offsetX, y + Layout.offsetY, Graphics.VCENTER|Graphics.HCENTER);
		}
		
		if (icon != null) {
			Fonts.normal.drawString(g, text, x + Layout.offsetX, y + Layout.offsetY, Graphics.VCENTER|Graphics.HCENTER);

			// The icon's x comes from the screen center, not from x, and it sits 17 pixels below
			// the text, over a 20x20 rounded frame starting 2 pixels out and an 18x18 fill
			// starting 1 pixel out.
			int ix = Engine.width / 2 + Layout.offsetX;
			int iy = y + Layout.offsetY + 17;
			
			g.setColor(0x3F6C9B);
			g.fillRoundRect(ix - 2, iy - 2, 20, 20, 4, 4);			
			g.setColor(0xFFF584);
			g.fillRect(ix - 1, iy - 1, 18, 18);
			icon.draw(g, ix, iy);
		}		
	}
	
	public final void update() {
		if (!visible) {
			return;
		}
		
		timer++;
		y -= 2;
		
		// Example: starting at height - 50, after 80 updates y has risen 160 pixels, and the label
		// then leaves the list.
		if (timer == 80) {
			timer = 0;
			Engine.screen.labels.removeElement(this);
		}
	}
}
