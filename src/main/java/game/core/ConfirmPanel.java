package game.core;

import javax.microedition.lcdui.Graphics;

// Dialog with wrapped message lines, an input field and OK/cancel soft keys.
public final class ConfirmPanel extends Panel {
    public InputField layout;
    private String[] lines;
    private int lineHeight = 0;

    public ConfirmPanel() {
        this.lineHeight = GameCanvas.large ? 15 : 0;
        this.layout = new InputField();
        this.layout.x = 20;
        this.layout.y = GameCanvas.height - Screen2.height - 48 - this.lineHeight;
        this.layout.width = GameCanvas.width - 40;
        this.layout.height = Screen2.height + 2;
        this.layout.focused = true;
        this.rightCommand = this.layout.action;
    }

    public final void open(String text, Callback okCallback, int okToken, Object okData, Callback cancelCallback, int cancelToken, Object cancelData, int maxLength) {
        this.layout.setText("");
        this.layout.maxLength = maxLength;
        this.lines = TextRenderer.defaultFont.wrap(text, GameCanvas.width - 40);
        super.leftCommand = new Request(Strings.cancelLabel(), cancelCallback, cancelToken, null);
        this.centerCommand = new Request("OK", okCallback, okToken, okData);
    }

    public final void draw(Graphics g) {
        Screen2.drawFrame(8, GameCanvas.height - 102 - this.lineHeight, GameCanvas.width - 16, 69, g);
        int y = GameCanvas.height - 35 - 50 - (this.lines.length >> 1) * TextRenderer.defaultFont.lineHeight;

        for(int i = 0; i < this.lines.length; ++i) {
            TextRenderer.defaultFont.drawString(g, this.lines[i], GameCanvas.centerX, y - this.lineHeight, 2);
            y += TextRenderer.defaultFont.lineHeight;
        }

        this.layout.draw(g);
        super.draw(g);
    }

    public final void onKey(int keyCode) {
        this.layout.onKey(keyCode);
        super.onKey(keyCode);
    }

    public final void update() {
        this.layout.tick();
        if(GameCanvas.large && GameCanvas.pointerDown && GameCanvas.isPointerIn(this.layout.x, this.layout.y, this.layout.width, this.layout.height)) {
            this.layout.fire();
        }

        super.update();
    }
}
