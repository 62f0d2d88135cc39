/*
 * Pairs an Image with the index of one frame in it.
 */
package app.game2;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {
    public Image image;
    public int frameIndex;

    public SpriteFrame(Image image, int frameIndex) {
        this.image = image;
        this.frameIndex = frameIndex;
    }
}
