/*
 * drawPanel paints a blue rounded box with a cream one 2 px inside it, which leaves a border.
 * softKeyPressed tests the pointer against one third of the footer band. cinitclone sets the text
 * field's height to 20, and clears zeroes it along with viewWidth.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;

/** Panel drawing, the soft keys' touch zones along the bottom of the screen, and the text field's height. */
public final class Ui {
    public static int viewWidth;
    public static int inputHeight;

    public static void drawPanel(int x, int y, int w, int h, Graphics g) {
        g.setColor(0x3F6C9B);
        g.fillRoundRect(x, y, w, h, 10, 10);
        g.setColor(0xFFF5D6);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    /** True in the tick the footer was touched in the key's zone: 0 left third, 2 middle, 1 right third. */
    public static boolean softKeyPressed(byte key) {
        int third = Game.width / 3;
        // On a 240 px screen each third is 80 wide, so zone 1 starts at x 160.
        int x = key == 0 ? 0 : key == 1 ? 2 * third : third;
        return Game.pointerPressed && Game.isPointerIn(x, Game.height - Screen.footerHeight, third, Screen.footerHeight);
    }

    static void cinitclone() {
        inputHeight = 20;
    }

    static void clears() {
        inputHeight = 0;
        viewWidth = 0;
    }
}
