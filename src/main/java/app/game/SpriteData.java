/*
 * Sprite frame descriptor. The first five entries of frameData are read as frameId, x, y, width
 * and height, so the array needs at least five values.
 */
package app.game;

public final class SpriteData {
	public short frameId;
	public byte type;
	public byte[] layers;
	
	private short[] frameData = new short[5];
	
	
	public short x;
	public short height;
	public short width;
	public short y;

	public SpriteData(byte[] layers, byte type, short[] frameData) {
		this.layers = layers;
		this.type = type;
		this.frameData = frameData;
		this.frameId = this.frameData[0];
		this.y = this.frameData[2];
		this.x = this.frameData[1];
		this.height = this.frameData[4];
		this.width = this.frameData[3];
	}

}
