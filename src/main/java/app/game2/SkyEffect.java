/*
 * Each update moves the white ellipse one pixel right. Wrapping at the screen width plus its 60 px
 * size lets the ellipse enter and leave fully off screen.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

/** A cloud drifting across the sky of the list screens. */
public final class SkyEffect {
    private static int x;

    public static void update() {
        x = (x + 1) % (GameContext.screenWidth + 60);
    }

    public static void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillArc(x - 60, 40, 60, 20, 0, 360);
    }
}
