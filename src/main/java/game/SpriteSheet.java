/*
 * Draws frames from one source image in two modes. The three-argument constructor treats the image
 * as frames stacked vertically, each found by a precomputed y offset; the two-argument one treats
 * it as one picture turned through frameCount equal steps, pre-rendering each step that is not a
 * right angle through game.rotateImage. drawRotated picks the mode from the rotatable flag.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteSheet {

	private Image image;
	private int imageHeight;
	private int frameWidth;
	private int frameHeight;
	public int frameCount;
	private int[] offsets;
	private boolean rotatable;
	private Image[] rotatedImages;
	
	public SpriteSheet(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		imageHeight = image.getHeight();
		// Leftover rows are never drawn, e.g. a 70-pixel image of 16-pixel frames gives 4 frames
		// at y 0, 16, 32, 48.
		frameCount = imageHeight/frameHeight;
		offsets = new int[frameCount];
		for(int i = 0; i < frameCount; i++) {
			offsets[i] = frameHeight*i;
		}
	}
	
	//Rotatable constructor
	public SpriteSheet(Image image, int frameCount) {
		this.image = image;
		frameWidth = image.getWidth();
		frameHeight = image.getHeight();
		this.frameCount = frameCount;
		rotatedImages = new Image[frameCount];
		rotatable = true;
		// With frameCount 8 the step is 45 degrees: indices 1, 3, 5, 7 are pre-rendered while 0,
		// 2, 4, 6 stay null; drawRotated recomputes the same degree and draws those with
		// transforms, so it never reads a null slot.
		int increment = 360/frameCount;
		for(int i = 1; i < frameCount; i++) {
			int degree = i*increment;
			//Don't do optimized angles
			if((degree==0)||(degree==90)||(degree==180)||(degree==270)) {
				continue;
			}
			rotatedImages[i] = GameSettings.game.rotateImage(image, i*increment, null, -1, -1, false);
		}
	}
	
	//Square frames in one column, indexed by row and column
	public final void drawFrame(int index, int xPos, int yPos, Graphics g, int numColumns, int row) {
		// Source y is (row * numColumns + index) * width, e.g. width 16, numColumns 4, row 1,
		// index 2 reads from y 96.
		g.drawRegion(image, 0, ((row*numColumns)+index) * image.getWidth(), image.getWidth(), image.getWidth(), Sprite.TRANS_NONE, xPos, yPos, Graphics.VCENTER | Graphics.HCENTER);
	}

    public final void drawRotated(int index, int dx, int dy,
				int transform, int anchor, Graphics g){
		//Non-rotatable SpriteSheet
		if(!rotatable) {
			if((index >= 0)&&(index < frameCount)) {
				g.drawRegion(image, 0, offsets[index], frameWidth, frameHeight, transform, dx, dy, anchor);
			}
		}
		//Rotatable SpriteSheet
		else{
			if((index >= 0)&&(index < frameCount)) {
				int degree = (360/frameCount)*index;
				// At 0 degrees the image is drawn centred whatever anchor and transform were
				// passed; the right-angle cases also ignore transform.
				if(degree == 0) {
					//Draw at 0 degrees
					g.drawImage(image, dx, dy, Graphics.VCENTER | Graphics.HCENTER);
				}
				else if(degree == 90) {
					g.drawRegion(image, 0, 0, frameWidth, frameHeight, Sprite.TRANS_ROT90, dx, dy, anchor);
				}
				else if(degree == 270) {
					g.drawRegion(image, 0, 0, frameWidth, frameHeight, Sprite.TRANS_ROT270, dx, dy, anchor);
				}
				else if(degree == 180) {
					g.drawRegion(image, 0, 0, frameWidth, frameHeight, Sprite.TRANS_ROT180, dx, dy, anchor);
				}
				//Pre-rotated image
				else{
					g.drawRegion(rotatedImages[index], 0, 0, frameWidth, frameHeight, transform, dx, dy, anchor);
				}
			}
		}
	}

	// EffectManager draws through this name, ParticleManager through drawRotated: one body serves both.
	public final void drawFrameRotated(int frame, int x, int y, int transform, int anchor, Graphics g) {
		drawRotated(frame, x, y, transform, anchor, g);
	}
}
