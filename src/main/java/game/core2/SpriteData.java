/*
 * Holds sprite pixel bytes, a flags byte and five frame values unpacked from a short array.
 */
package game.core2;

public final class SpriteData {
  public byte[] pixels;
  public byte   flags;
  public short  frameIndex;
  public short  offsetX;
  public short  offsetY;
  public short  frameWidth;
  public short  frameHeight;
  private short[] data = new short[5];
  public SpriteData(byte[] pixels, byte flags, short[] data) {
    this.pixels = pixels;
    this.flags = flags;
    this.data = data;

    // Slot order is 0 frameIndex, 1 frameWidth, 2 offsetY, 3 offsetX, 4 frameHeight. The caller's
    // array needs at least five entries and is kept by reference.
    frameIndex = data[0];
    offsetY = data[2];
    frameWidth = data[1];
    frameHeight = data[4];
    offsetX = data[3];
  }
}
