/*
 * Wraps a byte array and a type with five shorts unpacked from values: index 0 is count, 1
 * frameWidth, 2 offsetY, 3 offsetX, 4 frameHeight. values needs at least five entries, or the
 * constructor throws.
 */
package app.game2;

public final class Header {
  public byte[] data;
  
  private short[] values;
  
  public short frameWidth;
  
  public short frameHeight;
  
  public short count;
  
  public short offsetX;
  
  public short offsetY;
  
  public byte type;
  
  public Header(byte[] data, byte type, short[] values) {
    this.values = new short[5];
    this.data = data;
    this.type = type;
    this.values = values;
    this.count = this.values[0];
    this.offsetY = this.values[2];
    this.frameWidth = this.values[1];
    this.frameHeight = this.values[4];
    this.offsetX = this.values[3];
  }
}
