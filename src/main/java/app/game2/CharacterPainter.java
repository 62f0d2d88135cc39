/*
 * Draws a 16-pixel filled circle centred above the point, coloured by one of three skin tones
 * chosen by player id modulo 3; a null item array stops after the head.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

/** Player figures: a head in a shade of the player's id, with a mark for each item worn. */
public final class CharacterPainter {
    private static final int[] SKINS = { 0xF2C29B, 0xC68642, 0x8D5524 };

    public static void draw(Equipment equipment, int frame, int x, int y, int anchor, int playerId, Graphics g) {
        g.setColor(SKINS[playerId % SKINS.length]);
        g.fillArc(x - 8, y - 16, 16, 16, 0, 360);
        if (equipment.items == null) {
            return;
        }
        for (int i = 0; i < equipment.items.length; i++) {
            // Multiplying the id by a fixed constant and keeping the low 24 bits spreads nearby
            // ids over different RGB colours; marks sit 4 pixels apart.
            g.setColor(equipment.items[i] * 0x3F6C9B & 0xFFFFFF);
            g.fillRect(x - 8 + i * 4, y - 3, 3, 3);
        }
    }
}
