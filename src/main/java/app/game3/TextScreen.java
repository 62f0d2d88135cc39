/*
 * Message box with up to three soft keys. open wraps the text and installs the given commands,
 * unless MainMenu sends the message to chat instead. paint grows the panel when there are more
 * than three lines, centers the text block, and then lets the base class draw the soft-key labels.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;

public final class TextScreen extends BaseScreen {
    private String[] lines;

    public final void open(String message, Command2 left, Command2 center,
            Command2 right) {

        // When the message goes to chat, lines and soft keys keep their earlier values.
        if (MainMenu.getInstance().goesToChat(message)) {
            return;
        }
        lines = Fonts.regular.wrap(message, Game.width - 50);
        softKeyLeft = left;
        softKeyCenter = center;
        softKeyRight = right;
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        int _adjY = 0;
        // Screens shorter than 200 px move the text 10 px down.
        if (Game.height < 200) {
            _adjY += 10;
        }
        int _extraH = 0;
        if (lines.length > 3) {
            // Each line past three raises the panel by 8 px and makes it 16 px taller. For
            // example, 5 lines give a 16 px lift and a height of 101.
            _extraH = (lines.length - 3 << 3);
        }
        int _panelY = Game.height - 112 - _extraH;
        Ui.drawPanel(8, _panelY, Game.width - 16, 69 + (_extraH << 1), g);
        int _startY = (Game.height - 20) - 50 - (lines.length * Fonts.regular.height
                >> 1);
        _startY += _adjY;
        for (int i = 0; i < lines.length; i++) {
            Fonts.regular.drawString(g, lines[i], Game.centerX, _startY - 10, 2);
            _startY += Fonts.regular.height;
        }
        super.paint(g);
    }

    public final void update() {
        super.update();
    }
}
