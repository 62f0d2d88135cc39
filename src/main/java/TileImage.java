/*
 * Pairs an image with an index.
 */
import javax.microedition.lcdui.Image;

public final class TileImage {
  public Image imageRef;
  public int index;
  public TileImage(Image image, int index)
  {
    this.imageRef = image;
    this.index = index;
  }
}
