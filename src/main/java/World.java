/** Battle settings: detail level (0 full, 1 less, 2 least), wind speed, and the particles. */
public final class World {

    public static int detailLevel;
    public static int wind;
    /**
     * Static and shared; it stays null until some code assigns a manager.
     */
    public static ParticleManager particles;
}
