/*
 * Sets up a prompt with a text field above the bottom frame, and makes the field's own action the
 * right soft key. open must run before the first draw, because it clears the field, sets its
 * length limit, wraps the text and creates the cancel (left) and OK (center) commands. Keys go to
 * the field first and then to Panel. On large screens, a touch inside the field fires it on every
 * update.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

// Dialog with wrapped message lines, an input field and OK/cancel soft keys.
public final class ConfirmPanel extends Panel {
    public InputField input;
    private String[] lines;
    /**
     * Not a font height: an extra upward shift of 15 pixels on large screens, 0 otherwise, applied
     * to the input field and the text lines.
     */
    private int lineHeight = 0;

    public ConfirmPanel() {
        this.lineHeight = GameCanvas.large ? 15 : 0;
        this.input = new InputField();
        this.input.x = 20;
        this.input.y = GameCanvas.height - Screen2.height - 48 - this.lineHeight;
        this.input.width = GameCanvas.width - 40;
        this.input.height = Screen2.height + 2;
        this.input.focused = true;
        this.rightCommand = this.input.action;
    }

    public final void open(String text, Callback okCallback, int okToken, Object okData, Callback cancelCallback, int cancelToken, Object cancelData, int maxLength) {
        this.input.setText("");
        this.input.maxLength = maxLength;
        this.lines = TextRenderer.defaultFont.wrap(text, GameCanvas.width - 40);
        super.leftCommand = new Request(Strings.cancelLabel(), cancelCallback, cancelToken, null);
        this.centerCommand = new Request("OK", okCallback, okToken, okData);
    }

    public final void draw(Graphics g) {
        Screen2.drawFrame(8, GameCanvas.height - 102 - this.lineHeight, GameCanvas.width - 16, 69, g);
        // Starts the text block half its line count above a fixed baseline; with 5 lines, 5 >> 1
        // is 2, so the first line sits two font line heights above height - 85.
        int y = GameCanvas.height - 35 - 50 - (this.lines.length >> 1) * TextRenderer.defaultFont.lineHeight;

        for(int i = 0; i < this.lines.length; ++i) {
            TextRenderer.defaultFont.drawString(g, this.lines[i], GameCanvas.centerX, y - this.lineHeight, 2);
            y += TextRenderer.defaultFont.lineHeight;
        }

        this.input.draw(g);
        super.draw(g);
    }

    public final void onKey(int keyCode) {
        this.input.onKey(keyCode);
        super.onKey(keyCode);
    }

    public final void update() {
        this.input.tick();
        if(GameCanvas.large && GameCanvas.pointerDown && GameCanvas.isPointerIn(this.input.x, this.input.y, this.input.width, this.input.height)) {
            this.input.fire();
        }

        super.update();
    }
}
