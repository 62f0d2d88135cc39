/*
 * Seven public fields with no methods, filled and read by other code.
 */
package app.game2;

public final class PlayerInfo {
    public int id;
    public String name;
    public int rank;
    public boolean online;
    public int level;
    public String tag;
    public int status;
}
