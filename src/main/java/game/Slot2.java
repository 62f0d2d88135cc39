/*
 * Holds a count set at construction; items stays null and total stays 0 until assigned.
 */
package game;

import java.util.Vector;

public final class Slot2 {
    public byte count;
    public Vector items;
    public short total;

    public Slot2(byte count) {
        this.count = count;
    }
}
