/*
 * Input dialog that shows a wrapped message above an InputField, with OK and cancel commands set
 * by open. open must run before paint, because paint reads the lines that open splits. Keys and
 * updates go to the field first, then to BaseScreen for command dispatch. On touch devices, a
 * press inside the field's bounds selects it.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public final class DialogScreen extends BaseScreen {
	public InputField input;
	private String[] lines;
	private int offset = 0;

	public DialogScreen() {
		// On touch devices the frame, message and field all move up by 15 pixels.
		this.offset = (GameContext.isTouch ? 15 : 0);
		this.input = new InputField();
		this.input.x = 20;
		this.input.y = (GameContext.height - BaseScreen2.itemHeight - 48 - this.offset);
		this.input.width = (GameContext.width - 40);
		this.input.height = (BaseScreen2.itemHeight + 2);
		this.input.focused = true;

		// The right soft key uses the field's own command, not one set in open.
		this.rightCommand = this.input.command;
	}

	public final void open(String message, CommandListener2 yesListener, int yesCode, Object yesData, CommandListener2 backListener, int backCode, Object backData, int choice) {
		this.input.setText("");
		this.input.inputMode = choice;

		this.lines = Fonts.normal.splitLines(message, GameContext.width - 40);

		this.leftCommand = new Command2(Strings.cancelLabel(), backListener, backCode, null);
		this.centerCommand = new Command2("OK", yesListener, yesCode, yesData);
	}

	public final void paint(Graphics g) {
		BaseScreen2.drawFrame(8, GameContext.height - 102 - this.offset, GameContext.width - 16, 69, g);

		// Uses half the height of the text block. With 4 lines of height 12, h is 24, so the first
		// line starts at height - 109, before the touch offset.
		int h = Fonts.normal.height * (this.lines.length >> 1);

		int y = GameContext.height - 35 - 50 - h;

		for (int i = 0; i < this.lines.length; i++) {
			Fonts.normal.drawString(g, this.lines[i], GameContext.centerX, y - this.offset, 2);

			y += Fonts.normal.height;
		}
		this.input.paint(g);
		super.paint(g);
	}

	public final void keyPressed(int keyCode) {
		this.input.keyPressed(keyCode);
		super.keyPressed(keyCode);
	}

	public final void update() {
		this.input.update();
		if ((GameContext.isTouch) && (GameContext.pointerPressed)
				&& (GameContext.isPointerIn(this.input.x, this.input.y, this.input.width, this.input.height))) {
			this.input.select();
		}
		super.update();
	}
}
