package app.game3;

import javax.microedition.lcdui.Image;

public final class MenuData {

    public String[] names;
    public String[] hints;
    public String[] subItems;
    public int[] cursor;
    public int count2;
    public boolean flag2;
    public Image[] images;
    public int index;
    public Icon icon;
    public boolean flag;
    public int count;
    public Icon icon2;
}
