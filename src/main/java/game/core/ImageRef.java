/*
 * Pairs a loaded image with a numeric id.
 */
package game.core;

import javax.microedition.lcdui.Image;

public final class ImageRef
{
	public Image image;
	public int id;
		
	public ImageRef(int i, Image img)
	{ id = i;
	  image = img;	
	}	
}
