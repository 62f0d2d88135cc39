/*
 * Draws a list row's player figure as a skin-coloured disc with the clan icon drawn over it.
 */
package game.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Player figures in the list rows. */
public final class ItemDrawer
{

    /** A plain figure standing on (x, y), there being no art, with the clan's icon on it when it has one. */
    public static void draw(String clan, int frame, int x, int y, int anchor, Image icon, Graphics g)
    {
        g.setColor(0xF2C29B);
        // A 16 px disc centred on x whose bottom touches y.
        g.fillArc(x - 8, y - 16, 16, 16, 0, 360);
        if (icon != null)
            g.drawImage(icon, x, y, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
