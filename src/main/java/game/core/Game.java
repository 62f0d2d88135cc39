/*
 * Keeps the battle's detail level, wind and effect manager in statics; cinitclone resets the
 * numbers and clears drops the manager.
 */
package game.core;

/** Battle settings: detail level (0 full, 1 less, 2 least), wind, and the effects. */
public final class Game
{

    public static int mode;
    public static int wind;
    public static EffectManager effects;

    static void cinitclone()
    {
        mode = wind = 0;
    }

    static void clears()
    {
        effects = null;
    }
}
