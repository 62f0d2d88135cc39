/*
 * Plain fields, filled by NetworkSession.readPlayer in payload order and read when the list screen
 * draws its rows.
 */
package app.game;

import javax.microedition.lcdui.Image;

/** A player as the server describes one: the logged-in player and each row of the player lists. */
public final class PlayerEntry
{

    /**
     * Titles by level; level indexes this array and also the badge strip, so a level must be below
     * its length, 18.
     */
    public static String[] levelTitles = { "Tân binh", "Binh nhì", "Binh nhất", "Hạ sĩ", "Trung sĩ", "Thượng sĩ", "Thiếu úy", "Trung úy", "Thượng úy", "Đại úy", "Thiếu tá", "Trung tá", "Thượng tá", "Đại tá", "Thiếu tướng", "Trung tướng", "Thượng tướng", "Đại tướng" };
    public int id;
    public String name = "";
    public int level;
    public int expPercent;
    public int rank;
    public int points;
    /** The clan's name. */
    public String tag;
    public Image icon;
    public boolean isOnline;
    /** Whose avatar the row shows: the player's id. */
    public int avatarId;
    public String info;
    public String extraInfo;
}
