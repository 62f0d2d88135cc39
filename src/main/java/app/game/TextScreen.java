/*
 * Message box with up to three commands. open first offers the message to ChatRouter; if it goes
 * to chat, the screen is left unchanged. Otherwise open wraps the text and stores the commands
 * that paint and update use.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public final class TextScreen extends BaseScreen {
	private String[] lines;

	public final void open(String message, Command2 leftCommand, Command2 centerCommand, Command2 rightCommand) {
		if (ChatRouter.getInstance().goesToChat(message)) {
			return;
		}
		this.lines = Fonts.normal.splitLines(message, GameContext.width - 50);
		this.leftCommand = leftCommand;
		this.centerCommand = centerCommand;
		this.rightCommand = rightCommand;
	}

	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());

		int top = 0;
		// Screens shorter than 200 pixels push the text down by 10.
		if (GameContext.height < 200)
			top += 10;

		// Each line beyond three raises the frame top by 8 pixels and adds 16 to its height. With
		// 5 lines, extraLines is 16, so the frame starts 128 above the bottom and is 101 tall.
		int extraLines = this.lines.length > 3 ? (this.lines.length - 3 << 3) : 0;

		BaseScreen2.drawFrame(8, GameContext.height - 112 - extraLines, GameContext.width - 16, 69 + (extraLines << 1), g);

		int h = Fonts.normal.height * this.lines.length;
		int y = top + (GameContext.height - 20 - 50 - (h >> 1));

		for (int i = 0; i < this.lines.length; i++) {
			Fonts.normal.drawString(g, this.lines[i], GameContext.centerX, y - 10, 2);

			y += Fonts.normal.height;
		}

		super.paint(g);
	}

	public final void update() {
		super.update();
	}
}
