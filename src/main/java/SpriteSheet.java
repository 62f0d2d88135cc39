/*
 * Draws frames of an image in two modes. The first constructor treats the image as a vertical
 * strip of equal frames. The second treats frames as evenly spaced rotations of the whole image:
 * right angles use drawRegion transforms, and other angles use images made once at construction by
 * GameCanvas.rotateImage.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteSheet {

    private int frameHeight;
    private int frameWidth;
    private int[] offsets;
    private Image image;
    public int frameCount;
    private int imageHeight;
    private  boolean rotatable;
    private Image[] rotatedImages;

    /**
     * For example, a 64-pixel-high image with frameHeight 16 gives 4 frames starting at rows 0,
     * 16, 32 and 48; any leftover rows below the last whole frame are ignored.
     */
    public SpriteSheet(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        imageHeight = this.image.getHeight();
        frameCount = imageHeight / frameHeight;
        offsets = new int[frameCount];
        for (int i = 0; i < frameCount; i++) {
            offsets[i] = i * frameHeight;
        }
    }

    public SpriteSheet(Image image, int frameCount) {
        this.image = image;
        frameWidth = image.getWidth();
        frameHeight = image.getHeight();
        this.frameCount = frameCount;
        rotatedImages = new Image[frameCount];
        rotatable = true;

        // The step is integer-divided, e.g. 8 frames give 45 degrees, and frames 2, 4 and 6 (90,
        // 180, 270) are not pre-rotated.
        int angle = 360 / frameCount;
        int ang;
        // Frame 0 is skipped because it is the unrotated image.
        for (int i = 1; i < frameCount; i++) {
            ang = i * angle;
            if (ang == 0 || ang == 90 || ang == 180 || ang == 270) {
                continue;
            }
            rotatedImages[i] = GameCanvas.rotateImage(image, i * angle, null, -1, -1, false);
        }
    }

    /**
     * Assumes square frames as wide as the image, stacked vertically. For example, width 16, row
     * 1, cols 4 and frame 2 read from y 96.
     */
    public final void drawFrame(int frame, int x, int y, Graphics g, int row, int cols) {
        g.drawRegion(image, 0, (row*cols+frame)*image.getWidth(), image.getWidth(), image.getWidth(), Sprite.TRANS_NONE, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * A frame out of range draws nothing.
     */
    public final void drawRotated(int frame, int x, int y, int flip, int anchor, Graphics g) {
        if (!rotatable) {
            if (frame < 0 || frame >= frameCount) {                
                return;
            }
            g.drawRegion(image, 0, offsets[frame], frameWidth, frameHeight, flip, x, y, anchor);
        } else {
            if (frame < 0 || frame >= frameCount) {                
                return;
            }
            int ang = frame * (360 / frameCount);

            // Frame 0 is always drawn centred, ignoring both anchor and flip.
            if (ang == 0) {
                g.drawImage(image, x, y, Graphics.HCENTER | Graphics.VCENTER);
            } else if (ang == 90) {
                // Right angles use the original image with a transform, so flip is ignored for
                // them.
                g.drawRegion(image, 0, 0, frameWidth, frameHeight, Sprite.TRANS_ROT90, x, y, anchor);
            } else if (ang == 270) {

                g.drawRegion(image, 0, 0, frameWidth, frameHeight, Sprite.TRANS_ROT270, x, y, anchor);
            } else if (ang == 180) {
                g.drawRegion(image, 0, 0, frameWidth, frameHeight, Sprite.TRANS_ROT180, x, y, anchor);
            } else {
                // Other angles draw the image made in the constructor, applying flip.
                g.drawRegion(rotatedImages[frame], 0, 0, frameWidth, frameHeight, flip, x, y, anchor);
            }
        }
    }
}
