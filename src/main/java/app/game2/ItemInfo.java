/*
 * Plain data holder: position, count, type, level and display label.
 */
package app.game2;

public final class ItemInfo {
    public int x;
    public byte y;
    public int count;
    public byte type;
    public byte level;
    public String label;
}
