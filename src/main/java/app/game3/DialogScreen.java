/*
 * Prompt that shows a wrapped message above one focused TextInput, with Cancel and OK soft keys
 * rebuilt on each show call. The right soft key is the input's own command. Key codes go to the
 * input before the base handling, and on touch screens tapping inside the input box activates it.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;

public final class DialogScreen extends BaseScreen {
    private String[] lines;
    private int lineHeight = 0;
    public TextInput input;

    public DialogScreen() {
        // Touch screens lift the box and text by another 15 px; otherwise there is no lift.
        lineHeight = Game.touchScreen ? 15 : 0;
        input = new TextInput();
        input.x = 20;
        // Sits just above the soft-key area. For example, with height 320, inputHeight 20 and no
        // touch screen, y = 320 - 20 - 48 = 252.
        input.y = Game.height - Ui.inputHeight - 48 - lineHeight;
        input.width = Game.width - 40;
        input.height = Ui.inputHeight + 2;
        input.focused = true;
        softKeyRight = input.command;
    }

    public final void show(String _msg, Listener okListener, int okId,
            Object okData, Listener cancelListener, int cancelId, Object cancelData, int maxLength) {

        // Clears text left from an earlier prompt before the new length limit applies.
        input.setText("");
        input.maxLength = maxLength;
        lines = Fonts.regular.wrap(_msg, Game.width - 40);
        softKeyLeft = new Command2(Avatars.cancelLabel(), cancelListener, cancelId, cancelData);
        softKeyCenter = new Command2("OK", okListener, okId, okData);
    }

    public final void paint(Graphics g) {
        Ui.drawPanel(8, Game.height - 102 - lineHeight, Game.width - 16, 69, g);
        // Moves the block up by half the lines, rounded down, times the line height. For example,
        // with 4 lines of 12 px on a 320 px screen, the first baseline is 235 - 24 = 211; 3 lines
        // subtract only one line height.
        int _startY = (Game.height - 35) - 50 - (lines.length >> 1)
                * Fonts.regular.height;
        for (int i = 0; i < lines.length; i++) {
            Fonts.regular.drawString(g, lines[i], Game.centerX, _startY - lineHeight, 2);
            _startY += Fonts.regular.height;
        }
        input.paint(g);
        super.paint(g);
    }

    public final void onKey(int keyCode) {
        input.keyPressed(keyCode);
        super.onKey(keyCode);
    }

    public final void update() {
        input.update();
        if (Game.touchScreen && Game.pointerPressed
                && Game.isPointerIn(input.x, input.y,
                        input.width, input.height)) {
            input.activate();
        }
        super.update();
    }
}
