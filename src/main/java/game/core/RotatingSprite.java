/*
 * Draws an image in one of two modes. The first is a vertical strip of equal-height frames, picked
 * by index. The second is one image shown at index times (360 / frames) degrees. In that mode,
 * right angles use drawRegion transforms, and other angles use copies rotated once in the
 * constructor.
 */
package game.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class RotatingSprite
{
	private boolean rotatable;
	private int width;
	private int height;
	public int frameCount;
	private Image image;
	private int offsets[];
	private int sheetHeight;
	private Image rotatedImages[];

	public RotatingSprite(Image img, int w, int h)
	{
		image = img;
		width = w;
		height = h;
		sheetHeight = img.getHeight();
		// Example: a 64-pixel-tall strip with h 16 gives 4 frames at offsets 0, 16, 32 and 48.
		frameCount = sheetHeight / h;
		offsets = new int[frameCount];
		for (int i = 0; i < frameCount; i++)
			offsets[i] = i * h;

	}

	public RotatingSprite(Image img, int frames)
	{
			image = img;
			width = img.getWidth();
			height = img.getHeight();
			frameCount = frames;
			rotatedImages = new Image[frames];
			rotatable = true;
			// Example: 8 frames give 45-degree steps. Indexes 2, 4 and 6 (90, 180, 270) use
			// transforms, and indexes 1, 3, 5 and 7 are pre-rotated. With a count that does not
			// divide 360 evenly, such as 7, no index lands on a right angle.
			int x = 360 / frames;
			for (int i = 1; i < frames; i++)
			{
				int m = i * x;
				if (m == 0 || m == 90 || m == 180 || m == 270)
					continue;
				rotatedImages[i] = GameCanvas.rotateImage(img, i * x, null, -1, -1, false);
			}

	}

	public final void drawFrame(int index, int x, int y, Graphics g, int d, int n)
	{
		// Treats the image as a column of square frames as wide as the image and draws square d *
		// n + index.
		g.drawRegion(image, 0, (d * n + index) * image.getWidth(), image.getWidth(),
				image.getWidth(), 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
	}

	public final void drawRotated(int index, int x, int y, int flip, int anchor,
			Graphics g)
	{
		if (!rotatable)
		{
			// Out-of-range indexes draw nothing.
			if (index < 0 || index >= frameCount)
				return;
			g.drawRegion(image, 0, offsets[index], width, height, flip, x, y, anchor);
			return;
		}
		if (index < 0 || index >= frameCount)
			return;
		// At angle 0 the flip and anchor arguments are ignored.
		int angle = index * (360 / frameCount);
		if (angle == 0)
		{
			g.drawImage(image, x, y, Graphics.HCENTER | Graphics.VCENTER);
			return;
		}
		if (angle == 90)
		{
			// The 90 and 270 transforms swap the drawn width and height.
			g.drawRegion(image, 0, 0, width, height, Sprite.TRANS_ROT90, x, y, anchor);
			return;
		}
		if (angle == 270)
		{
			g.drawRegion(image, 0, 0, width, height, Sprite.TRANS_ROT270, x, y, anchor);
			return;
		}
		if (angle == 180)
		{
			g.drawRegion(image, 0, 0, width, height, Sprite.TRANS_ROT180, x, y, anchor);
			return;
		} else
		{
			g.drawRegion(rotatedImages[index], 0, 0, width, height, flip, x, y,
					anchor);
			return;
		}
	}
}
