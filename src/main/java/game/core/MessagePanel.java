/*
 * Shows a wrapped message in a frame that grows upward when there are more than three lines. Up to
 * three soft-key commands are handled by Panel.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

public final class MessagePanel extends Panel {
    private String[] lines;

    public final void open(String message, Request left, Request center, Request right) {
        // A message that goesToChat accepts leaves lines and commands as they were, so draw needs
        // an earlier open that got past this check.
        if (TextInput.getInstance().goesToChat(message)) return;
        this.lines = TextRenderer.defaultFont.wrap(message, GameCanvas.width - 50);
        this.leftCommand = left;
        this.centerCommand = center;
        this.rightCommand = right;
    }
    public final void draw(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        int y = 0;
        if (GameCanvas.height < 200) y += 10;

        int extraHeight = 0;
        // Each line beyond three adds 8 pixels: five lines give 16, which raises the frame top to
        // height - 128 and its height to 69 + 32 = 101.
        if (lines.length > 3) extraHeight = (lines.length - 3) << 3;

        int frameX = 8;
        int frameY = GameCanvas.height - 112 - extraHeight;
        int frameW = GameCanvas.width - 16;
        int frameH = 69 + (extraHeight << 1);

        Screen2.drawFrame(frameX, frameY, frameW, frameH, g);

        y += GameCanvas.height - 20 - 50
                - (lines.length * TextRenderer.defaultFont.lineHeight >> 1);

        for (int i = 0; i < lines.length; i++) {
            TextRenderer.defaultFont.drawString(g, lines[i], GameCanvas.centerX, y - 10, 2);
            y += TextRenderer.defaultFont.lineHeight;
        }
        super.draw(g);
    }

    public final void update() {
        super.update();
    }
}
