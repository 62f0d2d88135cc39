/*
 * Base for screens with up to three soft-key commands. paint draws the label of each non-null
 * command along the bottom edge, and update turns a key or soft-key press into that command's
 * perform call. Subclasses draw their own content, then call super.paint; they call super.update
 * to get command dispatch.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {
	protected Command2 leftCommand;
	protected Command2 centerCommand;
	protected Command2 rightCommand;

	public void paint(Graphics g) {
		// Undoes any translation left by the subclass and resets the clip to the full screen, so
		// labels land at screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameContext.width, GameContext.height);

		// Touch devices lift the labels 10 pixels above the bottom edge instead of 3.
		int yOffset = GameContext.isTouch ? 10 : 3;

		if (this.leftCommand != null) {
			Fonts.normal.drawString(g, this.leftCommand.label, 5, GameContext.height - Fonts.normal.height - yOffset, 0);
		}

		if (this.centerCommand != null) {
			Fonts.normal.drawString(g, this.centerCommand.label, GameContext.centerX, GameContext.height - Fonts.normal.height - yOffset, 2);
		}

		if (this.rightCommand != null) {
			Fonts.normal.drawString(g, this.rightCommand.label, GameContext.width - 5, GameContext.height - Fonts.normal.height - yOffset, 1);
		}
	}

	public void keyPressed(int keyCode) {
	}

	public void update() {
		// Each key flag is cleared as soon as it is read, so one press fires a command once even
		// though update runs every frame. The soft-key check can trigger the command without the
		// flag.
		if ((GameContext.keyPressed[5]) || (BaseScreen2.isSoftKeyPressed((byte) 2))) {
			GameContext.keyPressed[5] = false;
			if (this.centerCommand != null) {
				this.centerCommand.perform();
			}
		}
		if ((GameContext.keyPressed[12]) || (BaseScreen2.isSoftKeyPressed((byte) 0))) {
			GameContext.keyPressed[12] = false;
			if (this.leftCommand != null) {
				this.leftCommand.perform();
			}
		}
		if ((GameContext.keyPressed[13]) || (BaseScreen2.isSoftKeyPressed((byte) 1))) {
			GameContext.keyPressed[13] = false;
			if (this.rightCommand != null)
				this.rightCommand.perform();
		}
	}
}
