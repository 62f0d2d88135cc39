/*
 * A single NetClient, built on the first getInstance call, owns the NetSession whose handler it
 * is. Requests leave through send, which packs the fields into a Packet and queues it. Replies
 * come back through onMessage, which switches on the command byte and reads each payload in field
 * order. login stores the name and a follow-up command: the later onConnectOK sends LOGIN, and the
 * LOGIN reply fires the follow-up. A failed or lost link closes the session, zeroes the player id
 * and returns to the home screen, while the list and craft screens are kept so later replies can
 * refresh them in place.
 */
package game.core2;

import game.core2.coreLG.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The program's side of the game server: it sends the requests, and as NetSession's handler it
 * logs in once connected, reports a failed or lost link, and opens or fills the screens that the
 * replies are for. Command numbers are those of the stand-in's table (stubs/README.md).
 */
public final class NetClient implements NetHandler
{

    /**
     * A request and its reply share a command byte, so onMessage chooses how to handle a reply by
     * the command that the server's packet carries.
     */
    static final byte LOGIN = 1, MESSAGE = 2, NOTICE = 3, RANKING = 40, SEARCH = 41, PAGE = 42, FRIENDS = 43, INVITE = 44, CHAT = 45, ACHIEVEMENTS = 47, ITEMS = 48, CRAFT = 49, PLAYER_LIST = 50, CLAN_ICON = 51, REWARD = 54;
    /** Updates (5 s) after a private message before the next may be written. */
    static final int MESSAGE_WAIT = 100;
    /**
     * cinitclone and clears drop the instance, and the next getInstance call builds a fresh client
     * with a new NetSession and an empty clansAsked.
     */
    private static NetClient instance;
    public NetSession connection;
    /**
     * The name is kept between login and onConnectOK, which may run later, once the session
     * reports that the link is up.
     */
    private String loginName;
    /**
     * This command is fired when the LOGIN reply arrives, after the player has been replaced and
     * the loading overlay removed.
     */
    private Command2 afterLogin;
    /**
     * The list screen is reused only while it is the current screen, so a later page of the same
     * list replaces its rows in place; otherwise a new screen is made.
     */
    private PlayerListScreen listScreen;
    private CraftScreen craftScreen;
    /**
     * Clan names already asked for. The shown code only adds to it, so each clan is requested at
     * most once per client, even when the reply carries no image.
     */
    private final Vector clansAsked = new Vector();

    private NetClient()
    {
        // The client is its own session's handler, so the session's tasks call back into the
        // onConnectOK, onMessage and failure methods here.
        connection = new NetSession(this);
    }

    public static NetClient getInstance()
    {
        if (instance == null)
            instance = new NetClient();
        return instance;
    }

    /** The server address: the setting server.url, else the stand-in on this machine. */
    static String serverUrl()
    {
        String url = System.getProperty("server.url");
        return url != null ? url : "socket://127.0.0.1:19000";
    }

    /** Logs in as name, connecting first if the link is down; then fires then. */
    public void login(String name, Command2 then)
    {
        loginName = name;
        afterLogin = then;
        GameState.showLoading(Texts.connectingText());
        // On a live link the name goes out at once; otherwise onConnectOK sends it after the
        // connect task succeeds.
        if (connection.connected)
            onConnectOK();
        else
            connection.connect(serverUrl());
    }

    public boolean loggedIn()
    {
        // An id of 0 means no login: both failure handlers set the id back to 0, and a LOGIN reply
        // replaces the player.
        return connection.connected && TerrainMidlet.player.id != 0;
    }

    /** Sends the command with its fields: a Byte as int8, an Integer as int32, a Boolean, a String as UTF. */
    private void send(byte command, Object[] fields)
    {
        Packet p = new Packet(command);
        try
        {
            // Fields are written in array order with no count or tags, so the server must expect
            // exactly this sequence. Any field that is not a Byte, Integer or Boolean is cast to
            // String.
            for (int i = 0; i < fields.length; i++)
                if (fields[i] instanceof Byte)
                    p.out.writeByte(((Byte) fields[i]).byteValue());
                else if (fields[i] instanceof Integer)
                    p.out.writeInt(((Integer) fields[i]).intValue());
                else if (fields[i] instanceof Boolean)
                    p.out.writeBoolean(((Boolean) fields[i]).booleanValue());
                else
                    p.out.writeUTF((String) fields[i]);
        }
        catch (IOException ignored) { }
        // Calling cleanup right after queuing is fine: the writer later takes the bytes through
        // getData, and closing a ByteArrayOutputStream keeps its contents.
        connection.send(p);
        p.cleanup();
    }

    public void requestRanking(byte tab, int page)
    {
        // The payload is 5 bytes: the tab byte, then the page as 4 bytes.
        send(RANKING, new Object[] { new Byte(tab), new Integer(page) });
    }

    public void requestSearch(byte page, String text)
    {
        send(SEARCH, new Object[] { new Byte(page), text });
    }

    public void requestPage(int page)
    {
        send(PAGE, new Object[] { new Integer(page) });
    }

    public void requestFriends()
    {
        send(FRIENDS, new Object[0]);
    }

    public void requestAchievements()
    {
        send(ACHIEVEMENTS, new Object[0]);
    }

    public void requestItems()
    {
        send(ITEMS, new Object[0]);
    }

    /** listRequest asks for the players one may invite; else invites the player id. */
    public void invite(boolean listRequest, int id)
    {
        // Both fields go out every time, so a list request still carries an id.
        send(INVITE, new Object[] { new Boolean(listRequest), new Integer(id) });
    }

    /** A private message; the next may be written MESSAGE_WAIT updates later. */
    public void sendMessage(int id, String text)
    {
        send(CHAT, new Object[] { new Integer(id), text });
        // The cooldown starts when the message is queued, not when the server receives it.
        GameState.messageCooldown = MESSAGE_WAIT;
    }

    public void requestCraft(byte id, byte kind, byte index)
    {
        send(CRAFT, new Object[] { new Byte(id), new Byte(kind), new Byte(index) });
    }

    /** Asks once for a clan's icon; the answer goes to ItemIcon. */
    public void requestClanIcon(String clan)
    {
        // Null and empty names are ignored. The name is recorded before sending, so a failed or
        // empty reply is never asked for again.
        if (clan == null || clan.length() == 0 || clansAsked.contains(clan))
            return;
        clansAsked.addElement(clan);
        send(CLAN_ICON, new Object[] { clan });
    }

    /** Connected: logs in. */
    public void onConnectOK()
    {
        // login also calls this directly when the link is already up.
        send(LOGIN, new Object[] { loginName });
    }

    public void onConnectionFail()
    {
        // Closing first clears connected, so loggedIn is false from this point; the alert is then
        // shown over the home screen.
        connection.close();
        TerrainMidlet.player.id = 0;
        GameState.homeScreen.onEnter();
        GameState.showAlert(Texts.cannotConnectText());
    }

    public void onDisconnected()
    {
        // These are the same steps as for a failed connect; only the alert text differs.
        connection.close();
        TerrainMidlet.player.id = 0;
        GameState.homeScreen.onEnter();
        GameState.showAlert(Texts.connectionLostText());
    }

    public void onMessage(Packet packet)
    {
        // Each case reads the payload fields in the exact order the server writes them, and one
        // misread field shifts every later one.
        DataInputStream in = packet.reader;
        try
        {
            switch (packet.command)
            {
            case LOGIN:
                // The player becomes the entry read, so a nonzero id from the server makes
                // loggedIn true. Clearing the overlay removes the loading panel that login showed.
                TerrainMidlet.player = readEntry(in);
                GameState.overlay = null;
                afterLogin.fire();
                break;
            case MESSAGE:
                GameState.showAlert(in.readUTF());
                break;
            case NOTICE:
                showNotice(in.readUTF());
                break;
            case PLAYER_LIST:
                showList(in);
                break;
            case ACHIEVEMENTS:
                showAchievements(in);
                break;
            case ITEMS:
                showItems(in);
                break;
            case CLAN_ICON:
                String clan = in.readUTF();
                // A signed 2-byte length comes before the PNG bytes. A length of 0 stores no icon,
                // and the clan stays in clansAsked, so it is not asked for again.
                byte[] png = new byte[in.readShort()];
                in.readFully(png);
                if (png.length > 0)
                    ItemIcon.icons.put(clan, Image.createImage(png, 0, png.length));
                break;
            case REWARD:
                // Two bytes and an int build a GameMessage, and only its text is shown.
                GameState.showAlert(new GameMessage(in.readByte(), in.readByte(), in.readInt()).text);
                break;
            case CHAT:
                // The two strings, sender and text, are shown as "sender: text".
                GameState.showAlert(in.readUTF() + ": " + in.readUTF());
                break;
            case INVITE:
                GameState.showAlert(in.readUTF() + Texts.invitedYouText());
                break;
            }
        }
        catch (IOException e)
        {
            // A payload shorter than its case expects ends here with an EOFException, and any
            // field already applied stays applied.
            e.printStackTrace();
        }
    }

    /** One ticker at a time: a notice joins the running one, or starts a new one. */
    private static void showNotice(String text)
    {
        // Only the first MessageQueue among the widgets receives the text, which keeps a single
        // ticker on screen.
        for (int i = 0; i < GameState.widgets.size(); i++)
            if (GameState.widgets.elementAt(i) instanceof MessageQueue)
            {
                ((MessageQueue) GameState.widgets.elementAt(i)).messages.addElement(text);
                return;
            }
        MessageQueue ticker = new MessageQueue();
        ticker.messages.addElement(text);
        // A new ticker starts at the right edge, with its limit at minus the first text's width: a
        // 240 px screen and a 120 px text give scroll 240 and limit -120.
        ticker.scroll = GameState.width;
        ticker.limit = -TextRenderer.defaultFont.getWidth(text);
        ticker.attach();
    }

    private static ListEntry readEntry(DataInputStream in) throws IOException
    {
        ListEntry entry = new ListEntry();
        entry.id = in.readInt();
        entry.name = in.readUTF();
        entry.level = in.readByte();
        entry.levelPercent = in.readByte();
        entry.rank = in.readInt();
        entry.points = in.readInt();
        entry.clanName = in.readUTF();
        entry.online = in.readBoolean();
        // This byte is read only to keep the stream aligned; its value is dropped.
        in.readByte();
        entry.detail = in.readUTF();
        entry.extraDetail = in.readUTF();
        return entry;
    }

    /** A page of a player list: mode, page, title, grouped, then the rows. */
    private void showList(DataInputStream in) throws IOException
    {
        if (listScreen == null || GameState.currentScreen != listScreen)
            listScreen = new PlayerListScreen();
        int mode = in.readByte();
        int page = in.readInt();
        String title = in.readUTF();
        boolean grouped = in.readBoolean();
        Vector rows = new Vector();
        // The row count is a signed 2-byte value, so zero or a negative count gives an empty list.
        for (int n = in.readShort(); n > 0; n--)
            rows.addElement(readEntry(in));
        // The back target is worked out before attach, which overwrites previousScreen. If the
        // list is already showing, its old back target is kept, so Back never returns to the list
        // itself.
        Screen back = GameState.currentScreen == listScreen ? Screen.previousScreen : GameState.currentScreen;
        listScreen.setup(mode, rows, grouped);
        listScreen.page = page;
        listScreen.headerText = title;
        // Clearing the overlay removes any loading panel before the list appears.
        GameState.overlay = null;
        listScreen.attach(back);
    }

    private static void showAchievements(DataInputStream in) throws IOException
    {
        // Each reply gets a new screen; calling onEnter rather than attach leaves previousScreen
        // as it was.
        AchievementScreen screen = new AchievementScreen();
        screen.score = in.readInt();
        screen.subtitle = in.readUTF();
        screen.wins = in.readInt();
        screen.losses = in.readInt();
        screen.baseLevel = in.readByte();
        screen.levelBonus = in.readByte();
        screen.current = in.readInt();
        screen.total = in.readInt();
        GameState.overlay = null;
        screen.onEnter();
    }

    /**
     * The item pages; a new answer while they show refreshes them in place, swapped in whole as the
     * loop may be drawing them.
     */
    private void showItems(DataInputStream in) throws IOException
    {
        if (craftScreen == null)
            craftScreen = new CraftScreen();
        Vector pages = new Vector();
        // The page count is a signed byte and the loop runs only while n > 0, so 0 or a negative
        // count yields no pages.
        for (int n = in.readByte(); n > 0; n--)
        {
            ResourceTable page = new ResourceTable();
            page.id = in.readByte();
            String badge = in.readUTF();
            // An empty badge string means the page has no result icon.
            page.result = badge.length() > 0 ? new Icon(badge, Screen.scoreIcon) : null;
            page.descriptionLines = new String[in.readByte()];
            for (int i = 0; i < page.descriptionLines.length; i++)
                page.descriptionLines[i] = in.readUTF();
            // Each description line takes 18 px, so 3 lines give 54.
            page.textBottom = page.descriptionLines.length * 18;
            page.requiredLevel = in.readByte();
            page.material = new Icon(in.readUTF(), Screen.scoreIcon);
            page.hasMaterial = in.readBoolean();
            int rows = in.readByte();
            // Only names and counts are read into the ingredient rows; the icon array is just
            // sized to match them.
            page.ingredientIcons = new Image[rows];
            page.ingredientNames = new String[rows];
            page.ingredientCounts = new String[rows];
            for (int i = 0; i < rows; i++)
            {
                page.ingredientNames[i] = in.readUTF();
                page.ingredientCounts[i] = in.readUTF();
            }
            page.craftable = in.readBoolean();
            pages.addElement(page);
        }
        craftScreen.items = pages;
        GameState.overlay = null;
        // If the craft screen is already showing, its pendingScreen stays the back target;
        // otherwise the current screen becomes it.
        craftScreen.attach(GameState.currentScreen == craftScreen ? craftScreen.pendingScreen : GameState.currentScreen);
    }

    static void cinitclone()
    {
        instance = null;
    }

    static void clears()
    {
        instance = null;
    }
}
