/*
 * Part of the stand-in game server (see GameServer): one client's link. It reads frames (command
 * byte, 2-byte length, payload), answers the key exchange, then XORs every byte each way with the
 * key, and answers each command of the table in stubs/README.md from the store.
 */
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Random;
import java.util.Vector;

final class Session implements Runnable
{

    static final int KEY = -27, LOGIN = 1, MESSAGE = 2, NOTICE = 3, REMOVE_FRIEND = 33, ADD_FRIEND = 36, RANKING = 40, SEARCH = 41, PAGE = 42, FRIENDS = 43, INVITE = 44, CHAT = 45, EQUIPMENT = 46, ACHIEVEMENTS = 47, ITEMS = 48, ACTION = 49, PLAYER_LIST = 50, CLAN_ICON = 51, REWARD = 54;
    static final int PAGE_SIZE = 5;
    private static final Random RANDOM = new Random();
    private final GameServer server;
    private final Store store;
    private final Socket socket;
    private DataInputStream in;
    private DataOutputStream out;
    private byte[] key;
    private int readIndex;
    private int writeIndex;
    Player player;

    Session(GameServer server, Socket socket)
    {
        this.server = server;
        this.store = server.store;
        this.socket = socket;
    }

    public void run()
    {
        try
        {
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            while (true)
            {
                byte command = read();
                byte[] data = new byte[(read() & 0xff) << 8 | read() & 0xff];
                for (int i = 0; i < data.length; i++)
                    data[i] = read();
                synchronized (store)
                {
                    handle(command, new DataInputStream(new ByteArrayInputStream(data)));
                }
            }
        }
        catch (IOException e)
        {
            // The link is closed.
        }
        finally
        {
            close();
        }
    }

    void close()
    {
        server.sessions.removeElement(this);
        player = null;
        try
        {
            socket.close();
        }
        catch (IOException ignored) { }
    }

    private byte read() throws IOException
    {
        byte b = in.readByte();
        return key == null ? b : (byte) (b ^ key[readIndex++ % key.length]);
    }

    synchronized void send(int command, Out payload) throws IOException
    {
        byte[] data = payload.bytes();
        write(command);
        write(data.length >> 8);
        write(data.length);
        for (int i = 0; i < data.length; i++)
            write(data[i]);
        out.flush();
    }

    private void write(int b) throws IOException
    {
        out.writeByte(key == null ? b : b ^ key[writeIndex++ % key.length]);
    }

    private void handle(byte command, DataInputStream request) throws IOException
    {
        if (command == KEY)
        {
            byte[] r = new byte[4 + RANDOM.nextInt(12)];
            RANDOM.nextBytes(r);
            Out reply = new Out();
            reply.writeByte(r.length);
            reply.write(r);
            send(KEY, reply);
            for (int i = 1; i < r.length; i++)
                r[i] ^= r[i - 1];
            key = r;
            return;
        }
        if (command == LOGIN)
        {
            login(request.readUTF());
            return;
        }
        if (player == null)
        {
            message("Bạn chưa đăng nhập.");
            return;
        }
        switch (command)
        {
        case ADD_FRIEND:
            addFriend(request.readUTF());
            break;
        case REMOVE_FRIEND:
            player.friends.removeElement(new Integer(request.readInt()));
            sendFriends();
            break;
        case FRIENDS:
            sendFriends();
            break;
        case RANKING:
            int type = request.readByte();
            int page = request.readInt();
            sendList(-type, page, "Trang " + (page + 1), false, store.ranking(type), true, true);
            break;
        case SEARCH:
            page = request.readByte();
            sendList(5, page, "", false, store.search(request.readUTF()), true, false);
            break;
        case PAGE:
            page = request.readInt();
            sendList(1, page, "Trang " + (page + 1), false, store.players, true, false);
            break;
        case INVITE:
            boolean listRequest = request.readBoolean();
            int id = request.readInt();
            if (listRequest)
                sendList(3, 0, "", player.room, online(), false, false);
            else
                pass(id, INVITE, new Out().utf(player.name));
            break;
        case CHAT:
            id = request.readInt();
            pass(id, CHAT, new Out().utf(player.name).utf(request.readUTF()));
            break;
        case EQUIPMENT:
            sendEquipment(request.readInt());
            break;
        case ACHIEVEMENTS:
            Out reply = new Out();
            reply.writeInt(player.score);
            reply.writeUTF("Hạng " + store.rank(player));
            reply.writeInt(player.gold);
            reply.writeInt(player.coin);
            reply.writeByte(player.level);
            reply.writeByte(player.bonus);
            reply.writeInt(player.exp);
            reply.writeInt(player.expMax);
            send(ACHIEVEMENTS, reply);
            break;
        case ITEMS:
            sendItems();
            break;
        case ACTION:
            make(request.readByte());
            break;
        case CLAN_ICON:
            String clan = request.readUTF();
            byte[] png = store.clanIcon(clan);
            Out icon = new Out().utf(clan);
            icon.writeShort(png.length);
            icon.write(png);
            send(CLAN_ICON, icon);
            break;
        default:
            message("Lệnh không rõ: " + command);
        }
    }

    private void login(String name) throws IOException
    {
        Player found = store.byName(name);
        if (found == null)
        {
            message("Không tìm thấy người chơi " + name + ".");
            return;
        }
        player = found;
        Out reply = new Out();
        row(reply, player, store.rank(player));
        send(LOGIN, reply);
        for (int i = 0; i < store.notices.size(); i++)
            send(NOTICE, new Out().utf((String) store.notices.elementAt(i)));
        for (int i = 0; i < server.sessions.size(); i++)
        {
            Session other = (Session) server.sessions.elementAt(i);
            if (other != this && other.player != null)
                other.send(NOTICE, new Out().utf(player.name + " vừa vào game."));
        }
    }

    private void message(String text) throws IOException
    {
        send(MESSAGE, new Out().utf(text));
    }

    /** Hands a command from this player to player id, if logged in. */
    private void pass(int id, int command, Out payload) throws IOException
    {
        Player to = store.byId(id);
        Session session = to == null ? null : server.sessionOf(to);
        if (session != null)
            session.send(command, payload);
    }

    private Vector online()
    {
        Vector online = new Vector();
        for (int i = 0; i < server.sessions.size(); i++)
        {
            Player p = ((Session) server.sessions.elementAt(i)).player;
            if (p != null && p != player && !online.contains(p))
                online.addElement(p);
        }
        return online;
    }

    private void addFriend(String name) throws IOException
    {
        Player friend = store.byName(name);
        if (friend == null)
            message("Không tìm thấy người chơi " + name + ".");
        else if (friend == player || player.friends.contains(new Integer(friend.id)))
            message(name + " đã có trong danh sách bạn.");
        else
        {
            player.friends.addElement(new Integer(friend.id));
            sendFriends();
        }
    }

    private void sendFriends() throws IOException
    {
        Vector friends = new Vector();
        for (int i = 0; i < player.friends.size(); i++)
        {
            Player friend = store.byId(((Integer) player.friends.elementAt(i)).intValue());
            if (friend != null)
                friends.addElement(friend);
        }
        sendList(2, 0, "", player.room, friends, false, false);
    }

    /**
     * A player list: mode, page, title, grouped, then the rows. Paged lists hold PAGE_SIZE rows
     * of the given page; a ranking numbers its rows by place, other lists by score rank.
     */
    private void sendList(int mode, int page, String title, boolean grouped, Vector players, boolean paged, boolean byPlace) throws IOException
    {
        int from = paged ? Math.max(page, 0) * PAGE_SIZE : 0;
        int to = paged ? Math.min(from + PAGE_SIZE, players.size()) : players.size();
        Out reply = new Out();
        reply.writeByte(mode);
        reply.writeInt(page);
        reply.writeUTF(title);
        reply.writeBoolean(grouped);
        reply.writeShort(Math.max(to - from, 0));
        for (int i = from; i < to; i++)
        {
            Player p = (Player) players.elementAt(i);
            row(reply, p, byPlace ? i + 1 : store.rank(p));
        }
        send(PLAYER_LIST, reply);
    }

    private void row(Out reply, Player p, int rank) throws IOException
    {
        boolean online = server.sessionOf(p) != null;
        reply.writeInt(p.id);
        reply.writeUTF(p.name);
        reply.writeByte(p.level);
        reply.writeByte(p.levelPercent);
        reply.writeInt(rank);
        reply.writeInt(p.score);
        reply.writeUTF(p.clan);
        reply.writeBoolean(online);
        reply.writeByte(p.look);
        reply.writeUTF("Vàng: " + p.gold + "  Xu: " + p.coin);
        reply.writeUTF(online ? "Đang chơi" : "Vắng mặt");
    }

    private void sendEquipment(int id) throws IOException
    {
        Player p = store.byId(id);
        Out reply = new Out();
        reply.writeInt(id);
        reply.writeByte(p == null ? 0 : p.worn.size());
        for (int i = 0; p != null && i < p.worn.size(); i++)
            reply.writeShort(((Short) p.worn.elementAt(i)).shortValue());
        send(EQUIPMENT, reply);
    }

    private void sendItems() throws IOException
    {
        Out reply = new Out();
        reply.writeByte(store.pages.size());
        for (int i = 0; i < store.pages.size(); i++)
        {
            Page page = (Page) store.pages.elementAt(i);
            reply.writeByte(page.id);
            reply.writeUTF(page.badge);
            reply.writeByte(page.lines.length);
            for (int j = 0; j < page.lines.length; j++)
                reply.writeUTF(page.lines[j]);
            reply.writeByte(page.requiredLevel);
            reply.writeUTF(page.requiredItemName);
            reply.writeBoolean(player.bag.contains(new Integer(page.requiredItem)));
            reply.writeByte(1);
            reply.writeUTF("Vàng");
            reply.writeUTF(page.goldCost + "/" + player.gold);
            reply.writeBoolean(page.available(player));
        }
        send(ITEMS, reply);
    }

    /** Makes the page: pays its item and gold, takes its reward, then sends the pages and the reward. */
    private void make(int id) throws IOException
    {
        Page page = store.page(id);
        if (page == null || !page.available(player))
        {
            message("Chưa đủ điều kiện.");
            return;
        }
        player.bag.removeElement(new Integer(page.requiredItem));
        player.gold -= page.goldCost;
        player.made.addElement(new Integer(page.id));
        if (page.rewardKind == 0)
            player.bag.addElement(new Integer(page.rewardIndex));
        else if (page.rewardKind == 1)
            player.gold += page.rewardAmount;
        else if (page.rewardKind == 2)
            player.exp += page.rewardAmount;
        sendItems();
        Out reply = new Out();
        reply.writeByte(page.rewardKind);
        reply.writeByte(page.rewardIndex);
        reply.writeInt(page.rewardAmount);
        send(REWARD, reply);
    }

    /** A payload being written. */
    static final class Out extends DataOutputStream
    {

        Out()
        {
            super(new ByteArrayOutputStream());
        }

        Out utf(String s) throws IOException
        {
            writeUTF(s);
            return this;
        }

        byte[] bytes()
        {
            return ((ByteArrayOutputStream) out).toByteArray();
        }
    }
}
