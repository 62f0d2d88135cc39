/*
 * Three static settings read across the program; effects is created by MainCanvas.setup.
 */
package game.core2;

/** Battle settings: detail level (0 full, 1 less, 2 least), wind speed, and the effects. */
public final class GameConfig
{

    public static int mode;
    public static int speed;
    public static EffectManager effects;
}
