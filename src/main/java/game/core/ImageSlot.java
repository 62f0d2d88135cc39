/*
 * Both fields stay public, so holders may swap the image or slot later.
 */
package game.core;

import javax.microedition.lcdui.Image;

// Pairs an Image with an int slot id.
public final class ImageSlot {
    public Image image;
    public int slot;

    public ImageSlot(Image image, int slot) {
        this.image = image;
        this.slot = slot;
    }
}
