package game.core;

import javax.microedition.lcdui.Image;

public final class MenuData {
    public boolean loaded;
    public Element header;
    public String[] names;
    public int selected;
    public boolean changed;
    public Image[] images;
    public int[] ids;
    public Element footer;
    public String[] descriptions;
    public int offset;
    public String[] details;
    public int count;
}
