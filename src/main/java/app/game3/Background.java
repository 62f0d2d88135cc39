/*
 * Draws the same drifting cloud, sized by Game.width. Both hooks reset x to 0, which draws the
 * cloud at -60, fully off the left edge.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;

/** A cloud drifting across the sky of the list screens. */
public final class Background {
    private static int x;

    public static void update() {
        x = (x + 1) % (Game.width + 60);
    }

    public static void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillArc(x - 60, 40, 60, 20, 0, 360);
    }

    static void cinitclone() {
        x = 0;
    }

    static void clears() {
        x = 0;
    }
}
