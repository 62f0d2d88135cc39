/*
 * Plain record of label, hint, value, id and icon arrays with level, type, check flag and Element
 * links; it holds no logic.
 */
package game.core;

import javax.microedition.lcdui.Image;

public final class MenuData {
    public boolean hasSubItems;
    public Element subItems;
    public String[] hints;
    public int requiredLevel;
    public boolean checked;
    public Image[] icons;
    public int[] ids;
    public Element cursor;
    public String[] labels;
    public int bottomY;
    public String[] values;
    public int type;
}
