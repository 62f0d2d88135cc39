/*
 * Item record with id, name, amount, slot, index, flags and kind fields, plus a Vector of
 * sub-items and a short count, all filled in by callers.
 */
package app.core;

import java.util.Vector;

public final class ItemRecord
{

    public ItemRecord()
    {
    }

    /**
     * Only kind is set; items stays null and count 0.
     */
    public ItemRecord(byte kind)
    {
        this.kind = kind;
    }

    public int id;
    public String name;
    public int amount;
    public byte slot;
    public byte index;
    public byte flags;
    public byte kind;
    public Vector items;
    public short count;
}
