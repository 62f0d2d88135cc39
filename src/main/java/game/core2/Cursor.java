/*
 * Holds a code byte, a row (-1 when built from a code), a message and a flags byte.
 */
package game.core2;

public final class Cursor {
  public byte code;
  public byte row;
  public String message = "";
  public byte   flags;
  public Cursor(byte code) {
    row = -1;
    flags = 0;
    this.code = code;
  }
  public Cursor() {
  }
}
