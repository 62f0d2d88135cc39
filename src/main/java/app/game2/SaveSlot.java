/*
 * Plain data holder for one slot: name, id and byte stats.
 */
package app.game2;

public final class SaveSlot {
    public boolean active;
    public String name;
    public byte score;
    public byte team;
    public byte level;
    public int id;
    public byte lives;
}
