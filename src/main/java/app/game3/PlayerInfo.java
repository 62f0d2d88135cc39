package app.game3;

public final class PlayerInfo {
    public String name;
    public int lives;
    public byte score;
    public byte level;
    public byte rank;
    public byte state;
    public boolean team;
}
