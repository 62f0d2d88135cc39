/**
 * Plain public fields with no behaviour; callers fill and read them directly.
 */
public final class ItemEntry {

    public int slot;
    public int level;
    public int count;
    public boolean unlocked;
    public int index;
    public String name;
    public String description;
}
