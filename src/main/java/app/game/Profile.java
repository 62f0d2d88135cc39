/*
 * Plain record of a player profile: name, clan, title, status, level, experience, coins, gems,
 * wins, losses, rank, score, avatar, plus items and itemCounts.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class Profile {
	public String name;
	public String clanName;
	public String title;
	public String status;
	public String[] items;
	public int level;
	public int experience;
	public int coins;
	public Image avatar;
	public int gems;
	public int wins;
	public byte gender;
	public int losses;
	public short id;
	public byte rank;
	public int score;
	public int[] itemCounts;
}
