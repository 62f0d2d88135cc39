/*
 * Pairs an image with an integer id so both travel together.
 */
package app.game4;

import javax.microedition.lcdui.Image;

public final class IndexedImage
{
	public int id;
	public Image image; 
	
	public IndexedImage(int id, Image image)
	{
		this.id = id;
		this.image = image;
	}
}
