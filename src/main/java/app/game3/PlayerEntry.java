/*
 * Plain data with no methods: other code sets and reads every field directly. Only name and avatar
 * start with values; every other field stays zero, false or null until it is set.
 */
package app.game3;

import javax.microedition.lcdui.Image;

/** A player as the server describes one: the logged-in player and each row of the player lists. */
public final class PlayerEntry {
    /** Rank names by level. */
    public static String[] levelNames = { "Tân binh", "Binh nhì", "Binh nhất", "Hạ sĩ", "Trung sĩ", "Thượng sĩ", "Thiếu úy", "Trung úy", "Thượng úy", "Đại úy", "Thiếu tá", "Trung tá", "Thượng tá", "Đại tá", "Thiếu tướng", "Trung tướng", "Thượng tướng", "Đại tướng" };
    public int id;
    /**
     * Starts empty, not null, so it can be drawn or joined before it is set.
     */
    public String name = "";
    /** Place in the list. */
    public int position;
    public int level;
    public int levelPercent;
    public int points;
    public String clanName;
    public Image icon;
    public boolean online;
    public String detailLine1;
    public String detailLine2;
    /** The avatar: id is the player's, image what the player wears, null until the server has said. */
    public ImageFrame avatar = new ImageFrame(0, null);
}
