/** Offset of the battle view on the screen. */
public final class Camera {

    /**
     * Pixels the battle view is shifted by; offsetY does the same vertically.
     */
    public static int offsetX;
    public static int offsetY;
}
