/*
 * A plain holder for three values set at construction. The fields are public, so other code may
 * change them, and both hooks are empty.
 */
package app.game2;

/** A map effect at a cell: its column, level and type. */
public final class TileMarker {
    public int x;
    public int y;
    public byte kind;

    public TileMarker(int x, int y, byte kind) {
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    static void cinitclone() {
    }

    static void clears() {
    }
}
