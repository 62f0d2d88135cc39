/*
 * Holds a kind byte with a count and a Vector of items.
 */
package game.core;

import java.util.Vector;

public final class ItemRecord
{
	public short count;
	public Vector items;
	public byte kind;
	
	public ItemRecord(byte type)
	{
		kind = type;
	}	
}
