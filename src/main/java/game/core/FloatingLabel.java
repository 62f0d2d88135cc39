/*
 * Shows a text message that rises from near the bottom of the screen, offset by the camera, and
 * removes itself after a set time. When it has an Icon, a framed box with that icon is drawn 17
 * pixels below the text.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

public final class FloatingLabel
{
	private String text;
	private Icon parent;
	private int x;
	private int y;
	private int timer;
	public boolean visible;

	public FloatingLabel(String message, Icon parentIcon)
	{
		timer = 0;
		text = message;
		parent = parentIcon;
		x = GameCanvas.width / 2;
		y = GameCanvas.height - 50;
	}

	public final void draw(Graphics g)
	{
		if (!visible)
			return;
		if (parent == null)
			Resources.font.drawString(g, text, x + Camera.offsetX, y + Camera.offsetY, 3);
		if (parent != null)
		{
			Resources.font.drawString(g, text, x + Camera.offsetX, y + Camera.offsetY, 3);
			int iconX = GameCanvas.width / 2 + Camera.offsetX;
			int iconY = y + Camera.offsetY + 17;
			g.setColor(0x3f6c9b);
			g.fillRoundRect(iconX - 2, iconY - 2, 20, 20, 4, 4);
			g.setColor(0xfff584);
			g.fillRect(iconX - 1, iconY - 1, 18, 18);
			parent.draw(g, iconX, iconY);
		}
	}
	public final void update()
	{
		if (!visible)
			return;

		// Rises 2 pixels per visible update. After 80 updates (160 pixels) it takes itself out of
		// GameCanvas.instance.labels.
		timer++;
		y -= 2;
		if (timer == 80)
		{
			timer = 0;
			GameCanvas.instance.labels.removeElement(this);
		}
	}
}
