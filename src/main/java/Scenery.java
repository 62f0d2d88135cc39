/*
 * Slides a white 60x20 ellipse right one pixel per tick, starting off the left edge and wrapping
 * once it has fully left the right.
 */
import javax.microedition.lcdui.Graphics;

/** A cloud drifting across the sky of the player lists. */
public final class Scenery {

    private static int x;

    public static void tick() {
        x = (x + 1) % (GameMIDlet.width + 60);
    }

    public static void draw(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillArc(x - 60, 40, 60, 20, 0, 360);
    }
}
