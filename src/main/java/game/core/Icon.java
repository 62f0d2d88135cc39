/*
 * Draws one fixed image with its top-left corner at the given point.
 */
package game.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The 16 px icon of a floating label. */
public final class Icon
{

    private final Image image;

    public Icon(Image image)
    {
        this.image = image;
    }

    public void draw(Graphics g, int x, int y)
    {
        // The image is anchored by its top-left corner, so x and y are that corner.
        g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
