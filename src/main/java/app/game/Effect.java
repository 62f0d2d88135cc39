/*
 * Plain holder of a cell position and a type byte, all set by the constructor and public for
 * others to read.
 */
package app.game;

/** A map effect at a cell: its column, level and type. */
public final class Effect
{

    public int x;
    public int y;
    public byte type;

    public Effect(int x, int y, byte type)
    {
        this.x = x;
        this.y = y;
        this.type = type;
    }
}
