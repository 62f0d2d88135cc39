/*
 * Pairs a name with an image that never changes, and draws the image with its top-left corner at
 * the given point.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A named 16 px item icon. */
public final class Icon {
    public String name;
    private final Image image;

    public Icon(String name, Image image) {
        this.name = name;
        this.image = image;
    }

    public void draw(Graphics g, int x, int y) {
        g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
