/*
 * Plain holder of parallel arrays for a list (labels, subItems, hints, ids, icons) with cursor and
 * scroll state, plus fields for one entry's reward, required level and completion.
 */
package app.game2;

import javax.microedition.lcdui.Image;

public final class ResourceTable {
    public String[] labels;
    public String[] subItems;
    public String[] hints;
    public int[] ids;
    public Image[] icons;
    public boolean wrap;
    public boolean visible;
    public int cursor;
    public int scroll;
    public int height;
    public Icon focusIcon;
    public Icon selectIcon;
    public int id;
    public boolean available;
    public Icon reward;
    public String[] descriptionLines;
    public int textHeight;
    public int requiredLevel;
    public Icon item;
    public boolean completed;
    public String[] values;
}
