package app.game3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class RotatableSprite {

    public int count;
    private Image[] rotatedImages;
    private Image image;
    private int frameHeight;
    private int frameWidth;
    private int imageHeight;
    private int[] offsets;
    private boolean rotatable;

    /**
     * Creates a non-rotatable sprite whose frames are stacked vertically in the image.
     */
    public RotatableSprite(Image image, int w, int h) {
        this.image = image;
        frameWidth = w;
        frameHeight = h;
        // Only whole frames count: height 100 with h = 32 gives 3 frames at 0, 32 and 64.
        imageHeight = image.getHeight();
        count = imageHeight / h;
        offsets = new int[count];
        for (int i = 0; i < count; i++) {
            offsets[i] = i * h;
        }
    }

    /**
     * Creates a rotatable sprite with n rotation steps; right angles are drawn
     * with transforms, other angles are rotated in advance.
     */
    public RotatableSprite(Image image, int n) {
        this.image = image;
        frameWidth = image.getWidth();
        frameHeight = image.getHeight();
        count = n;
        // The step uses integer division, so n = 8 gives 45 degrees and n = 7 gives 51; n must be
        // positive. Right angles use transforms, so only other steps are pre-rotated. Slot 0 is
        // never filled.
        int step = 360 / n;
        rotatedImages = new Image[count];
        rotatable = true;
        for (int i = 1; i < count; i++) {
            int angle = i * step;
            if (angle == 0 || angle == 90 || angle == 180 || angle == 270) {
                // Skip rotation
            } else {
                rotatedImages[i] = Engine.rotateImage(image, i * step, null, -1, -1, false);
            }
        }
    }

    /**
     * Draws the square frame at index group * frames + frameNumber, centered at x, y.
     */
    public final void drawFrame(int frameNumber, int x, int y, Graphics g, int group, int frames) {
        // Frames are squares of the image width. Width 16, group = 2, frames = 4 and frameNumber 1
        // select frame 9 at y 144.
        g.drawRegion(image, 0, (group * frames + frameNumber) * image.getWidth(), image.getWidth(),
                image.getWidth(), 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void drawRotated(int frameNumber, int x, int y, int transform, int anchor, Graphics g) {
        if (!rotatable) {
            // An out-of-range frame number draws nothing.
            if (frameNumber < 0 || frameNumber >= count) {
                return;
            }
            g.drawRegion(image, 0, offsets[frameNumber], frameWidth, frameHeight, transform, x, y, anchor);
        } else {
            if (frameNumber < 0 || frameNumber >= count) {
                return;
            }
            int angle = frameNumber * (360 / count);
            // Step 0 ignores transform and anchor and is always centred. The right-angle steps
            // ignore transform.
            if (angle == 0) {
                g.drawImage(image, x, y, Graphics.HCENTER | Graphics.VCENTER);
            } else if (angle == 90) {
                g.drawRegion(image, 0, 0, frameWidth, frameHeight, Sprite.TRANS_ROT90, x, y, anchor);
            } else if (angle == 270) {
                g.drawRegion(image, 0, 0, frameWidth, frameHeight, Sprite.TRANS_ROT270, x, y, anchor);
            } else if (angle == 180) {
                g.drawRegion(image, 0, 0, frameWidth, frameHeight, Sprite.TRANS_ROT180, x, y, anchor);
            } else {
                g.drawRegion(rotatedImages[frameNumber], 0, 0, frameWidth, frameHeight, transform, x, y, anchor);
            }
        }
    }
}
