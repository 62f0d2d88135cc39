/*
 * Pure data for one mission page, filled in and read elsewhere. Names, icons, amounts and hints
 * run as parallel arrays, and flags mark completion and whether a reward can be claimed.
 */
import javax.microedition.lcdui.Image;

/**
 * One mission page of MissionScreen: hints are its description lines, rewardItem the item it asks
 * for (completed once owned), rewardNames and rewardAmounts its other rows.
 */
public final class MenuData {
  public String[] rewardNames;
  public Image[] rewardIcons;
  public int[] values;
  public Icon badge;
  public boolean claimable;

  public int requiredLevel;

  public Icon rewardItem;

  public String[] rewardAmounts;

  public String[] hints;

  public boolean completed;

  public int descriptionHeight;

  public int missionId;

  public MenuData() {
  }
}
