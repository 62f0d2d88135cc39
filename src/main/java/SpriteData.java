public final class SpriteData {
  public byte[] data;
  public byte flags;
  public short firstFrame;
  public short frameWidth;
  public short frameHeight;
  public short offsetX;
  public short offsetY;
  private short[] values = new short[5];

  public SpriteData(byte[] paramSprite, byte paramInt, short[] paramArrayOfShort)
  {
    this.data = paramSprite;
    this.flags = paramInt;
    this.values = paramArrayOfShort;
    this.firstFrame = (short)this.values[0];
    this.offsetY = (short)this.values[2];
    this.frameWidth = (short)this.values[1];
    this.frameHeight = (short)this.values[4];
    this.offsetX = (short)this.values[3];
  }
}
