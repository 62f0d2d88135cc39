/*
 * Instances are plain records filled elsewhere. The shared rankNames table is built by cinitclone,
 * which GameState.loadResources calls, and dropped by clears.
 */
package game.core2;

import javax.microedition.lcdui.Image;

/** A player as the server describes one: the logged-in player and each row of the player lists. */
public final class ListEntry
{

    public static String[] rankNames;
    public int id;
    public String name = "";
    public int level;
    public int levelPercent;
    public int rank;
    public int points;
    public String clanName;
    public Image icon;
    public boolean online;
    public String detail;
    public String extraDetail;

    static void cinitclone()
    {
        // 18 names, at indices 0 to 17.
        rankNames = new String[] { "Tân binh", "Binh nhì", "Binh nhất", "Hạ sĩ", "Trung sĩ", "Thượng sĩ", "Thiếu úy", "Trung úy", "Thượng úy", "Đại úy", "Thiếu tá", "Trung tá", "Thượng tá", "Đại tá", "Thiếu tướng", "Trung tướng", "Thượng tướng", "Đại tướng" };
    }

    static void clears()
    {
        rankNames = null;
    }
}
