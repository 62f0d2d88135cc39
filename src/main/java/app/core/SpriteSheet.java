/*
 * Draws frames from an image in one of two modes: a vertical strip of equal frames picked by
 * offset, or one image shown at numFrames evenly spaced rotations. In rotation mode, quarter turns
 * use Sprite transforms and other angles use images prerendered through Engine.rotateImage in the
 * constructor. drawRotated chooses the mode with the rotatable flag.
 */
package app.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteSheet {
    private Image image;
    private int frameWidth;
    private int frameHeight;
    public int frameCount;

    private int imageHeight;
    private int[] offsets;
    
    private boolean rotatable;
    private Image[] rotatedImages;
    
    public SpriteSheet(Image image, int widthPerSprite, int heightPerSprite) {
        this.image = image;
        frameWidth = widthPerSprite;
        frameHeight = heightPerSprite;
        imageHeight = image.getHeight();
        // Integer division drops leftover rows. Example: an image 64 high with 16-pixel frames
        // gives 4 frames at offsets 0, 16, 32 and 48.
        frameCount = imageHeight / frameHeight;

        offsets = new int[frameCount];
        for (int i = 0; i < frameCount; i++) {
            offsets[i] = frameHeight * i;
        }
    }
    
    public SpriteSheet(Image image, int numFrames) {
    	this.image = image;
    	frameWidth = image.getWidth();
    	frameHeight = image.getHeight();
    	frameCount = numFrames;
    	rotatedImages = new Image[frameCount];
    	rotatable = true;
    	
    	// Example: 8 frames give 45-degree steps; frames 2, 4 and 6 are quarter turns drawn by
    	// transform, odd frames get prerendered images, and frame 0 draws the source image. With 7
    	// frames the step truncates to 51.
    	int degree = 360 / numFrames;
    	for (int i = 1; i < frameCount; i++) {
    		int angle = i * degree;
    		if (angle == 0 || angle == 90 || angle == 180 || angle == 270) {
    			continue;
    		}
    		rotatedImages[i] = Engine.rotateImage(image, i * degree, null, -1, -1, false);
    	}
    }
    
    public final void drawFrame(int frameIndex, int x, int y, Graphics g, int PW, int PH) {
    	// The source row is (PW * PH + frameIndex) times the image width, reading a square
    	// width-by-width cell, so frames are taken as square cells stacked vertically after
    	// skipping PW * PH cells.
    	g.drawRegion(image, 0, (PW * PH + frameIndex) * image.getWidth(), 
    				image.getWidth(), image.getWidth(), Sprite.TRANS_NONE, x, y, Graphics.VCENTER|Graphics.HCENTER);
    }
    
    public final void drawRotated(int frameIndex, int x, int y, int trans, int anchor, Graphics g) {
    	if (!rotatable) {
	        if (frameIndex < 0 || frameIndex >= frameCount) {
	            return;
	        }
	
	        g.drawRegion(image, 0, offsets[frameIndex], frameWidth, frameHeight, trans, x, y, anchor);
    	}
    	else {
    		if (frameIndex < 0 || frameIndex >= frameCount) {
    			return;
    		}
    		
    		int degree = 360 / frameCount;
    		int angle = frameIndex * degree;
    		
    		// Angle 0 draws the unrotated image centered, ignoring the anchor and trans arguments;
    		// the quarter-turn branches ignore trans.
    		if (angle == 0) {
    			g.drawImage(image, x, y, Graphics.VCENTER|Graphics.HCENTER);
    		}
    		else if (angle == 90) {
    			g.drawRegion(image, 0, 0, frameWidth, frameHeight, Sprite.TRANS_ROT90, x, y, anchor);
    		}
    		else if (angle == 270) {
    			g.drawRegion(image, 0, 0, frameWidth, frameHeight, Sprite.TRANS_ROT270, x, y, anchor);
    		}
    		else if (angle == 180) {
    			g.drawRegion(image, 0, 0, frameWidth, frameHeight, Sprite.TRANS_ROT180, x, y, anchor);
    		}
    		else {
    			g.drawRegion(rotatedImages[frameIndex], 0, 0, frameWidth, frameHeight, trans, x, y, anchor);
    		}
    	}
    }
}
