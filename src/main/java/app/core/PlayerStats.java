/*
 * Plain data holder with public fields and no behaviour of its own. name starts as an empty string
 * rather than null, and each player gets its own Equipment object.
 */
package app.core;

import javax.microedition.lcdui.Image;

/** A player as the server describes one: the logged-in player and each row of the player lists. */
public final class PlayerStats
{

    /**
     * One title per level index, from 0 through 17, shared by all players.
     */
    public static String[] levelTitles = { "Tân binh", "Binh nhì", "Binh nhất", "Hạ sĩ", "Trung sĩ", "Thượng sĩ", "Thiếu úy", "Trung úy", "Thượng úy", "Đại úy", "Thiếu tá", "Trung tá", "Thượng tá", "Đại tá", "Thiếu tướng", "Trung tướng", "Thượng tướng", "Đại tướng" };
    public int id;
    public String name = "";
    public int level;
    public int levelPercent;
    public int rank;
    public int score;
    public String clanName;
    public Image clanIcon;
    public boolean online;
    public String detailLine1;
    public String detailLine2;
    public Equipment equipment = new Equipment();
    public byte appearance;
}
