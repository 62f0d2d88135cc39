/*
 * Draws a 16 px circle whose bottom is at y, and below it a row of 3 px squares starting at x - 8,
 * one for each worn item.
 */
package game;

import javax.microedition.lcdui.Graphics;

/** Player avatars: a head with a mark for each item the player wears. */
public final class ItemIcons
{
  /** equipment is null until the server has said what player characterId wears. */
  public static void draw(int characterId, int frame, int x, int y, int anchor, short[] equipment, Graphics g)
  {
    g.setColor(0xF2C29B);
    g.fillArc(x - 8, y - 16, 16, 16, 0, 360);
    for(int i = 0; equipment != null && i < equipment.length; i++)
    {
      // Each square's colour comes from its item number, kept to 24 bits, and each item takes a 4
      // px column.
      g.setColor(equipment[i] * 0x3F6C9B & 0xFFFFFF);
      g.fillRect(x - 8 + i * 4, y - 3, 3, 3);
    }
  }
}
