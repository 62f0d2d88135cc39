/*
 * Public record for one menu page: row labels, values and icons, description lines and cursor,
 * header and reward icons, required level, id and completion flags.
 */
package app.game3;

import javax.microedition.lcdui.Image;

public final class MenuData {

    public String[] rowLabels;
    public String[] descriptionLines;
    public String[] rowValues;
    public int[] cursor;
    public int contentTop;
    public boolean completed;
    public Image[] rowIcons;
    public int id;
    public Icon headerItem;
    public boolean actionAvailable;
    public int requiredLevel;
    public Icon rewardItem;
}
