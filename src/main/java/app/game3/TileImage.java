/*
 * Pairs an image with a count that the caller supplies.
 */
package app.game3;

import javax.microedition.lcdui.Image;

public final class TileImage {
    public Image image;
    public int count;

    public TileImage(Image _img, int _cnt) {
        image = _img;
        count = _cnt;
    }
}
