/*
 * Static drawing state shared by the screens: the sky fill, the logo image and two view offsets.
 * cinitclone makes logoFrames a blank mutable image 71 wide and 204 tall, so frame k starts at y =
 * 51 × k; clears drops it.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The sky behind the screens, the logo's frames, and the offset of the battle view on the screen. */
public final class Renderer {
    /** Four 71 × 51 frames, stacked. */
    public static Image logoFrames;
    public static int offsetX;
    public static int offsetY;

    public static void paintBackground(Graphics g) {
        g.setColor(0x77D2FF);
        g.fillRect(0, 0, Game.width, Game.height);
    }

    static void cinitclone() {
        logoFrames = Image.createImage(71, 4 * 51);
    }

    static void clears() {
        logoFrames = null;
    }
}
