/*
 * Wraps raw sprite bytes with a flags byte and five header shorts, which the constructor copies
 * into named fields.
 */
package app.game3;

public final class SpriteData {
    public byte[] data;

    private short[] offsets = new short[5];

    public byte flags;
    public short frameWidth;
    public short offsetY;
    public short frameCount;
    public short frameHeight;
    public short offsetX;

    public SpriteData(byte[] data, byte flags, short[] offsets) {
        this.data = data;
        this.flags = flags;
        this.offsets = offsets;
        // The offsets array is read as width, frame count, y offset, x offset, height, and must
        // hold at least five entries.
        this.frameWidth = this.offsets[0];
        this.offsetY = this.offsets[2];
        this.frameCount = this.offsets[1];
        this.frameHeight = this.offsets[4];
        this.offsetX = this.offsets[3];
    }
}
