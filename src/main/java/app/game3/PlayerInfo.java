/*
 * Holds a player's name, lives, score, level, rank, state byte, team and visibility flags, online
 * value and guild name together.
 */
package app.game3;

/**
 * Plain record of one player's listing fields, filled by callers.
 */
public final class PlayerInfo {
    public String name;
    public int lives;
    public int score;
    public int level;
    public int rank;
    public byte state;
    public boolean team;
    public int online;
    public String guildName;
    public boolean visible;
}
