/*
 * Pairs an Image with an int index; both are public fields set by the constructor.
 */
package app.game4;

import javax.microedition.lcdui.Image;

public final class TileImage {
    public Image image;
    public int index;

    public TileImage(Image image, int index) {
        this.image = image;
        this.index=index;
    }
}
