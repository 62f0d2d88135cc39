/*
 * Holds the shared loading-animation image and paints the sky as a flat light-blue rectangle over
 * the whole GameMIDlet area, covering everything drawn before.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The loading animation's frames and the sky behind the screens. */
public final class UiAssets {

    /** Four 71x51 frames stacked vertically. */
    public static Image logo;

    public static void drawBackground(Graphics g) {
        g.setColor(0x77D2FF);
        g.fillRect(0, 0, GameMIDlet.width, GameMIDlet.height);
    }
}
