/*
 * Pairs a decoded Image with an integer id so both travel together.
 */
package game;

import javax.microedition.lcdui.Image;

public final class IndexedImage {

    public int id;
    public Image image;

    public IndexedImage(int _id, Image _image) {
        id = _id;
        image = _image;
    }
}
