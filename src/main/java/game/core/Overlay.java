/*
 * Moves a cloud one pixel per update. x wraps at width + 60 and the cloud is drawn 60 px left of
 * x, so it enters and leaves fully off screen.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

/** A cloud drifting across the sky of the list screens. */
public final class Overlay
{

    private static int x;

    public static void update()
    {
        x = (x + 1) % (GameCanvas.width + 60);
    }

    public static void draw(Graphics g)
    {
        g.setColor(0xFFFFFF);
        g.fillArc(x - 60, 40, 60, 20, 0, 360);
    }
}
