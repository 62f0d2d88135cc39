/*
 * Plain holder for one record's slot, name, note, score, rank, count and enabled flag.
 */
package game.core;

public final class RecordInfo2
{
    public int slot;
    public String name;
    public String note;
    public int score;
    public int rank;
    public int count;
    public boolean enabled;
}
