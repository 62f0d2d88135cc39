/*
 * One player record as readEntry fills it, in the same shape for the logged-in player and for each
 * list row.
 */
package game.core;

import javax.microedition.lcdui.Image;

/**
 * A player as the server describes one: the logged-in player and each row of the player lists.
 * progress is the level percent, icon the clan's icon, infoText and detailText the search rows'
 * two detail lines.
 */
public final class ListEntry
{

    /** Titles by level. */
    public static String[] levelTitles = { "Tân binh", "Binh nhì", "Binh nhất", "Hạ sĩ", "Trung sĩ", "Thượng sĩ", "Thiếu úy", "Trung úy", "Thượng úy", "Đại úy", "Thiếu tá", "Trung tá", "Thượng tá", "Đại tá", "Thiếu tướng", "Trung tướng", "Thượng tướng", "Đại tướng" };
    public int id;
    /**
     * Starts empty rather than null.
     */
    public String name = "";
    /**
     * Read as one signed byte, so values run from -128 to 127.
     */
    public int level;
    public int progress;
    public int rank;
    public int score;
    public String clan;
    /**
     * Not sent with the row; showClanIcon sets it later on every row of the clan.
     */
    public Image icon;
    public boolean online;
    public String infoText;
    public String detailText;

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
