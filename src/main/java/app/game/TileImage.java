/*
 * Pairs an image with an x position.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class TileImage {
	public Image image;
	public int x;

	public TileImage(Image image, int x) {
		this.image = image;
		this.x = x;
	}

}
