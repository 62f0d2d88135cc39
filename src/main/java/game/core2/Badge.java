/*
 * Wraps one image and draws it with its top-left corner at the given point; nothing here scales
 * the image or checks its size.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A 16 px picture drawn from its top left. */
public class Badge
{

    private final Image image;

    public Badge(Image image)
    {
        this.image = image;
    }

    public void draw(Graphics g, int x, int y)
    {
        g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
