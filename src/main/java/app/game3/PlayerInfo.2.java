package app.game3;

/**
 * Plain record of one player's listing fields, filled by callers.
 */
public final class PlayerInfo
{
    public int online;
    public String name;
    public String guildName;
    public boolean visible;
    public int score;
    public int rank;
    public int level;
}
