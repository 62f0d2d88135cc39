/*
 * Shares the battle view's size, frame count and tag layer through static fields.
 */
package game;

/** The battle view as EffectManager and FloatingTag read it: its size, its frame count, its tag layer. */
public final class Ticker
{
  public static int width;
  public static int height;
  public static int ticks;
  public static Layer layer;
}
