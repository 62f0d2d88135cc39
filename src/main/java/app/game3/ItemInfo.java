/*
 * Groups what describes one item in a single object: name, counts, position bytes, level, tier and
 * rarity, price and value, icon and icon name, text, category and slot, stats, size, weight,
 * durability and tags.
 */
package app.game3;

import javax.microedition.lcdui.Image;

/**
 * Plain data holder for one item. Every field is public and filled in by callers.
 */
public final class ItemInfo {
    public String name;
    public int count;
    public int x;
    public byte y;
    public byte z;
    public byte level;
    public int value;
    public String title;
    public short category;
    public String slot;
    public int price;
    public Image icon;
    public String iconName;
    public String description;
    public int durability;
    public byte tier;
    public int[] stats;
    public int height;
    public int width;
    public int weight;
    public String[] tags;
    public byte rarity;
}
