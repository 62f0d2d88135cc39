/** The map's bottom, below which falling particles are dropped. */
public final class Level {

    /**
     * Set to the screen height in GameCanvas.setup.
     */
    public static int height;
}
