package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
  private Image image;
  private int frameWidth;
  private int frameHeight;
  public int frameCount;
  private int[] offsets;
  private boolean rotatable;
  private Image[] rotatedImages;
  private int sheetHeight;

  /**
   * Frames are stacked vertically, and a leftover strip shorter than frameHeight is ignored: 70
   * tall with 16 gives 4 frames.
   */
  public SpriteSheet(Image image, int frameWidth, int frameHeight) {
    int i = 0;
    this.image = image;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
    this.sheetHeight = image.getHeight();
    this.frameCount = this.sheetHeight / frameHeight;
    this.offsets = new int[this.frameCount];

    for (i = 0; i < this.frameCount; ++i) {
      this.offsets[i] = i * frameHeight;
    }

  }

  /**
   * Frame i shows the image turned by i * (360 / frameCount) degrees. With 8 frames the step is
   * 45, so 45, 135, 225 and 315 get copies.
   */
  public SpriteSheet(Image image, int frameCount) {
    this.image = image;
    this.frameWidth = image.getWidth();
    this.frameHeight = image.getHeight();
    this.frameCount = frameCount;
    this.rotatedImages = new Image[this.frameCount];
    this.rotatable = true;
    // This is integer division: 7 frames give a 51-degree step.
    int step = 360 / frameCount;

    // Right angles are drawn with transforms, so only other angles need a pre-rotated copy
    for (int i = 1; i < this.frameCount; ++i) {
      int angle;
      if ((angle = i * step) != 0
              && angle != 90
              && angle != 180
              && angle != 270) {
        this.rotatedImages[i] = Ticker.rotateImage(image, i * step, null, -1, -1, false);
      }
    }

  }

  /**
   * Frames are squares the image's width on a side, stacked vertically and indexed row * columns +
   * frame.
   */
  public final void drawFrame(int frame, int x, int y, Graphics g, int row, int columns) {
    g.drawRegion(this.image, 0, (row * columns + frame) * this.image.getWidth(), this.image.getWidth(), this.image.getWidth(), 0, x, y, 3);
  }

  public final void drawFrameRotated(int frame, int x, int y, int transform, int anchor, Graphics g) {
    int angle;
    if (!this.rotatable) {
      // Out-of-range frames draw nothing.
      if (frame >= 0 && frame < this.frameCount) {
        g.drawRegion(this.image, 0, this.offsets[frame], this.frameWidth, this.frameHeight, transform, x, y, anchor);
      }
    } else if (frame >= 0 && frame < this.frameCount) {
      // Transforms 5, 6 and 3 are Sprite.TRANS_ROT90, TRANS_ROT270 and TRANS_ROT180. These cases
      // ignore the transform argument, and angle 0 also ignores anchor.
      if ((angle = frame * (360 / this.frameCount)) == 0) {
        g.drawImage(this.image, x, y, 3);
      } else if (angle == 90) {
        g.drawRegion(this.image, 0, 0, this.frameWidth, this.frameHeight, 5, x, y, anchor);
      } else if (angle == 270) {
        g.drawRegion(this.image, 0, 0, this.frameWidth, this.frameHeight, 6, x, y, anchor);
      } else if (angle == 180) {
        g.drawRegion(this.image, 0, 0, this.frameWidth, this.frameHeight, 3, x, y, anchor);
      } else {
        g.drawRegion(this.rotatedImages[frame], 0, 0, this.frameWidth, this.frameHeight, transform, x, y, anchor);
      }

    }
  }
}
