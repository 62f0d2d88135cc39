/*
 * Holds a kind byte plus entries and delay fields, which the constructor leaves unset.
 */
package game.core2;

import java.util.Vector;

public final class SpawnRule
{
  public byte kind;
  public Vector entries;
  public short delay;

  public SpawnRule(byte kind)
  {
    this.kind = kind;
  }
}
