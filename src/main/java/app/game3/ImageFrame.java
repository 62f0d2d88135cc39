/*
 * Pairs an integer id with an Image as a plain data holder.
 */
package app.game3;

import javax.microedition.lcdui.Image;

public final class ImageFrame {
    
    public Image image;
    public int id;

    public ImageFrame(int id, Image image) {
        this.id = id;
        this.image = image;
    }
}
