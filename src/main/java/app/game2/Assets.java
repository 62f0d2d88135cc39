/*
 * drawBackground paints one flat light-blue colour over the whole GameContext screen size; no
 * image is drawn behind it.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The sky behind the screens and the loading animation's frames. */
public final class Assets {
    public static Image loadingImage;

    public static void drawBackground(Graphics g) {
        g.setColor(0x77D2FF);
        g.fillRect(0, 0, GameContext.screenWidth, GameContext.screenHeight);
    }
}
