/*
 * Labelled record with a priority, state and channel. The channel constructor sets priority to -1,
 * while the no-argument one leaves priority and channel at 0.
 */
package app.core;

public final class Tag
{

    public Tag(byte channel)
    {
        label = "";
        priority = -1;
        state = 0;
        this.channel = channel;
    }

    public Tag()
    {
        label = "";
    }

    public String label;
    public byte priority;
    public byte state;
    public byte channel;
}
