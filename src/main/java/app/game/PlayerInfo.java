/*
 * Plain record of a player: name, id, team, slot, ready flag, level and status.
 */
package app.game;

public final class PlayerInfo {
	public String name;
	public int id;
	public byte team;
	public byte slot;
	public boolean ready;
	public byte level;
	public byte status;
}
