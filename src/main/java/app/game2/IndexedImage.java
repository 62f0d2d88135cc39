/*
 * Pairs an Image with an integer id so images can be kept and found by number.
 */
package app.game2;

import javax.microedition.lcdui.Image;

public final class IndexedImage {
    public int id;
    public Image image;

    public IndexedImage(int id, Image image) {
        this.id = id;
        this.image = image;
    }
}
