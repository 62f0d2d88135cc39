/*
 * Draws frames of one image in two modes. The height constructor treats the image as a vertical
 * strip of equal frames. The rotation constructor treats frame numbers as evenly spaced angles and
 * builds rotated copies up front through Main.rotate. Right angles are skipped there, because
 * drawRotated produces them with drawRegion transforms.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class RotatableSprite
{
  private int width;
  private int height;
  private int[] offsets;
  public int frameCount;
  private Image image;
  private Image[] rotatedImages;
  private boolean rotatable;
  private int imageHeight;

  public RotatableSprite(Image image, int width, int height)
  {
    this.image = image;

    this.width = width;
    this.height = height;

    this.imageHeight = image.getHeight();
    // Integer division drops any partial frame: a 100-pixel image of 32-pixel frames gives 3
    // frames at offsets 0, 32 and 64.
    this.frameCount = (this.imageHeight / height);

    this.offsets = new int[this.frameCount];
    for (int i = 0; i < this.frameCount; i++)
    {
      this.offsets[i] = (i * height);
    }
  }

  public RotatableSprite(Image image, int numRotations)
  {
    this.image = image;

    this.width = image.getWidth();
    this.height = image.getHeight();

    this.frameCount = numRotations;
    this.rotatedImages = new Image[this.frameCount];
    this.rotatable = true;

    // The angle step is an integer. With 8 rotations it is 45 degrees, so frames 2, 4 and 6 are
    // 90, 180 and 270 and use transforms, while frames 1, 3, 5 and 7 get rotated copies.
    int angle = 360 / numRotations;
    // Starts at 1 because frame 0 is the image itself.
    for (int i = 1; i < this.frameCount; i++)
    {
      int degrees = i * angle;

      if ((degrees != 0) && (degrees != 90) && (degrees != 180) && (degrees != 270))
        this.rotatedImages[i] = Main.rotate(image, i * angle, null, -1, -1, false);
    }
  }

  /**
   * Treats the image as a column of square frames as wide as the image and picks frame totalframes
   * * count + frame, without using the strip offsets.
   */
  public final void drawFrame(int frame, int x, int y, Graphics g, int totalframes, int count)
  {
    int frameSize = this.image.getWidth();

    g.drawRegion(this.image, 0, (totalframes * count + frame) * frameSize, this.image.getWidth(), this.image.getWidth(), Sprite.TRANS_NONE, x, y, Graphics.HCENTER | Graphics.VCENTER);
  }

  public final void drawRotated(int frame, int x, int y, int transform, int anchor, Graphics g)
  {
    if (!this.rotatable)
    {
      // Out-of-range frames draw nothing in either mode.
      if ((frame >= 0) && (frame < this.frameCount))
        g.drawRegion(this.image, 0, this.offsets[frame], this.width, this.height, transform, x, y, anchor);
    }
    else if ((frame >= 0) && (frame < this.frameCount))
    {
      int angle = 360 / this.frameCount;
      int degrees = angle * frame;

      // Degree 0 ignores both transform and anchor and always draws centred.
      if (degrees == 0)
      {
        g.drawImage(this.image, x, y, Graphics.HCENTER | Graphics.VCENTER);
      }
      else if (degrees == 90)
      {
        g.drawRegion(this.image, 0, 0, this.width, this.height, Sprite.TRANS_ROT90, x, y, anchor);
      }
      else if (degrees == 270)
      {
        g.drawRegion(this.image, 0, 0, this.width, this.height, Sprite.TRANS_ROT270, x, y, anchor);
      }
      else if (degrees == 180)
      {
        g.drawRegion(this.image, 0, 0, this.width, this.height, Sprite.TRANS_ROT180, x, y, anchor);
      }
      else g.drawRegion(this.rotatedImages[frame], 0, 0, this.width, this.height, transform, x, y, anchor);
    }
  }
}
