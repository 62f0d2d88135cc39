/*
 * Pairs an image with an integer index; both fields are public and mutable.
 */
package game.core2;

import javax.microedition.lcdui.Image;

public final class ImageEntry {
  public Image  image;
  public int index;
  public ImageEntry(Image image, int index) {
    this.image = image;
    this.index = index;
  }

}
