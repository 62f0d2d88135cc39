/*
 * Data holder for one menu: label, hint and sub-item string arrays, positions, a cursor, scroll
 * and wrap flags, a rows-by-columns size, images and two Icon references. It has no methods.
 */
package app.game4;

import javax.microedition.lcdui.Image;

public final class MenuData {
    public String[] labels;
    public String[] hints;
    public String[] subItems;
    public int[] positions;
    public int cursor;
    public boolean scroll;
    public boolean wrap;
    public int rows;
    public int columns;
    public Image[] images;
    public Icon icon;
    public Icon extra;

}
