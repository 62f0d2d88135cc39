/*
 * Unpacks five short values into named fields beside a payload and kind byte.
 */
package app.core;

public final class PacketHeader
{

    public PacketHeader(byte data[], byte kind, short values[])
    {
        raw = new short[5];
        this.data = data;
        this.kind = kind;
        // values must hold at least five elements; this replaces the fresh array with the caller's
        // own.
        raw = values;
        first = raw[0];
        // The mapping is not in order: raw[2] goes to fifth, raw[4] to third and raw[3] to fourth.
        fifth = raw[2];
        second = raw[1];
        third = raw[4];
        fourth = raw[3];
    }

    public byte kind;
    public short first;
    public short second;
    public short third;
    public short fourth;
    public short fifth;
    public byte data[];
    private short raw[];
}
