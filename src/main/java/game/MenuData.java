/*
 * Plain data for one item page, filled by GameClient.showItems in the server's order.
 */
package game;

import javax.microedition.lcdui.Image;

/** One item page: what it makes, what it needs and whether it can be made now. */
public final class MenuData
{
  public int id;
  public boolean claimable;
  public Icon header;
  public String[] descriptionLines;
  public int requiredLevel;
  /** Height of the description, above the needs. */
  public int textHeight;
  public Icon requiredItem;
  /**
   * Whether the player holds requiredItem.
   */
  public boolean hasRequiredItem;
  public Image[] rewardIcons;
  public String[] rewardNames;
  public String[] rewardAmounts;
}
