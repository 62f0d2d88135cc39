/*
 * Draws a text label that starts near the bottom centre of the screen and drifts up two pixels per
 * update, optionally with an icon in a framed box below it. Nothing happens until visible is set.
 * While visible, update counts frames and on the 80th removes the label from
 * Ticker.instance.labels.
 */
package app.game4;

import javax.microedition.lcdui.Graphics;

public final class FloatingLabel
{
	private String text;
	private Icon parent;
	private int x, y;
	private int timer = 0;

	public boolean visible;

	public FloatingLabel(String text, Icon parent)
	{
		this.text = text;
		this.parent = parent;

		this.x = Ticker.screenWidth / 2;
		this.y = Ticker.screenHeight - 50;
	}

	public final void draw(Graphics g)
	{
		if (this.visible)
		{
			if (parent == null)
				Fonts.labelFont.drawString(g, this.text, this.x + Layout.offsetX, this.y + Layout.offsetY, Graphics.HCENTER | Graphics.VCENTER);

			if (parent != null)
			{
				Fonts.labelFont.drawString(g, this.text, this.x + Layout.offsetX, this.y + Layout.offsetY, Graphics.HCENTER | Graphics.VCENTER);

				int iconx = (Ticker.screenWidth / 2) + Layout.offsetX;
				// The icon box sits 17 pixels below the text centre; the rounded fill is 2 pixels
				// larger on each side and the inner fill 1 pixel larger, leaving a 1-pixel border
				// around the icon.
				int icony = (this.y + Layout.offsetY) + 17;

				g.setColor(0x3f6c9b);
				g.fillRoundRect(iconx - 2, icony - 2, 20, 20, 4, 4);
				g.setColor(0xfff584);
				g.fillRect(iconx - 1, icony - 1, 18, 18);

				this.parent.draw(g, iconx, icony);
			}
		}
	}

	public final void update()
	{
		if (this.visible)
		{
			this.timer ++;
			this.y -= 2;
	
			// Starting from y = screenHeight - 50, the label has risen 160 pixels (80 updates at 2
			// each) by the time it is removed.
			if (this.timer == 80)
			{
				this.timer = 0;

				Ticker.instance.labels.removeElement(this);
			}
		}
	}
}
