/*
 * Plain record for one ItemListScreen page; taskIcons, taskNames and progressTexts are read in
 * parallel by index.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class MenuData {
	public String[] progressTexts;
	public String[] taskNames;
	public int[] taskCounts;
	public String[] descriptionLines;
	public Image[] taskIcons;
	public int requiredCount;
	public Icon rewardIcon;
	public Icon titleIcon;
	public boolean completed;
	public boolean claimable;
	public int id;
	public int contentTop;
}
