/*
 * Plain mutable record of a player: name, id, an online flag and byte-sized level, lives, score
 * and team. It has no behaviour.
 */
package app.game4;

public final class PlayerInfo {
    public String name;
    public int id;
    public boolean online;
    public byte level;
    public byte lives;
    public byte score;
    public byte team;
}
