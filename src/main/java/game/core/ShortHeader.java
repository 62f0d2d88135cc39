/*
 * Keeps the given arrays by reference, not as copies, and names the first five shorts as header
 * fields.
 */
package game.core;

// Holds raw bytes, a kind byte and five short values unpacked from the given array.
public final class ShortHeader {
    public byte[] bytes;
    public byte kind;
    public short width;
    public short height;
    public short count;
    public short originX;
    public short originY;
    private short[] values = new short[5];

    public ShortHeader(byte[] bytes, byte kind, short[] values) {
        this.bytes = bytes;
        this.kind = kind;
        this.values = values;
        // The order is not x before y: index 0 is count, 1 height, 2 width, 3 originY and 4
        // originX, and values needs at least five entries.
        this.count = this.values[0];
        this.width = this.values[2];
        this.height = this.values[1];
        this.originX = this.values[4];
        this.originY = this.values[3];
    }
}
