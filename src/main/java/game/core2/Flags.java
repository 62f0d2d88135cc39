/*
 * Plain public holder for a name, team, id, level, score, lives and an enabled flag.
 */
package game.core2;

public final class Flags {
  public String name;
  public byte   team;
  public int    id;
  public byte   level;
  public byte   score;
  public byte   lives;
  public boolean enabled;
  public Flags() {
  }
}
