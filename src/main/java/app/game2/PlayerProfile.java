/*
 * A plain record with no behaviour, whose public fields other code fills. name starts empty rather
 * than null and equipment starts as a new Equipment, so readers need not check either for null.
 * levelNames is one table of eighteen titles shared by every instance.
 */
package app.game2;

import javax.microedition.lcdui.Image;

/** A player as the server describes one: the logged-in player and each row of the player lists. */
public final class PlayerProfile {
    public static String[] levelNames = { "Tân binh", "Binh nhì", "Binh nhất", "Hạ sĩ", "Trung sĩ", "Thượng sĩ", "Thiếu úy", "Trung úy", "Thượng úy", "Đại úy", "Thiếu tá", "Trung tá", "Thượng tá", "Đại tá", "Thiếu tướng", "Trung tướng", "Thượng tướng", "Đại tướng" };
    public int id;
    public String name = "";
    public int rank;
    public int level;
    public int levelPercent;
    public int gold;
    public String clanName;
    public Image clanIcon;
    public boolean online;
    public String infoLine1;
    public String infoLine2;
    public Equipment equipment = new Equipment();
}
