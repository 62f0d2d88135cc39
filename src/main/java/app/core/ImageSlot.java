/*
 * Pairs an Image with an integer index; both fields stay public and can be changed.
 */
package app.core;

import javax.microedition.lcdui.Image;

public final class ImageSlot
{

    public ImageSlot(Image image, int index)
    {
        this.image = image;
        this.index = index;
    }

    public Image image;
    public int index;
}
