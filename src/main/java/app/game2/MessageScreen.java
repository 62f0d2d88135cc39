/*
 * A Panel that shows wrapped text inside a frame, with up to three commands. show hands the text
 * to ChatRouter first; when goesToChat returns true nothing here changes, so the text and commands
 * keep their earlier values. draw needs textLines from an earlier successful show.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class MessageScreen extends Panel {
    private String[] textLines;

    public MessageScreen() {
    }

    public final void show(String text, Command2 top, Command2 bottom, Command2 side) {
        if (ChatRouter.getInstance().goesToChat(text)) {
            return;
        } else {
            textLines = GfxUtil.mainFont.wrap(text, GameMain.width - 50);
            topCommand = top;
            bottomCommand = bottom;
            sideCommand = side;
        }
    }

    public final void draw(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // Screens under 200 pixels tall move the text 10 pixels lower.
        int yOffset = GameMain.height < 200 ? 10 : 0;
        int extraHeight = 0;
        // Each line past three adds 8 pixels (<< 3) and the frame grows by twice that: 5 lines
        // give extraHeight 16, a frame top 16 pixels higher and a height of 69 + 32 = 101.
        if (textLines.length > 3) {
            extraHeight = textLines.length - 3 << 3;
        }

        UiKit.drawFrame(8, GameMain.height - 112 - extraHeight, GameMain.width - 16, 69 + (extraHeight << 1), g);
        int textY = ((yOffset + GameMain.height) - 20 - 50) - (textLines.length * GfxUtil.mainFont.lineHeight >> 1);
        for (int i = 0; i < textLines.length; i++) {
            GfxUtil.mainFont.drawString(g, textLines[i], GameMain.centerX, textY - 10, 2);
            textY += GfxUtil.mainFont.lineHeight;
        }

        super.draw(g);
    }

    public final void update() {
        super.update();
    }
}
