/*
 * Holds a byte kind, a short count and a Vector of items.
 */
package app.game3;

import java.util.Vector;

public final class SpawnEntry {

    public byte kind;
    public Vector items;
    public short count;

    public SpawnEntry(byte kind) {
        this.kind = kind;
    }
}
