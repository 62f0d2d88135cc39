package app.game3;

public final class ItemInfo {
    public String name;
    public int count;
    public int x;
    public byte y;
    public byte z;
    public byte level;
}
