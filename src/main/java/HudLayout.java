/** Top left of the battle's head-up display. */
public final class HudLayout {

    /**
     * Screen pixel position of the display's top left corner.
     */
    public static int left;
    public static int top;
}
