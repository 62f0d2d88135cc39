/*
 * Draws a player's avatar from shared data: a 16 px head whose colour shows whether the player is
 * online, then one small square for each item id that worn lists for that avatar id; an id with no
 * entry in worn draws the head alone.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * Player avatars: a head, grey while the player is offline, with a mark for each item the player
 * wears, as the server answered for that avatar id (Service.requestAvatar).
 */
public final class Avatar {

    /** Item ids worn (short[]) by avatar id (Integer). */
    static final Hashtable worn = new Hashtable();

    public static void draw(int id, int frame, int x, int y, int anchor, boolean online, Graphics g) {
        g.setColor(online ? 0xF2C29B : 0xA0A0A0);
        g.fillArc(x - 8, y - 16, 16, 16, 0, 360);
        short[] items = (short[]) worn.get(new Integer(id));
        for (int i = 0; items != null && i < items.length; i++) {
            // Each item id gets its own colour: the id times a fixed factor, cut to 24 bits, so id
            // 1 gives 0x3F6C9B and id 2 gives 0x7ED936; the marks sit 4 px apart.
            g.setColor(items[i] * 0x3F6C9B & 0xFFFFFF);
            g.fillRect(x - 8 + i * 4, y - 3, 3, 3);
        }
    }
}
