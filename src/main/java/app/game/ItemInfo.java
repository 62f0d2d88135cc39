/*
 * Plain record of an item entry: name, type, subType, state, value and count.
 */
package app.game;

public final class ItemInfo {
	public String name;
	public byte subType;

	public byte state;
	public byte type;
	public int value;
	public int count;
}
