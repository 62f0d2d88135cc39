/*
 * Holds a kind, a count and an item Vector; only kind is set.
 */
import java.util.Vector;

public final class ItemRecord {
    public short count;
    public byte kind;
    public Vector items;

    public ItemRecord(byte kind) {
        this.kind = kind;
    }
}
