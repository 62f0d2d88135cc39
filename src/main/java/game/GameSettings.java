/*
 * Static globals created by InputState.setup; the loop advances game.frame once per tick.
 */
package game;

/** Battle settings as ParticleManager, FloatingLabel and SpriteSheet read them. */
public final class GameSettings
{
  public static World game;
  public static int difficulty;
  public static int scrollSpeed;
  public static ParticleManager particleManager;
}
