/*
 * Groups a kind byte with an item Vector and count; the constructor sets only kind.
 */
package game;

import java.util.Vector;

public final class ItemRecord {
	
	public byte kind;
	public Vector items;
	public short count;
	
	public ItemRecord(byte type) {
		kind = type;

	}
}
