package game;

import javax.microedition.lcdui.Image;

/**
 * Pairs an image with an int id; both fields are public and settable.
 */
public final class IndexedImage {
  public int id;
  public Image image;

  public IndexedImage(int id, Image image) {
    this.id = id;
    this.image = image;
  }
}
