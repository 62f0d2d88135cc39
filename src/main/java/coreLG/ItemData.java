/*
 * Holds one player's fields as public data, plus a shared table of 18 level titles. levelNames is
 * indexed by level from 0 to 17, so a level outside that range has no title.
 */
package coreLG;

import javax.microedition.lcdui.Image;

/**
 * Plain public fields with no behaviour; callers fill and read them directly.
 * A player as the server describes one: the logged-in player (TerrainMidlet.player) and each row
 * of the player lists.
 */
public final class ItemData {

    /** Level titles by level. */
    public static String[] levelNames = { "Tân binh", "Binh nhì", "Binh nhất", "Hạ sĩ", "Trung sĩ", "Thượng sĩ", "Thiếu úy", "Trung úy", "Thượng úy", "Đại úy", "Thiếu tá", "Trung tá", "Thượng tá", "Đại tá", "Thiếu tướng", "Trung tướng", "Thượng tướng", "Đại tướng" };
    public int avatarId;
    public int level;
    public int levelPercent;
    public boolean online;
    public int id;
    public String name;
    public String description;
    public int rank;
    public int score;
    public String statusText;
    public String extraInfo;
    public Image icon;
}
