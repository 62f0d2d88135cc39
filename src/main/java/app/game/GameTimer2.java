/*
 * Countdown in whole seconds. start copies duration into seconds, and update subtracts one
 * whenever at least a second has passed since lastTick. On the game screen, reaching zero sets
 * GameScreen's currentTurn to -1. While running on the game screen, paint draws the remaining
 * seconds near the top right.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public final class GameTimer2 {
	private long lastTick;
	private long now;

	public int duration;

	public int seconds;

	public boolean running;

	public GameTimer2() {
		this.running = true;
		this.now = System.currentTimeMillis();
		this.lastTick = this.now;
	}

	public final void setDuration(byte duration) {
		this.duration = duration;
	}

	public final void start() {
		this.seconds = this.duration;
		this.running = true;
	}

	public final void update() {
		if (this.running) {

			this.now = System.currentTimeMillis();
			// lastTick moves to now only after a full second has passed, so each update counts at
			// most one second, however long the gap.
			if (this.now - this.lastTick >= 1000L) {
				this.seconds -= 1;

				if (GameContext.currentScreen == GameContext.gameScreen && this.seconds == 0) {
					if ((GameScreen.getInstance() != null) && (GameScreen.getInstance().currentTurn != -1)) {
						GameScreen.getInstance().currentTurn = -1;
					}
					return;
				}
				this.lastTick = this.now;
			}
		}
	}

	public final void paint(Graphics g) {
		int offset = GameContext.isTouch ? 25 : 0;

		if (this.running) {
			if (GameContext.currentScreen == GameContext.gameScreen) {
				Fonts.title.drawString(g, Integer.toString(this.seconds), Layout.offsetX + BaseScreen2.viewWidth - 16, Layout.offsetY + 2 + offset, 2);
			}
			if (GameContext.currentScreen == GameContext.gameScreen) {
				Fonts.title.drawString(g, Integer.toString(this.seconds), BaseScreen2.viewWidth - 16, 2, 2);
			}
		}
	}
}
