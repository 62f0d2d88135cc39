/*
 * One static int; InputState.setup sets it to the canvas height.
 */
package game;

/** The depth below which EffectManager drops falling effects. */
public final class GameTimer
{
  public static int time;
}
