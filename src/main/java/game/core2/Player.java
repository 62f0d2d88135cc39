/*
 * Holds a position, health and state flags. The constructor also builds an Effect from y and z and
 * keeps no reference to it.
 */
package game.core2;

public final class Player {
  public int x;
  public int y;
  public int z;
  public boolean alive;
  public boolean visible;
  public boolean moving;
  public int health;
  public Player(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
    new Effect(y, z, (byte) 1);
  }
}
