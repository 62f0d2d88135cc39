/*
 * cinitclone zeroes both settings and makes a new ParticleManager, which the canvas updates and
 * draws every tick; clears drops only the particles.
 */
package app.game4;

/** Battle settings: detail level (0 full, 1 less, 2 least), wind speed, and the particles. */
public final class Game
{

    public static int difficulty;
    public static int speed;
    public static ParticleManager particles;

    static void cinitclone()
    {
        difficulty = speed = 0;
        particles = new ParticleManager();
    }

    static void clears()
    {
        particles = null;
    }
}
