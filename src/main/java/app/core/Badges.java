/*
 * Draws an avatar as a skin-coloured circle above (x, y), plus one 3x3 square per worn item,
 * spaced 4 pixels apart and coloured from the item id.
 */
package app.core;

import javax.microedition.lcdui.Graphics;

/** Player avatars: a body in the player's look with a mark for each item worn. */
public final class Badges
{

    private static final int[] LOOKS = { 0xF2C29B, 0xC68642, 0x8D5524 };

    public static void drawAvatar(Equipment equipment, int frame, int x, int y, int anchor, byte look, Graphics g)
    {
        // look wraps over the three colours; e.g. look 4 uses index 1.
        g.setColor(LOOKS[look % LOOKS.length]);
        g.fillArc(x - 8, y - 16, 16, 16, 0, 360);
        if (equipment.items == null)
            return;
        for (int i = 0; i < equipment.items.length; i++)
        {
            // The id times a constant, masked to 24 bits, gives each item a fixed colour; e.g. id
            // 1 gives 0x3F6C9B.
            g.setColor(equipment.items[i] * 0x3F6C9B & 0xFFFFFF);
            g.fillRect(x - 8 + i * 4, y - 3, 3, 3);
        }
    }
}
