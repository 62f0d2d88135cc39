/*
 * Panel that slides in over the screen it was opened from. open stores that screen in
 * BaseScreen2.previous and starts one screen width to the left with a target of 0. paint and
 * update also draw and advance the previous screen underneath. Setting closing slides the panel
 * back out; after 5 updates it clears GameContext.overlay and shows the previous screen.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public class ScrollPanel extends BaseScreen2
{
	private int closeFrames;
	
	public String title;
	public boolean closing;
	public int index;
	public int top;
	public int panelHeight;
	public int panelWidth;
	public int rows = 4;

	public final void updateHeight()
	{
		// Each row takes 32 pixels plus a fixed 56, so 4 rows give 184.
		this.panelHeight = (this.rows << 5) + 56;
	}

	public void paint(Graphics g) {
		BaseScreen2.previous.paint(g);
		g.translate(offsetX, 0);
		BaseScreen2.drawPanel(g, top, rows, panelWidth, title);
	}

	public final void paintBase(Graphics g) {
		super.paint(g);
	}

	public void update() {
		updateScroll();
		BaseScreen2.previous.update();

		if (this.closing) {
			targetOffsetX = (-GameContext.width);

			this.closeFrames += 1;

			if (this.closeFrames == 5) {
				this.closeFrames = 0;
				this.closing = false;

				GameContext.overlay = null;
				BaseScreen2.previous.show();
			}
		}
	}

	public void handleInput()
	{
		super.handleInput();
	}

	public void open(BaseScreen2 screen)
	{
		BaseScreen2.previous = screen;

		offsetX = (-GameContext.width);
		targetOffsetX = 0;

		super.show();
	}
}
