/**
 * Plain holder of item fields: kind, x, count, level, name and category.
 */
public final class ItemInfo {
    public byte kind;
    public int x;
    public int count;
    public byte level;
    public String name;
    public byte category;
}
