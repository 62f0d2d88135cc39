/*
 * Pairs a display name with the image drawn for it. The image is fixed at construction, while the
 * name can be changed.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A named item and its 16 px picture. */
public final class Icon {
    public String name;
    private final Image image;

    public Icon(String name, Image image) {
        this.name = name;
        this.image = image;
    }

    /** The picture with its top left at (x, y). */
    public void draw(Graphics g, int x, int y) {
        g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
