/*
 * Plain mutable record of an item: type, label, level, count, flags and an x value. It has no
 * behaviour.
 */
package app.game4;

public final class ItemInfo {
    public byte type;
    public String label;
    public byte level;
    public int count;
    public byte flags;
    public int x;
}
