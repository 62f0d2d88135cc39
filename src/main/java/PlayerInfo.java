/**
 * Plain holder for one player's name, score, lives, level, rank, ready flag and team.
 */
public final class PlayerInfo {
	public String name;
	public byte score;
	public byte lives;
	public byte level;
	public byte rank;
	public boolean ready;
	public int team;
}
