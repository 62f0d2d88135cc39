/*
 * Plain holder for one item's data fields, with no behaviour.
 */
package game.core2;

public final class ItemInfo2 {

    public int id;
    public String name;
    public String description;
    public int cost;
    public int rarity;
    public int level;
    public boolean owned;
    
    public ItemInfo2() {}
}
