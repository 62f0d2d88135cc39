/*
 * Part of the stand-in game server (see GameServer): its players, pages and notices, loaded from
 * the data file given at start (stubs/server/data.txt is the sample) and changed by requests.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.imageio.ImageIO;

final class Store
{

    final Vector players = new Vector();
    final Vector pages = new Vector();
    final Vector notices = new Vector();

    Store(String file) throws IOException
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                if (line.trim().length() == 0 || line.startsWith("#"))
                    continue;
                String[] f = line.split(";", -1);
                if (f[0].equals("player"))
                    players.addElement(player(f));
                else if (f[0].equals("page"))
                    pages.addElement(page(f));
                else if (f[0].equals("notice"))
                    notices.addElement(f[1]);
                else
                    throw new IOException("unknown record: " + line);
            }
        }
        finally
        {
            reader.close();
        }
    }

    private static Player player(String[] f)
    {
        Player p = new Player();
        p.id = Integer.parseInt(f[1]);
        p.name = f[2];
        p.level = Integer.parseInt(f[3]);
        p.levelPercent = Integer.parseInt(f[4]);
        p.score = Integer.parseInt(f[5]);
        p.clan = f[6];
        p.gold = Integer.parseInt(f[7]);
        p.coin = Integer.parseInt(f[8]);
        p.bonus = Integer.parseInt(f[9]);
        p.exp = Integer.parseInt(f[10]);
        p.expMax = Integer.parseInt(f[11]);
        p.look = Integer.parseInt(f[12]);
        p.room = f[13].equals("1");
        ids(f[14], p.friends);
        ids(f[15], p.worn);
        ids(f[16], p.bag);
        for (int i = 0; i < p.worn.size(); i++)
            p.worn.setElementAt(new Short(((Integer) p.worn.elementAt(i)).shortValue()), i);
        return p;
    }

    private static void ids(String field, Vector into)
    {
        String[] ids = field.split(",");
        for (int i = 0; i < ids.length; i++)
            if (ids[i].length() > 0)
                into.addElement(Integer.valueOf(ids[i]));
    }

    private static Page page(String[] f)
    {
        Page p = new Page();
        p.id = Integer.parseInt(f[1]);
        p.badge = f[2];
        p.lines = f[3].split("\\|");
        p.requiredLevel = Integer.parseInt(f[4]);
        p.requiredItem = Integer.parseInt(f[5]);
        p.requiredItemName = f[6];
        p.goldCost = Integer.parseInt(f[7]);
        p.rewardKind = Integer.parseInt(f[8]);
        p.rewardIndex = Integer.parseInt(f[9]);
        p.rewardAmount = Integer.parseInt(f[10]);
        return p;
    }

    Player byName(String name)
    {
        for (int i = 0; i < players.size(); i++)
            if (((Player) players.elementAt(i)).name.equals(name))
                return (Player) players.elementAt(i);
        return null;
    }

    Player byId(int id)
    {
        for (int i = 0; i < players.size(); i++)
            if (((Player) players.elementAt(i)).id == id)
                return (Player) players.elementAt(i);
        return null;
    }

    Page page(int id)
    {
        for (int i = 0; i < pages.size(); i++)
            if (((Page) pages.elementAt(i)).id == id)
                return (Page) pages.elementAt(i);
        return null;
    }

    /** 1 plus the number of players with a higher score. */
    int rank(Player player)
    {
        int rank = 1;
        for (int i = 0; i < players.size(); i++)
            if (((Player) players.elementAt(i)).score > player.score)
                rank++;
        return rank;
    }

    /** All players, best first: type 0 by level then level percent, type 1 by score. */
    Vector ranking(final int type)
    {
        Vector sorted = new Vector(players);
        Collections.sort(sorted, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                return key((Player) b) - key((Player) a);
            }

            private int key(Player p)
            {
                return type == 0 ? p.level * 1000 + p.levelPercent : p.score;
            }
        });
        return sorted;
    }

    /** A clan's icon as a PNG: 12 px of a colour of its own; none (empty) if no player is in the clan. */
    byte[] clanIcon(String clan) throws IOException
    {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        for (int i = 0; i < players.size(); i++)
            if (clan.length() > 0 && ((Player) players.elementAt(i)).clan.equals(clan))
            {
                BufferedImage image = new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB);
                for (int p = 0; p < 144; p++)
                    image.setRGB(p % 12, p / 12, clan.hashCode() & 0xFFFFFF);
                ImageIO.write(image, "png", png);
                break;
            }
        return png.toByteArray();
    }

    /** Players whose name holds the text, any case. */
    Vector search(String text)
    {
        Vector found = new Vector();
        for (int i = 0; i < players.size(); i++)
            if (((Player) players.elementAt(i)).name.toLowerCase().indexOf(text.toLowerCase()) >= 0)
                found.addElement(players.elementAt(i));
        return found;
    }
}
