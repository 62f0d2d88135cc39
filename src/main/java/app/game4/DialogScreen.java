/*
 * Text-input dialog: a wrapped message in a panel above a single-line TextField, with Cancel on
 * the left soft key, OK in the middle and the field's own command on the right. open must run
 * before the first paint, because paint reads the wrapped lines that open sets. update feeds the
 * field first, then lets BaseScreen fire the soft keys.
 */
package app.game4;

import javax.microedition.lcdui.Graphics;

public final class DialogScreen extends BaseScreen {
    private String[] lines;
    private int lineHeight;
    public TextField input;

    /**
     * On touch screens lineHeight is 15, which lifts the input box and the text by 15 px. The
     * right soft key is the input's own command.
     */
    public DialogScreen() {
        lineHeight = 0;
        lineHeight = MainCanvas.touchScreen ? 15 : 0;
        input = new TextField();
        input.x = 20;
        // The field sits 48 px plus textHeight above the bottom; e.g. height 320 and textHeight 14
        // give y = 258, or 243 on touch screens.
        input.y = MainCanvas.height - GameScreen.textHeight - 48
                - lineHeight;
        input.width = MainCanvas.width - 40;
        input.height = GameScreen.textHeight + 2;
        input.focused = true;
        softKeyRight =  input.command;
    }

    /**
     * Each call clears the text, sets inputMode from style, rewraps msg to the field's width and
     * replaces the left and middle commands. The right command stays the field's own.
     */
    public final void open(String msg, CommandListener2 okListener, int okCode,
                           Object okData, CommandListener2 cancelListener, int cancelCode, Object cancelData,
                           int style) {
        input.setText("");
        input.inputMode  = style;
        lines = Fonts.normal.wrap(msg,
                MainCanvas.width - 40);
        softKeyLeft = new Command2(Strings.cancel(), cancelListener, cancelCode, cancelData);
        softKeyMiddle = new Command2("OK", okListener, okCode,
                okData);
    }

    public final void paint(Graphics g) {
        // Panel top is height − 102 − lineHeight and its height is fixed at 69, e.g. y = 218 on a
        // 320 px non-touch screen.
        GameScreen.drawPanel(8, MainCanvas.height - 102 - lineHeight, MainCanvas.width - 16,
                69, g);
        // Raises the first line by half the line count times the font height; e.g. height 320, 3
        // lines and font 14 give y = 320 − 85 − 14 = 221.
        int y = (MainCanvas.height - 35) - 50
                - (lines.length >> 1) * Fonts.normal.height;
        for (int i = 0; i < lines.length; i++) {
            Fonts.normal.drawString(g, lines[i], MainCanvas.centerX, y
                    - lineHeight, 2);
            y += Fonts.normal.height;
        }
        input.paint(g);
        super.paint(g);
    }

    public final void onKey(int key) {
        input.keyPressed(key);
        super.onKey(key);
    }

    public final void update() {
        input.update();
        // A touch inside the field's rectangle opens editing while the pointer is down.
        if (MainCanvas.touchScreen && MainCanvas.pointerDown
                && MainCanvas.pointerIn(input.x, input.y,
                input.width, input.height))
            input.edit();
        super.update();
    }
}
