/*
 * A single shared instance, created on the first getInstance call, owns the socket client and
 * keeps the login state and the screens it refills. Requests are written as a command byte
 * followed by typed values. Replies arrive at onMessage, which reads each payload in the exact
 * order the server writes it, then closes any open dialog before showing the target screen. Login
 * takes two steps: login stores the name and the follow-up, onConnected sends the name, and the
 * LOGIN reply runs the follow-up. A failed or lost link clears the player id, so loggedIn turns
 * false.
 */
package app.game;

import app.game.coreLG.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The program's side of the game server: it sends the requests, and as SocketClient's listener it
 * logs in once connected, reports a failed or lost link, and opens or fills the screens that the
 * replies are for. Command numbers are those of the stand-in's table (stubs/README.md).
 */
public final class NetworkSession implements ConnectionListener
{

    /**
     * Each constant names one command byte, used to send requests, to match replies in onMessage,
     * or both.
     */
    static final byte LOGIN = 1, MESSAGE = 2, NOTICE = 3, RANKING = 40, SEARCH = 41, PAGE = 42, FRIENDS = 43, INVITE = 44, CHAT = 45, AVATAR = 46, ACHIEVEMENTS = 47, ITEMS = 48, ACTION = 49, PLAYER_LIST = 50, REWARD = 54;
    /** Ticks to wait after a private message before the next: 5 s. */
    static final int MESSAGE_WAIT = 100;
    private static NetworkSession instance;
    public SocketClient connection;
    private String loginName;
    /**
     * Runs after the LOGIN reply arrives; each call to login replaces it.
     */
    private Command2 afterLogin;
    /**
     * The ticker shown last; a notice joins it only while it is still among the widgets.
     */
    private MessageTicker ticker;
    /**
     * Reused while it is the screen being shown, so a new page replaces its rows in place.
     */
    private PlayerListScreen listScreen;
    private ItemListScreen itemScreen;

    private NetworkSession()
    {
        connection = new SocketClient(this);
    }

    public static NetworkSession getInstance()
    {
        if (instance == null)
            instance = new NetworkSession();
        return instance;
    }

    /** The server address: the setting server.url, else the stand-in on this machine. */
    static String serverUrl()
    {
        String url = System.getProperty("server.url");
        // The fixed address is used only when the server.url system property is unset.
        return url != null ? url : "socket://127.0.0.1:19000";
    }

    /** Logs in as name, connecting first if the link is down; then performs then. */
    public void login(String name, Command2 then)
    {
        loginName = name;
        afterLogin = then;
        // Answers asked for on an earlier link will not come.
        LabelDrawer.avatars.clear();
        Manager.showWaiting(Strings.connectingText());
        // An open link skips connecting and logs in straight away.
        if (connection.running)
            onConnected();
        else
            connection.connect(serverUrl());
    }

    public boolean loggedIn()
    {
        // Both conditions are needed: the link may be up before the LOGIN reply has set a nonzero
        // id.
        return connection.running && TerrainMidlet.player.id != 0;
    }

    private void send(Packet packet)
    {
        connection.send(packet);
        // Each packet is used once and closed right after sending.
        packet.close();
    }

    /** A packet of the command with an int8, int32 or utf value per given value. */
    private void send(byte command, Object[] values)
    {
        Packet p = new Packet(command);
        try
        {
            for (int i = 0; i < values.length; i++)
            {
                // Each value's type picks the write: a Byte writes one byte, an Integer four, a
                // Boolean one, and anything else is cast to String and written as UTF, so { Byte,
                // Integer } gives 5 bytes.
                if (values[i] instanceof Byte)
                    p.data.writeByte(((Byte) values[i]).byteValue());
                else if (values[i] instanceof Integer)
                    p.data.writeInt(((Integer) values[i]).intValue());
                else if (values[i] instanceof Boolean)
                    p.data.writeBoolean(((Boolean) values[i]).booleanValue());
                else
                    p.data.writeUTF((String) values[i]);
            }
        }
        catch (IOException ignored) { }
        // A write error is swallowed, and the packet goes out with whatever was written before it.
        send(p);
    }

    public void requestStatusList(byte category, int page)
    {
        send(RANKING, new Object[] { new Byte(category), new Integer(page) });
    }

    public void requestByName(byte page, String name)
    {
        send(SEARCH, new Object[] { new Byte(page), name });
    }

    public void requestList(int page)
    {
        send(PAGE, new Object[] { new Integer(page) });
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

    /** listRequest asks for the players one may invite; else invites player id. */
    public void partyRequest(boolean listRequest, int id)
    {
        // The flag and the id are always both sent; the callers shown pass -1 when they ask for
        // the list.
        send(INVITE, new Object[] { new Boolean(listRequest), new Integer(id) });
    }

    /** Asks once for what the avatar's player wears; LabelDrawer draws it once the answer is in. */
    public void loadAvatar(int avatarId)
    {
        Integer id = new Integer(avatarId);
        // An empty array is stored at once, so repeat calls such as each list resume send no
        // second request before the answer replaces it.
        if (LabelDrawer.avatars.containsKey(id))
            return;
        LabelDrawer.avatars.put(id, new short[0]);
        send(AVATAR, new Object[] { id });
    }

    /** Sends the private message; the next may go once the wait has run out. */
    public void sendMessage(int id, String text)
    {
        send(CHAT, new Object[] { new Integer(id), text });
        // Manager.tick counts this down by one each tick, and the list screen refuses a new
        // message until it reaches 0.
        Manager.messageCooldown = MESSAGE_WAIT;
    }

    public void sendAction(byte id, byte kind, byte page)
    {
        send(ACTION, new Object[] { new Byte(id), new Byte(kind), new Byte(page) });
    }

    /** Connected (or already): logs in. */
    public void onConnected()
    {
        send(LOGIN, new Object[] { loginName });
    }

    public void onConnectFailed()
    {
        // Clearing the id makes loggedIn false, so the next home entry logs in again.
        connection.close();
        TerrainMidlet.player.id = 0;
        Manager.currentScreen.onExit();
        Manager.showAlert(Strings.cannotConnectText());
    }

    public void onDisconnected()
    {
        connection.close();
        TerrainMidlet.player.id = 0;
        Manager.currentScreen.onExit();
        Manager.showAlert(Strings.connectionLostText());
    }

    public void onMessage(Packet packet)
    {
        DataInputStream in = packet.reader;
        try
        {
            switch (packet.command)
            {
            case LOGIN:
                // The reply replaces the player, and its id makes loggedIn true; the connecting
                // message is closed and the pending follow-up runs, which for the home screen
                // opens the chosen entry.
                TerrainMidlet.player = readPlayer(in);
                Manager.currentDialog = null;
                afterLogin.perform();
                break;
            case MESSAGE:
                Manager.showAlert(in.readUTF());
                break;
            case NOTICE:
                showNotice(in.readUTF());
                break;
            case PLAYER_LIST:
                showList(in);
                break;
            case AVATAR:
                // Payload: the avatar id as an int, the item count as a byte, then one short per
                // item; the stored array replaces the empty placeholder that loadAvatar put.
                Integer id = new Integer(in.readInt());
                short[] items = new short[in.readByte()];
                for (int i = 0; i < items.length; i++)
                    items[i] = in.readShort();
                LabelDrawer.avatars.put(id, items);
                break;
            case ACHIEVEMENTS:
                showAchievements(in);
                break;
            case ITEMS:
                showItems(in);
                break;
            case REWARD:
                Manager.showAlert(new MessageText(in.readByte(), in.readByte(), in.readInt()).text);
                break;
            case CHAT:
                Manager.showAlert(in.readUTF() + ": " + in.readUTF());
                break;
            case INVITE:
                Manager.showAlert(in.readUTF() + Strings.invitedYouText());
                break;
            }
        }
        catch (IOException e)
        {
            // A short or malformed payload stops reading, and the screen that reply was for is not
            // shown.
            e.printStackTrace();
        }
    }

    /** One ticker at a time: a notice joins the running one, or starts a new one. */
    private void showNotice(String text)
    {
        // contains checks that the ticker is still shown; otherwise a fresh ticker starts at the
        // right edge with endX at minus the text's width.
        if (ticker != null && GameContext.widgets.contains(ticker))
        {
            ticker.messages.addElement(text);
            return;
        }
        ticker = new MessageTicker();
        ticker.messages.addElement(text);
        ticker.x = GameContext.width;
        ticker.endX = -Fonts.normal.getWidth(text);
        ticker.show();
    }

    private static PlayerEntry readPlayer(DataInputStream in) throws IOException
    {
        PlayerEntry player = new PlayerEntry();
        // The id doubles as the avatar id, so each row shows the player's own avatar.
        player.id = player.avatarId = in.readInt();
        player.name = in.readUTF();
        player.level = in.readByte();
        player.expPercent = in.readByte();
        player.rank = in.readInt();
        player.points = in.readInt();
        player.tag = in.readUTF();
        player.isOnline = in.readBoolean();
        // One byte is read and dropped to keep the fields after it aligned.
        in.readByte();
        player.info = in.readUTF();
        player.extraInfo = in.readUTF();
        return player;
    }

    /** A page of a player list: mode, page, title, grouped, then the rows. */
    private void showList(DataInputStream in) throws IOException
    {
        // A new screen is made unless the list is already shown, in which case the new page fills
        // it in place.
        if (listScreen == null || GameContext.currentScreen != listScreen)
            listScreen = new PlayerListScreen();
        int mode = in.readByte();
        int page = in.readInt();
        String title = in.readUTF();
        boolean grouped = in.readBoolean();
        Vector rows = new Vector();
        // The row count is a short; a count of zero or less gives an empty list.
        for (int n = in.readShort(); n > 0; n--)
            rows.addElement(readPlayer(in));
        // When the list is already showing, back keeps the screen it was first opened from instead
        // of pointing at itself.
        BaseScreen2 back = GameContext.currentScreen == listScreen ? BaseScreen2.previousScreen : GameContext.currentScreen;
        listScreen.setItems(mode, rows, grouped);
        listScreen.page = page;
        listScreen.title = title;
        Manager.currentDialog = null;
        // onResume runs last, after the rows, page and title are set, so the avatars it requests
        // are those of the new rows.
        listScreen.onResume(back);
    }

    private void showAchievements(DataInputStream in) throws IOException
    {
        // A fresh screen for every reply, filled in payload order: points, name, attack, defense,
        // two level bytes, hp and max hp.
        PlayerInfoScreen screen = new PlayerInfoScreen();
        screen.points = in.readInt();
        screen.nickname = in.readUTF();
        screen.attack = in.readInt();
        screen.defense = in.readInt();
        screen.baseLevel = in.readByte();
        screen.levelBonus = in.readByte();
        screen.hp = in.readInt();
        screen.maxHp = in.readInt();
        Manager.currentDialog = null;
        screen.show();
    }

    /**
     * The item pages; a new answer while they show refreshes them in place. The pages are read
     * into a list of their own, which then takes the old one's place, so the loop never meets
     * them half read.
     */
    private void showItems(DataInputStream in) throws IOException
    {
        if (itemScreen == null)
            itemScreen = new ItemListScreen();
        // Same back rule as showList: a refresh keeps the original parent.
        BaseScreen2 back = GameContext.currentScreen == itemScreen ? itemScreen.parent : GameContext.currentScreen;
        Vector pages = new Vector();
        for (int n = in.readByte(); n > 0; n--)
        {
            MenuData page = new MenuData();
            page.id = in.readByte();
            String badge = in.readUTF();
            // An empty badge name means no title icon; every icon uses the shared point image,
            // whatever its name.
            page.titleIcon = badge.length() > 0 ? new Icon(badge, BaseScreen2.pointIcon) : null;
            page.descriptionLines = new String[in.readByte()];
            for (int i = 0; i < page.descriptionLines.length; i++)
                page.descriptionLines[i] = in.readUTF();
            // 18 px per description line, so 3 lines put the content at 54.
            page.contentTop = page.descriptionLines.length * 18;
            page.requiredCount = in.readByte();
            page.rewardIcon = new Icon(in.readUTF(), BaseScreen2.pointIcon);
            page.completed = in.readBoolean();
            // rows sizes all three per-task arrays alike.
            int rows = in.readByte();
            page.taskIcons = new Image[rows];
            page.taskNames = new String[rows];
            page.progressTexts = new String[rows];
            for (int i = 0; i < rows; i++)
            {
                page.taskNames[i] = in.readUTF();
                page.progressTexts[i] = in.readUTF();
            }
            page.claimable = in.readBoolean();
            pages.addElement(page);
        }
        itemScreen.pages = pages;
        Manager.currentDialog = null;
        itemScreen.open(back);
    }
}
