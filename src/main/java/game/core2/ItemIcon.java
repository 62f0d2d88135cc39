/*
 * Icons live in a static table keyed by clan name. cinitclone, which MainCanvas.setup calls,
 * creates the table, and clears sets it to null. draw looks the name up and paints only when an
 * image is there; it does not use frame, anchor or id.
 */
package game.core2;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The clans' icons, by clan name, as the server sends them (NetClient.requestClanIcon). */
public final class ItemIcon
{

    static Hashtable icons;

    /** The clan's icon centred on x, its bottom at y; nothing until the server has sent it. */
    public static void draw(String clanName, int frame, int x, int y, int anchor, int id, Graphics g)
    {
        // A null name is checked first, because Hashtable.get throws on a null key.
        Image icon = clanName == null ? null : (Image) icons.get(clanName);
        if (icon != null)
            g.drawImage(icon, x, y, Graphics.HCENTER | Graphics.BOTTOM);
    }

    static void cinitclone()
    {
        icons = new Hashtable();
    }

    static void clears()
    {
        icons = null;
    }
}
