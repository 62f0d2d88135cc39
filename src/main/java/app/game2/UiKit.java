/*
 * Static frame drawing and pointer hit-testing for the footer, based on GameMain's screen size and
 * Screen.footerHeight.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

/** Frame drawing and the soft-key touch zones along the bottom of the screen. */
public final class UiKit {
    public static int rowHeight;
    public static int areaWidth;

    public static void drawFrame(int x, int y, int w, int h, Graphics g) {
        g.setColor(0x3F6C9B);
        // A blue rounded rectangle with a cream one drawn 2 px inside it leaves a 2 px border.
        g.fillRoundRect(x, y, w, h, 10, 10);
        g.setColor(0xFFF5D6);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    /** True in the tick the footer was touched in the zone: 0 left third, 2 middle, 1 right third. */
    public static boolean isSoftKeyPressed(byte zone) {
        int third = GameMain.width / 3;
        // On a 240 px wide screen each zone is 80 px wide and starts at x 0, 80 or 160. Any zone
        // value other than 0 or 1 falls to the middle.
        int x = zone == 0 ? 0 : zone == 1 ? third * 2 : third;
        return GameMain.pointerPressed && GameMain.isPointerIn(x, GameMain.height - Screen.footerHeight, third, Screen.footerHeight);
    }

    static void cinitclone() {
        rowHeight = 20;
    }

    static void clears() {
        rowHeight = 0;
        areaWidth = 0;
    }
}
