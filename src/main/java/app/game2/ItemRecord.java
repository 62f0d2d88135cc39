/*
 * Holds a byte kind, a Vector of items and a short count; the constructor sets only the kind, so
 * items stays null.
 */
package app.game2;

import java.util.Vector;

public final class ItemRecord {
    public byte kind;
    public Vector items;
    public short count;

    public ItemRecord(byte itemType) {
        this.kind = itemType;
    }
}
