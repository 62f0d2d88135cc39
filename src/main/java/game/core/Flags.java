/*
 * Public-field record with no behaviour; fields keep Java defaults until set.
 */
package game.core;

public final class Flags {
    public String name;
    public byte type;
    public byte status;
    public byte level;
    public byte slot;
    public boolean enabled;
    public int id;
}
