/*
 * Draws avatars from shapes plus an optional image, and builds a small strip image from worn item
 * ids. draw reads only avatar.image, and wornImage colours each item's 4 px slot from its id.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Player avatars: a head, grey while the player is away, over the picture of what the player wears. */
public final class Avatars {
    public static String cancelLabel() {
        return "Hủy";
    }

    /** The avatar centred on x, its foot at y; frame and anchor are the battle's and do not change it here. */
    public static void draw(ImageFrame avatar, int frame, int x, int y, int anchor, boolean online, Graphics g) {
        g.setColor(online ? 0xF2C29B : 0xA0A0A0);
        g.fillArc(x - 8, y - 20, 16, 16, 0, 360);
        if (avatar.image != null)
            g.drawImage(avatar.image, x, y, Graphics.HCENTER | Graphics.BOTTOM);
    }

    /** What a player wears, a mark of its own colour for each item id, on a 16 × 4 strip. */
    static Image wornImage(short[] items) {
        Image image = Image.createImage(16, 4);
        Graphics g = image.getGraphics();
        for (int i = 0; i < items.length; i++) {
            // Each id times a constant, kept to 24 bits, gives its colour: id 1 gives 0x3F6C9B and
            // id 0 gives black. Only the first four items land inside the 16 px strip.
            g.setColor(items[i] * 0x3F6C9B & 0xFFFFFF);
            g.fillRect(i * 4, 0, 3, 4);
        }
        return image;
    }

    static void cinitclone() {
    }

    static void clears() {
    }
}
