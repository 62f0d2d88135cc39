/*
 * Plain settings record: an enabled switch, byte mode, level, flags and count fields, a total and
 * a label.
 */
package app.core;

public final class Flags
{

    public Flags()
    {
    }

    public boolean enabled;
    public byte mode;
    public int total;
    public byte level;
    public byte flags;
    public byte count;
    public String label;
}
