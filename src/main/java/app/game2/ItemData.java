/*
 * Plain public fields with no behavior of their own, set and read by other code. The two static
 * methods have empty bodies.
 */
package app.game2;

import javax.microedition.lcdui.Image;

public final class ItemData {
    public String name;
    public Image icon;
    public byte category;
    public int stackSize;
    public String code;
    public int price;
    public String[] labels;
    public int[] values;
    public String effect;
    public int weight;
    public String desc;
    public byte quality;
    public int rowIndex;
    public int colIndex;
    public short level;
    public int slot;
    public int maxCount;

    static void cinitclone() {
    }

    static void clears() {
    }
}
