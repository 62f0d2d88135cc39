package app.core;

import java.util.Vector;

public final class ItemRecord {
	public byte kind;
	public Vector items;
	public short count;
	
	/**
	 * Only kind is set; items stays null and count 0.
	 */
	public ItemRecord(byte kind) {
		this.kind = kind;
	}
}
