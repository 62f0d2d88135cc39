/*
 * Plain holder for one item's data: id, names, price, level range, weight, type and rarity, icon
 * name and image, effect names and values, and animation frame size and count.
 */
package game.core;

import javax.microedition.lcdui.Image;

public final class ItemData
{
    public short id;
    public String title;
    public String category;
    public int price;
    public int minLevel;
    public int maxLevel;
    public int weight;
    public byte type;
    public byte rarity;
    public String iconName;
    public Image icon;
    public String effectText;
    public String[] effects;
    public int[] effectValues;
    public int frameWidth;
    public int frameHeight;
    public int frameCount;
}
