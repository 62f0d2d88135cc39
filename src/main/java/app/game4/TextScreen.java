/*
 * Message box: open wraps the text to the screen width minus 50 and installs three caller-supplied
 * soft keys, unless ChatRouter takes the message. paint grows the panel for long messages and
 * centres the lines in it. It needs lines from an earlier open that was not routed to chat.
 */
package app.game4;

import javax.microedition.lcdui.Graphics;

public final class TextScreen extends BaseScreen {
    private String[] lines;

    public final void open(String msg, Command2 left, Command2 middle, Command2 right) {
        // When goesToChat(msg) returns true, the screen keeps its previous lines and soft keys.
        if (ChatRouter.getInstance().goesToChat(msg)) {
            return;
        }
        lines = Fonts.normal.wrap(msg,
                MainCanvas.width - 50);
        softKeyLeft = left;
        softKeyMiddle = middle;
        softKeyRight = right;
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        int dy = 0;
        // Screens shorter than 200 px shift the text 10 px down.
        if (MainCanvas.height < 200) {
            dy += 10;
        }
        int extra = 0;
        // Each line past three adds 8 px: the panel top rises by that much and its height grows by
        // twice that. E.g. 5 lines give extra 16, a top at height − 128 and a height of 101.
        if (lines.length > 3) {
            extra = lines.length - 3 << 3;
        }
        GameScreen.drawPanel(8, (MainCanvas.height - 112) - extra,
                (MainCanvas.width - 16), 69 + (extra << 1), g);
        // E.g. height 320, font 14 and 5 lines give y = 300 − 50 − 35 = 215, and each line is
        // drawn 10 px above its y.
        int y = dy + (MainCanvas.height - 20) - 50
                - (lines.length * Fonts.normal.height >> 1);
        for (int i = 0; i < lines.length; i++) {
            Fonts.normal.drawString(g, lines[i], MainCanvas.centerX, y - 10, 2);
            y += Fonts.normal.height;
        }

        super.paint(g);
    }

    public final void update() {
        super.update();
    }
}
