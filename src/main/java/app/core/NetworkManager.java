/*
 * Keeps a single instance that owns the NetClient and acts as its Session. Each request method
 * writes its fields after the command byte, queues the packet and closes it. login stores the name
 * and the Choice to fire, then sends the login at once, or connects first, in which case the ping
 * callback sends it. handlePacket reads each reply by its command and sets the player, shows a
 * message or ticker, or fills and opens the list, achievement and item screens. Equipment requests
 * are remembered by player id until their answer arrives, so each player is asked for only once.
 */
package app.core;

import app.core.coreLG.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The program's side of the game server: it sends the requests, and as NetClient's listener it
 * logs in once connected, reports a failed or lost link, and opens or fills the screens that the
 * replies are for. Command numbers are those of the stand-in's table (stubs/README.md).
 */
public final class NetworkManager implements Session
{

    /**
     * Replies are handled only for LOGIN, MESSAGE, NOTICE, PLAYER_LIST, EQUIPMENT, ACHIEVEMENTS,
     * ITEMS, REWARD, CHAT and INVITE; the other commands are only ever sent.
     */
    static final byte LOGIN = 1, MESSAGE = 2, NOTICE = 3, RANKING = 40, SEARCH = 41, PAGE = 42, FRIENDS = 43, INVITE = 44, CHAT = 45, EQUIPMENT = 46, ACHIEVEMENTS = 47, ITEMS = 48, ACTION = 49, PLAYER_LIST = 50, REWARD = 54;
    private static NetworkManager instance;
    public NetClient connection;
    private String loginName;
    private Choice afterLogin;
    private ScrollingText ticker;
    private InviteListScreen listScreen;
    private ItemListScreen itemScreen;
    /**
     * Maps a player id (as an Integer) to the Equipment waiting for its answer; it is cleared on
     * every login.
     */
    private final Hashtable equipmentWaiting = new Hashtable();

    private NetworkManager()
    {
        connection = new NetClient(this);
    }

    public static NetworkManager getInstance()
    {
        if (instance == null)
            instance = new NetworkManager();
        return instance;
    }

    /** The server address: the setting server.url, else the stand-in on this machine. */
    static String serverUrl()
    {
        // The system property server.url, when set, replaces the built-in address.
        String url = System.getProperty("server.url");
        return url != null ? url : "socket://127.0.0.1:19000";
    }

    /** Logs in as name, connecting first if the link is down; then fires then. */
    public void login(String name, Choice then)
    {
        loginName = name;
        afterLogin = then;
        // Answers asked for on an earlier link will not come.
        equipmentWaiting.clear();
        GameContext.showWaiting(Strings.connectingText());
        // A running link needs only the login packet; otherwise the link's ping callback sends it
        // once the connection is up.
        if (connection.running)
            ping();
        else
            connection.connect(serverUrl());
    }

    public boolean loggedIn()
    {
        // An id of 0 counts as logged out, and connect and disconnect both set it back to 0.
        return connection.running && TerrainMidlet.player.id != 0;
    }

    private void send(Packet packet)
    {
        connection.send(packet);
        // Every request goes through here, so each Packet is closed once it has been queued.
        packet.close();
    }

    public void requestRanking(byte type, int page)
    {
        Packet p = new Packet(RANKING);
        try
        {
            p.out.writeByte(type);
            p.out.writeInt(page);
        }
        catch (IOException ignored) { }
        send(p);
    }

    public void requestSearch(byte page, String name)
    {
        Packet p = new Packet(SEARCH);
        try
        {
            p.out.writeByte(page);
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

    public void requestAchievements()
    {
        send(new Packet(ACHIEVEMENTS));
    }

    public void requestItems()
    {
        send(new Packet(ITEMS));
    }

    /** Asks once for what the player wears; the answer fills this Equipment. */
    public void requestEquipment(Equipment equipment)
    {
        // Returns when the items are already known or a request for this player is still pending,
        // so repeated calls send a single packet.
        if (equipment.items != null || equipmentWaiting.containsKey(new Integer(equipment.playerId)))
            return;
        equipmentWaiting.put(new Integer(equipment.playerId), equipment);
        Packet p = new Packet(EQUIPMENT);
        try
        {
            p.out.writeInt(equipment.playerId);
        }
        catch (IOException ignored) { }
        send(p);
    }

    /** listRequest asks for the players one may invite; else invites the player id. */
    public void sendInvite(boolean listRequest, int id)
    {
        Packet p = new Packet(INVITE);
        try
        {
            p.out.writeBoolean(listRequest);
            // The id is written even for a list request; MainScreen passes -1 then.
            p.out.writeInt(id);
        }
        catch (IOException ignored) { }
        send(p);
    }

    public void sendChat(int id, String text)
    {
        Packet p = new Packet(CHAT);
        try
        {
            p.out.writeInt(id);
            p.out.writeUTF(text);
        }
        catch (IOException ignored) { }
        send(p);
    }

    public void sendAction(byte id, byte kind, byte page)
    {
        Packet p = new Packet(ACTION);
        try
        {
            p.out.writeByte(id);
            p.out.writeByte(kind);
            p.out.writeByte(page);
        }
        catch (IOException ignored) { }
        send(p);
    }

    /** Connected: logs in. */
    public void ping()
    {
        Packet p = new Packet(LOGIN);
        try
        {
            p.out.writeUTF(loginName);
        }
        catch (IOException ignored) { }
        send(p);
    }

    /** Could not connect. */
    public void connect()
    {
        connection.close();
        // Clearing the id makes loggedIn false, so the next entry on MainScreen asks for the name
        // again.
        TerrainMidlet.player.id = 0;
        GameContext.showMessage(Strings.cannotConnectText());
    }

    /** The link was lost. */
    public void disconnect()
    {
        connection.close();
        TerrainMidlet.player.id = 0;
        GameContext.showMessage(Strings.connectionLostText());
    }

    public void handlePacket(Packet packet)
    {
        DataInputStream in = packet.reader;
        try
        {
            switch (packet.command)
            {
            case LOGIN:
                // The reply replaces the whole player object, and its non-zero id makes loggedIn
                // true.
                TerrainMidlet.player = readPlayer(in);
                GameContext.activeDialog = null;
                // Fires the Choice handed to login; MainScreen's Choice carries the entry to open.
                afterLogin.fire();
                break;
            case MESSAGE:
                GameContext.showMessage(in.readUTF());
                break;
            case NOTICE:
                showNotice(in.readUTF());
                break;
            case PLAYER_LIST:
                showList(in);
                break;
            case EQUIPMENT:
                // Removing the entry ends the wait for that player; an id nobody waits for still
                // has its items read, and they are then dropped.
                Equipment equipment = (Equipment) equipmentWaiting.remove(new Integer(in.readInt()));
                // A count byte, then one short per item.
                short[] items = new short[in.readByte()];
                for (int i = 0; i < items.length; i++)
                    items[i] = in.readShort();
                if (equipment != null)
                    equipment.items = items;
                break;
            case ACHIEVEMENTS:
                showAchievements(in);
                break;
            case ITEMS:
                showItems(in);
                break;
            case REWARD:
                GameContext.showMessage(new MessageText(in.readByte(), in.readByte(), in.readInt()).text);
                break;
            case CHAT:
                GameContext.showMessage(in.readUTF() + ": " + in.readUTF());
                break;
            case INVITE:
                GameContext.showMessage(in.readUTF() + Strings.invitedYouText());
                break;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /** One ticker at a time: a notice joins the running one, or starts a new one. */
    private void showNotice(String text)
    {
        // A ticker still in the widget list is taken as running and receives the text; once it has
        // left the list, a new one is made.
        if (ticker != null && MainCanvas.widgets.contains(ticker))
        {
            ticker.items.addElement(text);
            return;
        }
        ticker = new ScrollingText();
        ticker.items.addElement(text);
        // Starts at the screen's right edge, and limit is minus the width of the first text, so a
        // 120 px text gives -120.
        ticker.position = MainCanvas.screenWidth;
        ticker.limit = -Fonts.normal.stringWidth(text);
        ticker.enqueue();
    }

    private static PlayerStats readPlayer(DataInputStream in) throws IOException
    {
        PlayerStats player = new PlayerStats();
        // The same id goes into the equipment record, so a later requestEquipment for this player
        // asks with that id.
        player.id = player.equipment.playerId = in.readInt();
        player.name = in.readUTF();
        player.level = in.readByte();
        player.levelPercent = in.readByte();
        player.rank = in.readInt();
        player.score = in.readInt();
        player.clanName = in.readUTF();
        player.online = in.readBoolean();
        player.appearance = in.readByte();
        player.detailLine1 = in.readUTF();
        player.detailLine2 = in.readUTF();
        return player;
    }

    /** A page of a player list: mode, page, title, grouped, then the rows. */
    private void showList(DataInputStream in) throws IOException
    {
        // A list already on screen is refilled in place; in any other case a new screen is made.
        if (listScreen == null || GameContext.currentScreen != listScreen)
            listScreen = new InviteListScreen();
        int mode = in.readByte();
        int page = in.readInt();
        String title = in.readUTF();
        boolean grouped = in.readBoolean();
        Vector rows = new Vector();
        // A short count, then that many players in readPlayer's field order.
        for (int n = in.readShort(); n > 0; n--)
            rows.addElement(readPlayer(in));
        // A list refilled in place keeps Screen.previous as its back target; otherwise the screen
        // showing now becomes the one it returns to.
        Screen back = GameContext.currentScreen == listScreen ? Screen.previous : GameContext.currentScreen;
        listScreen.setEntries(mode, rows, grouped);
        listScreen.page = page;
        listScreen.title = title;
        // Clears the waiting message shown when the request was sent, before the list opens.
        GameContext.activeDialog = null;
        listScreen.attachTo(back);
    }

    private void showAchievements(DataInputStream in) throws IOException
    {
        // A new screen for each reply, filled in the order the fields arrive.
        AchievementScreen screen = new AchievementScreen();
        screen.score = in.readInt();
        screen.subtitle = in.readUTF();
        screen.currentCount = in.readInt();
        screen.totalCount = in.readInt();
        screen.levelBase = in.readByte();
        screen.levelBonus = in.readByte();
        screen.progressCurrent = in.readInt();
        screen.progressMax = in.readInt();
        GameContext.activeDialog = null;
        screen.show();
    }

    /**
     * The item pages; a new answer while they show refreshes them in place. The pages are read
     * into a list of their own, which then takes the old one's place, so the loop never meets
     * them half read.
     */
    private void showItems(DataInputStream in) throws IOException
    {
        // One item screen is kept across replies, so a refresh reuses it.
        if (itemScreen == null)
            itemScreen = new ItemListScreen();
        Vector pages = new Vector();
        for (int n = in.readByte(); n > 0; n--)
        {
            MenuData page = new MenuData();
            page.id = in.readByte();
            String badge = in.readUTF();
            // An empty badge name means the page has no badge.
            page.badge = badge.length() > 0 ? new Icon(badge, Screen.scoreIcon) : null;
            page.descriptionLines = new String[in.readByte()];
            for (int i = 0; i < page.descriptionLines.length; i++)
                page.descriptionLines[i] = in.readUTF();
            // 18 px per description line, so three lines put the content at 54.
            page.contentY = page.descriptionLines.length * 18;
            page.requiredLevel = in.readByte();
            page.requiredItem = new Icon(in.readUTF(), Screen.scoreIcon);
            page.hasRequiredItem = in.readBoolean();
            int rows = in.readByte();
            page.requirementIcons = new Image[rows];
            page.requirementNames = new String[rows];
            page.requirementValues = new String[rows];
            for (int i = 0; i < rows; i++)
            {
                page.requirementNames[i] = in.readUTF();
                page.requirementValues[i] = in.readUTF();
            }
            page.available = in.readBoolean();
            pages.addElement(page);
        }
        itemScreen.items = pages;
        GameContext.activeDialog = null;
        // On a refresh the screen keeps the parent it already had, instead of becoming its own
        // parent.
        itemScreen.attachTo(GameContext.currentScreen == itemScreen ? itemScreen.parentScreen : GameContext.currentScreen);
    }
}
