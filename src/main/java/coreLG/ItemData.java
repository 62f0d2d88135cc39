package coreLG;

import javax.microedition.lcdui.Image;

/**
 * Plain public fields with no behaviour; callers fill and read them directly.
 * A player as the server describes one: the logged-in player (TerrainMidlet.player) and each row
 * of the player lists. index is the player's id, slot the id its avatar is asked by, count the
 * level percent, unlocked whether the player is online, value the score.
 */
public final class ItemData {

    /** Level titles by level. */
    public static String[] levelNames = { "Tân binh", "Binh nhì", "Binh nhất", "Hạ sĩ", "Trung sĩ", "Thượng sĩ", "Thiếu úy", "Trung úy", "Thượng úy", "Đại úy", "Thiếu tá", "Trung tá", "Thượng tá", "Đại tá", "Thiếu tướng", "Trung tướng", "Thượng tướng", "Đại tướng" };
    public int slot;
    public int level;
    public int count;
    public boolean unlocked;
    public int index;
    public String name;
    public String description;
    public int rank;
    public int value;
    public String statusText;
    public String extraInfo;
    public Image icon;
}
