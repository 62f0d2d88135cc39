/*
 * Plain record of a name, score, count and three byte fields.
 */
package game.core;

public final class RecordInfo {
    public String name;
    public int score;
    public int count;
    public byte level;
    public byte kind;
    public byte extra;
}
