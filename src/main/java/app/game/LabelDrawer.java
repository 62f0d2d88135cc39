/*
 * Draws a player's avatar as a 16 px disc centred above the anchor point, then a row of small
 * squares for the items the server reported for that avatar id.
 */
package app.game;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/** Player avatars: a head, grey while offline, with a mark for each item the player wears. */
public final class LabelDrawer
{

    /** What each avatar wears, as item ids (short[]), by avatar id, once the server has said. */
    static final Hashtable avatars = new Hashtable();

    public static void draw(int avatarId, int frame, int x, int y, int anchor, boolean online, Graphics g)
    {
        g.setColor(online ? 0xF2C29B : 0xA0A0A0);
        g.fillArc(x - 8, y - 16, 16, 16, 0, 360);
        short[] items = (short[]) avatars.get(new Integer(avatarId));
        for (int i = 0; items != null && i < items.length; i++)
        {
            // Each item id gives its own colour by multiplying and keeping the low 24 bits; the
            // squares step 4 px to the right.
            g.setColor(items[i] * 0x3F6C9B & 0xFFFFFF);
            g.fillRect(x - 8 + i * 4, y - 3, 3, 3);
        }
    }
}
