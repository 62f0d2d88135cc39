/*
 * Static globals that the loop and the effects share; InputState.setup creates effects.
 */
package game;

/** Battle settings as EffectManager reads them: detail level (0 full, 1 less, 2 least), wind speed, the effects. */
public final class Game
{
  public static int difficulty;
  public static int speed;
  public static EffectManager effects;
}
