/*
 * Keeps the one link to the game server, sends each request as a packet, and acts as the
 * connection's listener. login stores the name and a continuation and connects if needed;
 * onConnected then sends the name, and the LOGIN reply replaces the player and fires the
 * continuation. Every other reply arrives in onPacket, which reads the payload in the order it was
 * written and opens or refreshes a screen, shows a message or fills in icons. list and pages are
 * kept so that a later reply for a screen already showing refreshes it instead of making a new
 * one.
 */
package game.core;

import game.core.coreLG.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The program's side of the game server: it sends the requests, and as the link's listener it
 * logs in once connected, reports a failed or lost link, and opens or fills the screens that the
 * replies are for. Command numbers are those of the stand-in's table (stubs/README.md).
 */
public final class ServerLink implements ConnectionListener
{

    /**
     * The same bytes name both requests and their replies; onPacket switches on them, so
     * ACHIEVEMENTS and ITEMS are both sent and received.
     */
    static final byte LOGIN = 1, MESSAGE = 2, NOTICE = 3, RANKING = 40, SEARCH = 41, PAGE = 42, FRIENDS = 43, INVITE = 44, CHAT = 45, ACHIEVEMENTS = 47, ITEMS = 48, MAKE = 49, PLAYER_LIST = 50, CLAN_ICON = 51, REWARD = 54;
    /** Ticks to wait after a private message before the next one. */
    static final int MESSAGE_WAIT = 100;
    /**
     * Made on the first call to get and never reset in this class.
     */
    private static ServerLink instance;
    public Connection2 connection;
    private String loginName;
    private Request afterLogin;
    private MessageQueue ticker;
    private ItemListScreen list;
    private MenuScreen pages;

    private ServerLink()
    {
        // The link is its own connection's listener, so every connection event comes back here.
        connection = new Connection2(this);
    }

    public static ServerLink get()
    {
        if (instance == null)
            instance = new ServerLink();
        return instance;
    }

    /** The server address: the setting server.url, else the stand-in on this machine. */
    static String serverUrl()
    {
        String url = System.getProperty("server.url");
        return url != null ? url : "socket://127.0.0.1:19000";
    }

    /** Logs in as name, connecting first if the link is down; then fires then. */
    public void login(String name, Request then)
    {
        loginName = name;
        // Both are stored before connecting, because onConnected and the LOGIN reply read them.
        afterLogin = then;
        GameCanvas.showLoading(Strings.getConnectingText());
        // An open link skips connecting and sends the name at once.
        if (connection.running)
            onConnected();
        else
            connection.connect(serverUrl());
    }

    public boolean loggedIn()
    {
        // An id of 0 means no one is logged in; both failure handlers reset it to 0.
        return connection.running && TerrainMidlet.player.id != 0;
    }

    private void send(Packet packet)
    {
        connection.send(packet);
        // Closing comes after sending; getData still returns the written bytes.
        packet.close();
    }

    /** A ranking page: type 0 by level, 1 by score. */
    public void requestRanking(byte type, int page)
    {
        Packet p = new Packet(RANKING);
        try
        {
            p.out.writeByte(type);
            // Payload: a type byte, then a page int.
            p.out.writeInt(page);
        }
        catch (IOException ignored) { }
        send(p);
    }

    /** A page of the players whose name holds the text. */
    public void requestSearch(byte page, String name)
    {
        Packet p = new Packet(SEARCH);
        try
        {
            p.out.writeByte(page);
            // Payload: a page byte, then the name as UTF.
            p.out.writeUTF(name);
        }
        catch (IOException ignored) { }
        send(p);
    }

    public void requestPage(int page)
    {
        Packet p = new Packet(PAGE);
        try
        {
            p.out.writeInt(page);
        }
        catch (IOException ignored) { }
        send(p);
    }

    public void requestFriends()
    {
        send(new Packet(FRIENDS));
    }

    /** listRequest asks for the players one may invite; else invites the player id. */
    public void sendInvite(boolean listRequest, int id)
    {
        Packet p = new Packet(INVITE);
        try
        {
            p.out.writeBoolean(listRequest);
            // id still goes out when listRequest is true; the home screen sends -1.
            p.out.writeInt(id);
        }
        catch (IOException ignored) { }
        send(p);
    }

    /** A private message; the next one waits MESSAGE_WAIT ticks. */
    public void sendMessage(int id, String text)
    {
        Packet p = new Packet(CHAT);
        try
        {
            p.out.writeInt(id);
            p.out.writeUTF(text);
        }
        catch (IOException ignored) { }
        send(p);
        GameCanvas.messageWait = MESSAGE_WAIT;
    }

    public void requestAchievements()
    {
        send(new Packet(ACHIEVEMENTS));
    }

    public void requestItems()
    {
        send(new Packet(ITEMS));
    }

    /** Makes item page id. */
    public void send(byte id, byte kind, byte page)
    {
        Packet p = new Packet(MAKE);
        try
        {
            p.out.writeByte(id);
            p.out.writeByte(kind);
            // Payload: three bytes, in the order id, kind, page.
            p.out.writeByte(page);
        }
        catch (IOException ignored) { }
        send(p);
    }

    /** The clan's icon, for the rows of that clan. */
    public void requestIcon(String clan)
    {
        Packet p = new Packet(CLAN_ICON);
        try
        {
            p.out.writeUTF(clan);
        }
        catch (IOException ignored) { }
        send(p);
    }

    /** Connected: logs in. */
    public void onConnected()
    {
        Packet p = new Packet(LOGIN);
        try
        {
            // Uses the name login stored. It is called by login on an open link and, as the
            // listener callback, once a connection succeeds.
            p.out.writeUTF(loginName);
        }
        catch (IOException ignored) { }
        send(p);
    }

    public void onConnectFailed()
    {
        connection.close();
        // Clearing the id makes loggedIn false, so the next home entry asks for a name again.
        TerrainMidlet.player.id = 0;
        GameCanvas.showMessage(Strings.getCannotConnectText());
    }

    public void onDisconnected()
    {
        connection.close();
        TerrainMidlet.player.id = 0;
        GameCanvas.showMessage(Strings.getConnectionLostText());
    }

    public void onPacket(Packet packet)
    {
        DataInputStream in = packet.input;
        // Holds the canvas's lock while it changes screens and dialogs, so code taking the same
        // lock never sees them half changed.
        synchronized (GameCanvas.instance)
        {
            try
            {
                // Unknown commands fall through and change nothing.
                switch (packet.command)
                {
                case LOGIN:
                    TerrainMidlet.player = readEntry(in);
                    GameCanvas.dialog = null;
                    // afterLogin was set by login; firing it runs the step the login was for.
                    afterLogin.fire();
                    break;
                case MESSAGE:
                    GameCanvas.showMessage(in.readUTF());
                    break;
                case NOTICE:
                    showNotice(in.readUTF());
                    break;
                case PLAYER_LIST:
                    showList(in);
                    break;
                case CLAN_ICON:
                    showClanIcon(in);
                    break;
                case ACHIEVEMENTS:
                    showAchievements(in);
                    break;
                case ITEMS:
                    showPages(in);
                    break;
                case REWARD:
                    // Two bytes and an int make up the status text.
                    GameCanvas.showMessage(new StatusMessage(in.readByte(), in.readByte(), in.readInt()).text);
                    break;
                case CHAT:
                    // The sender comes first, then the text, joined as sender: text.
                    GameCanvas.showMessage(in.readUTF() + ": " + in.readUTF());
                    break;
                case INVITE:
                    GameCanvas.showMessage(in.readUTF() + Strings.getInvitedText());
                    break;
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /** One ticker at a time: a notice joins the running one, or starts a new one. */
    private void showNotice(String text)
    {
        if (ticker != null && GameCanvas.widgets.contains(ticker))
        {
            ticker.messages.addElement(text);
            return;
        }
        ticker = new MessageQueue();
        ticker.messages.addElement(text);
        // Starts at the right edge and runs until x reaches minus the first text's width; a 90 px
        // text stops at -90.
        ticker.x = GameCanvas.width;
        ticker.minX = -TextRenderer.defaultFont.getWidth(text);
        ticker.show();
    }

    /** A player row: id, name, level, level %, rank, score, clan, online, look, two detail lines. */
    private static ListEntry readEntry(DataInputStream in) throws IOException
    {
        ListEntry entry = new ListEntry();
        entry.id = in.readInt();
        entry.name = in.readUTF();
        // level and progress are single signed bytes.
        entry.level = in.readByte();
        entry.progress = in.readByte();
        entry.rank = in.readInt();
        entry.score = in.readInt();
        entry.clan = in.readUTF();
        entry.online = in.readBoolean();
        // The look byte is read and dropped only to keep the reading in step.
        in.readByte();
        entry.infoText = in.readUTF();
        entry.detailText = in.readUTF();
        return entry;
    }

    /** A page of a player list: mode, page, title, grouped, then the rows. */
    private void showList(DataInputStream in) throws IOException
    {
        if (list == null || GameCanvas.currentScreen != list)
            list = new ItemListScreen();
        int mode = in.readByte();
        int page = in.readInt();
        String title = in.readUTF();
        boolean grouped = in.readBoolean();
        Vector rows = new Vector();
        // The row count is a short; 0 or a negative count gives an empty page.
        for (int n = in.readShort(); n > 0; n--)
            rows.addElement(readEntry(in));
        // When the list is already showing, its own back screen is kept, so back never leads to
        // the list itself.
        Screen2 back = GameCanvas.currentScreen == list ? Screen2.previous : GameCanvas.currentScreen;
        list.setList(mode, rows, grouped);
        list.pageIndex = page;
        list.caption = title;
        // Clears any open dialog before the list takes over.
        GameCanvas.dialog = null;
        list.enter(back);
    }

    /** A clan's icon, on the rows of that clan in the list; a clan without one changes nothing. */
    private void showClanIcon(DataInputStream in) throws IOException
    {
        String clan = in.readUTF();
        byte[] png = new byte[in.readShort()];
        // The whole icon is read before the checks, so the stream is fully consumed either way.
        in.readFully(png);
        if (png.length == 0 || list == null)
            return;
        Image icon = Image.createImage(png, 0, png.length);
        for (int i = 0; i < list.items.size(); i++)
        {
            ListEntry entry = (ListEntry) list.items.elementAt(i);
            // Every row of the clan gets the same image; a row with no clan never matches.
            if (clan.equals(entry.clan))
                entry.icon = icon;
        }
    }

    private void showAchievements(DataInputStream in) throws IOException
    {
        // Makes a fresh screen each time. It calls activate, not enter, so the back screen stays
        // as it was.
        AchievementScreen screen = new AchievementScreen();
        screen.score = in.readInt();
        screen.rankName = in.readUTF();
        screen.gold = in.readInt();
        screen.coins = in.readInt();
        screen.baseLevel = in.readByte();
        screen.bonus = in.readByte();
        screen.hits = in.readInt();
        screen.maxHits = in.readInt();
        GameCanvas.dialog = null;
        screen.activate();
    }

    /**
     * The item pages; a new answer while they show refreshes them in place. The pages are read
     * into a list of their own, which then takes the old one's place, so the loop never meets
     * them half read.
     */
    private void showPages(DataInputStream in) throws IOException
    {
        if (pages == null)
            pages = new MenuScreen();
        // As with the list, a pages screen that is already showing keeps its own back screen.
        Screen2 back = GameCanvas.currentScreen == pages ? pages.backScreen : GameCanvas.currentScreen;
        Vector entries = new Vector();
        for (int n = in.readByte(); n > 0; n--)
        {
            MenuData page = new MenuData();
            page.type = in.readByte();
            String badge = in.readUTF();
            // An empty badge leaves the page without subItems.
            page.subItems = badge.length() > 0 ? new Element(badge) : null;
            page.hints = new String[in.readByte()];
            for (int i = 0; i < page.hints.length; i++)
                page.hints[i] = in.readUTF();
            // 18 px per hint, so 3 hints give 54.
            page.bottomY = page.hints.length * 18;
            page.requiredLevel = in.readByte();
            page.cursor = new Element(in.readUTF());
            page.checked = in.readBoolean();
            int rows = in.readByte();
            page.icons = new Image[rows];
            page.labels = new String[rows];
            page.values = new String[rows];
            // Labels and values come as pairs, one pair per row.
            for (int i = 0; i < rows; i++)
            {
                page.labels[i] = in.readUTF();
                page.values[i] = in.readUTF();
            }
            page.hasSubItems = in.readBoolean();
            entries.addElement(page);
        }
        pages.entries = entries;
        GameCanvas.dialog = null;
        pages.enter(back);
    }
}
