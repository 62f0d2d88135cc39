/*
 * Plain holder for a position, kind, count, level and name, with no behaviour.
 */
package game.core2;

public final class ItemInfo {
  public int    x;
  public byte   y;
  public byte   kind;
  public int    count;
  public byte   level;
  public String name;
  public ItemInfo() {
  }
}
