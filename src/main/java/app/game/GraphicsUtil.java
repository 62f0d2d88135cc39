/*
 * Paints the sky colour over the whole screen, sized from GameContext; resetGraphics does nothing
 * more than that fill, so either call can start a screen's paint.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The sky behind the screens and the loading animation's frames. */
public final class GraphicsUtil
{

    /** Four 71x51 frames stacked vertically. */
    public static Image loadingFrames;

    public static void fillBackground(Graphics g)
    {
        g.setColor(0x77D2FF);
        g.fillRect(0, 0, GameContext.width, GameContext.height);
    }

    public static void resetGraphics(Graphics g)
    {
        fillBackground(g);
    }
}
