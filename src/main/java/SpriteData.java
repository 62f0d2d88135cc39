/**
 * Sprite sheet header. values maps [0] to firstFrame, [1] to frameWidth, [2] to offsetY, [3] to
 * offsetX and [4] to frameHeight. The caller's array replaces the initial five-entry one.
 */
public final class SpriteData {
  public byte[] data;
  public byte flags;
  public short firstFrame;
  public short frameWidth;
  public short frameHeight;
  public short offsetX;
  public short offsetY;
  private short[] values = new short[5];

  public SpriteData(byte[] data, byte flags, short[] values)
  {
    this.data = data;
    this.flags = flags;
    this.values = values;
    this.firstFrame = this.values[0];
    this.offsetY = this.values[2];
    this.frameWidth = this.values[1];
    this.frameHeight = this.values[4];
    this.offsetX = this.values[3];
  }
}
