/*
 * Holds one image and draws it with its top-left corner at x, y.
 */
package app.game4;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A 16 px item icon. */
public final class Icon
{

    private final Image image;

    public Icon(Image image)
    {
        this.image = image;
    }

    public void draw(Graphics g, int x, int y)
    {
        g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
