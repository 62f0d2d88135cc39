/*
 * drawPanel paints a bordered rounded box that the screens share, and buttonPressed maps a footer
 * touch to one of three soft-key zones. Both read their sizes from MainCanvas and Screen.
 */
package app.core;

import javax.microedition.lcdui.Graphics;

/** Panel drawing and the soft-key touch zones along the bottom of the screen. */
public final class Ui
{

    public static int rowHeight;
    public static int width;

    public static void drawPanel(int x, int y, int w, int h, Graphics g)
    {
        // The outer rectangle is the border colour and the inner one, inset 2 px on each side, is
        // the fill, leaving a 2 px border.
        g.setColor(0x3F6C9B);
        g.fillRoundRect(x, y, w, h, 10, 10);
        g.setColor(0xFFF5D6);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    /** True in the tick the footer was touched in its zone: 0 left third, 2 middle, 1 right third. */
    public static boolean buttonPressed(byte zone)
    {
        int third = MainCanvas.screenWidth / 3;
        // On a 240 px screen, third is 80. Zone 0 covers x 0 to 79, zone 2 covers 80 to 159, and
        // zone 1 covers 160 to 239.
        int x = zone == 0 ? 0 : zone == 1 ? third * 2 : third;
        return MainCanvas.pointerPressed && MainCanvas.pointerIn(x, MainCanvas.screenHeight - Screen.footerHeight, third, Screen.footerHeight);
    }

    static void cinitclone()
    {
        // rowHeight starts at 20, while width is left as it is and only reset by clears.
        rowHeight = 20;
    }

    static void clears()
    {
        rowHeight = 0;
        width = 0;
    }
}
