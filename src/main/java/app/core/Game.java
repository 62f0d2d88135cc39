/*
 * Only static fields; they start at 0 and null, and nothing here resets them.
 */
package app.core;

/** Battle settings: detail level (0 full, 1 less, 2 least), wind speed, and the particles. */
public final class Game
{

    public static int difficulty;
    public static int speed;
    public static ParticleManager particleManager;
}
