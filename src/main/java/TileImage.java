import javax.microedition.lcdui.Image;

public final class TileImage {
  public Image imageRef;
  public int index;
  public TileImage(Image paramImage, int paramInt)
  {
    this.imageRef = paramImage;
    this.index = paramInt;
  }
}
