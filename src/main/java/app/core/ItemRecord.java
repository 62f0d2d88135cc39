package app.core;

public final class ItemRecord
{

    public ItemRecord()
    {
    }

    public int id;
    public String name;
    public int amount;
    public byte slot;
    public byte index;
    public byte flags;
}
