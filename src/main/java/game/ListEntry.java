/*
 * Plain data that GameClient.readEntry fills in the server's order, for the logged-in player and
 * for each list row.
 */
package game;

import javax.microedition.lcdui.Image;

/** A player as the server describes one: the logged-in player and each row of the player lists. */
public final class ListEntry
{
  /** Level titles by level. */
  public static String[] levelNames = { "Tân binh", "Binh nhì", "Binh nhất", "Hạ sĩ", "Trung sĩ", "Thượng sĩ", "Thiếu úy", "Trung úy", "Thượng úy", "Đại úy", "Thiếu tá", "Trung tá", "Thượng tá", "Đại tá", "Thiếu tướng", "Trung tướng", "Thượng tướng", "Đại tướng" };
  public int id;
  /**
   * The name starts empty rather than null.
   */
  public String name = "";
  /**
   * level selects a title in levelNames and a square in Icons.levelIcons, both sized by
   * levelNames, so valid levels are 0 to 17.
   */
  public int level;
  public int levelPercent;
  public int rank;
  /** The clan, at the right of the row. */
  public String statusText;
  public Image badge;
  public boolean online;
  /** Gold and coins; the second line says whether the player is playing. */
  public String summary;
  public String details;
  public int price;
  /** The player whose look the avatar shows, and what that player wears (null until the server has said). */
  public int characterId;
  public short[] equipment;
}
