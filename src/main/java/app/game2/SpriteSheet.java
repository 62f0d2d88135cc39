/*
 * Draws animation frames or rotations from a single image. The first constructor treats the image
 * as a vertical strip of frames of the given height. The second treats the whole image as one
 * sprite with frameCount evenly spaced rotations and pre-rotates the ones that are not right
 * angles through GameCanvas.rotateImage. drawRotated picks the strip region or the matching
 * rotation, and draws nothing for out-of-range frame numbers.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteSheet {
    private Image image;
    public int frameCount;
    private int frameWidth, frameHeight;
    private int imageHeight;
    private Image[] rotatedImages;
    private boolean rotatable;
    /**
     * Top y of each strip frame, i * frameH; only the strip constructor fills it.
     */
    private int offsets[];

    public SpriteSheet(Image image, int frameW, int frameH) {
        this.image = image;
        this.frameWidth = frameW;
        this.frameHeight = frameH;
        this.imageHeight = image.getHeight();
        // Frames stack vertically: a 64 px tall image with 16 px frames gives 4 frames at y 0, 16,
        // 32 and 48, and leftover rows are ignored.
        this.frameCount = imageHeight / frameH;
        this.offsets = new int[frameCount];
        for (int i = 0; i < frameCount; ++i) {
            this.offsets[i] = i * frameH;
        }
    }

    public SpriteSheet(Image image, int frameCount) {
        this.image = image;
        this.frameWidth = image.getWidth();
        this.frameHeight = image.getHeight();
        this.frameCount = frameCount;
        this.rotatedImages = new Image[frameCount];
        this.rotatable = true;
        // Example: 8 frames give 45-degree steps, so frames 2, 4 and 6 use transforms and frames
        // 1, 3, 5 and 7 get pre-rotated images; slot 0 stays null because angle 0 draws the source
        // image.
        int degrees = 360 / frameCount;
        // right angles are drawn with transforms, the rest are pre-rotated
        for (int i = 1; i < frameCount; ++i) {
            int angle = i * degrees;
            if (angle == 0 || angle == 90 || angle == 180 || angle == 270) continue;
            this.rotatedImages[i] = GameCanvas.rotateImage(image, i * degrees, null, -1, -1, false);
        }
    }
    public final void drawFrame(int frame, int x, int y, Graphics renderer, int imageIndex2, int index2) {
        // The frame is shifted by imageIndex2 * index2. Frames are then read as squares whose side
        // is the image width, stacked vertically.
        frame = frame + imageIndex2 * index2;
        renderer.drawRegion(this.image, 0, frame * this.image.getWidth(), this.image.getWidth(), this.image.getWidth(), Sprite.TRANS_NONE, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void drawRotated(int frame, int x, int y, int transform, int anchor, Graphics renderer) {
        if (!this.rotatable) {
            if (frame >= 0 && frame < this.frameCount) {
                renderer.drawRegion(this.image, 0, this.offsets[frame], this.frameWidth, this.frameHeight, transform, x, y, anchor);
            }
            return;
        }
        if (frame >= 0 && frame < this.frameCount) {
            int degrees = 360 / this.frameCount;
            int angle = frame * degrees;
            // Angle 0 draws the whole source image centred, ignoring the caller's transform and
            // anchor.
            if (angle == 0) {
                renderer.drawImage(this.image, x, y, Graphics.HCENTER | Graphics.VCENTER);
                return;
            }
            if (angle == 90) {
                renderer.drawRegion(this.image, 0, 0, this.frameWidth, this.frameHeight, Sprite.TRANS_ROT90, x, y, anchor);
                return;
            }
            if (angle == 270) {
                renderer.drawRegion(this.image, 0, 0, this.frameWidth, this.frameHeight, Sprite.TRANS_ROT270, x, y, anchor);
                return;
            }
            if (angle == 180) {
                renderer.drawRegion(this.image, 0, 0, this.frameWidth, this.frameHeight, Sprite.TRANS_ROT180, x, y, anchor);
                return;
            }
            // Other angles draw the top-left frameWidth by frameHeight region of the pre-rotated
            // copy with the caller's transform and anchor.
            renderer.drawRegion(this.rotatedImages[frame], 0, 0, this.frameWidth, this.frameHeight, transform, x, y, anchor);
        }
    }
}
