/*
 * Groups a kind, a count and a Vector of items; only kind is set by the constructor.
 */
package app.game4;

import java.util.Vector;

public final class ItemRecord
{
	public byte kind;
	public short count;
	public Vector items;

	public ItemRecord(byte kind)
	{
		this.kind = kind;
	}
}
