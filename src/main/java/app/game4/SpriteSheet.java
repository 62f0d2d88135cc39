/*
 * Wraps an image either as a vertical strip of equal frames or as one picture shown at evenly
 * spaced rotations. The strip form precomputes each frame's top offset. The rotation form
 * precomputes rotated copies through Ticker.rotate for angles that are not right angles, and uses
 * drawRegion transforms for 90, 180 and 270. drawRotated picks between the two forms by the
 * rotatable flag. drawFrame reads square frames straight out of the strip.
 */
package app.game4;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteSheet
{
	private Image[] rotatedImages;

	private Image image;
	private int frameWidth, frameHeight;
	private boolean rotatable;
	public int frameCount;

	private int[] offsets;
	private int imageHeight;

	public SpriteSheet(Image image, int frameWidth, int frameHeight)
	{
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;

		imageHeight = image.getHeight();
		// Integer division drops leftover rows: a 50-pixel-high image with 16-pixel frames gives 3
		// frames at offsets 0, 16 and 32.
		frameCount = imageHeight / frameHeight;

		// calculate offsets
		offsets = new int[frameCount];
		for (int i = 0; i < frameCount; i++)
			offsets[i] = i * frameHeight;
	}

	public SpriteSheet(Image image, int frames)
	{
		this.image = image;

		this.frameWidth = image.getWidth();
		this.frameHeight = image.getHeight();

		this.frameCount = frames;

		this.rotatedImages = new Image[frames];
		this.rotatable = true;

		// Example: 8 frames give a step of 45, so frame 0 and frames 2, 4 and 6 (90, 180 and 270)
		// get no rotated copy.
		int step = 360 / frames;

		for (int i = 1; i < this.frameCount; i++)
		{
			int angle = i * step;
			if ((angle != 0) && (angle != 90) && (angle != 180) && (angle != 270))
				rotatedImages[i] = Ticker.rotate(image, i * step, null, -1, -1, false);
		}
	}

	public final void drawFrame(int frame, int x, int y, Graphics g, int frameCount, int forcedFrame)
	{
		// Frames are squares the width of the image, indexed as forcedFrame * frameCount + frame;
		// the frameCount parameter shadows the field. Example: width 16, frameCount 4, forcedFrame
		// 1 and frame 2 give row 6 at y 96.
		g.drawRegion(image, 0, (forcedFrame * frameCount + frame) * image.getWidth(),
							image.getWidth(),
							image.getWidth(),
							Sprite.TRANS_NONE, x, y, Graphics.HCENTER | Graphics.VCENTER);
	}

	public final void drawRotated(int frame, int x, int y, int trans, int anchor, Graphics g)
	{
		if (!rotatable)
		{
			// Frames out of range draw nothing.
			if (frame >= 0 && frame < this.frameCount)
				g.drawRegion(this.image, 0, this.offsets[frame], this.frameWidth, this.frameHeight, trans, x, y, anchor);
		}
		else
		{
			if (frame >= 0 && frame < this.frameCount)
			{
				int step = 360 / this.frameCount;
				int angle = frame * step;
				// Angle 0 always centres the image on x, y, ignoring trans and anchor; the right
				// angles use the given anchor but a fixed transform in place of trans.
				if (angle == 0)
					g.drawImage(image, x, y, Graphics.HCENTER | Graphics.VCENTER);
				else if (angle == 90)
					g.drawRegion(this.image, 0, 0, this.frameWidth, this.frameHeight, Sprite.TRANS_ROT90, x, y, anchor);
				else if (angle == 270)
					g.drawRegion(this.image, 0, 0, this.frameWidth, this.frameHeight, Sprite.TRANS_ROT270, x, y, anchor);
				else if (angle == 180)
					g.drawRegion(this.image, 0, 0, this.frameWidth, this.frameHeight, Sprite.TRANS_ROT180, x, y, anchor);
				else
					g.drawRegion(this.rotatedImages[frame], 0, 0, this.frameWidth, this.frameHeight, trans, x, y, anchor);
			}
		}
	}
}
