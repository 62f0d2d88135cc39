/*
 * A single shared object that owns the connection. Each request builds a Packet with a command
 * byte, writes its fields in a fixed order, sends it and disposes it. Answers arrive through
 * onPacket, which switches on the command and reads the fields in the order the server writes
 * them. Most handlers clear the waiting box and open or refresh a screen. A login runs through
 * login, then the connection's callback onConnected, which sends LOGIN, and then the LOGIN answer,
 * which stores the player and shows the main menu.
 */
package app.game3;

import app.game3.coreLG.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The program's side of the game server: it sends the requests, and as the connection's Channel
 * it logs in once connected, reports a failed or lost link, and opens or fills the screens that
 * the answers are for. Command numbers are those of the stand-in's table (stubs/README.md).
 */
public final class NetworkManager implements Channel {
    /**
     * Requests go out under these bytes and onPacket dispatches answers on them, so both ends must
     * use the same numbers.
     */
    static final byte LOGIN = 1, MESSAGE = 2, NOTICE = 3, RANKING = 40, SEARCH = 41, PAGE = 42, FRIENDS = 43, INVITE = 44, CHAT = 45, AVATAR = 46, ACHIEVEMENTS = 47, ITEMS = 48, ITEM_ACTION = 49, PLAYER_LIST = 50, REWARD = 54;
    /** Ticks to wait after a private message before the next: five seconds. */
    static final int MESSAGE_WAIT = 5000 / Game.TICK;
    private static NetworkManager instance;
    public Connection2 connection;
    private String loginName;
    private MessageTicker ticker;
    private ListScreen listScreen;
    private ItemMenu itemMenu;
    /**
     * Avatar frames with a request still open. It stops a second request for the same frame and
     * tells showAvatar which frames to fill.
     */
    private final Vector avatarsAsked = new Vector();

    private NetworkManager() {
        connection = new Connection2(this);
    }

    public static NetworkManager getInstance() {
        if (instance == null)
            instance = new NetworkManager();
        return instance;
    }

    /** The server address: the setting server.url, else the stand-in on this machine. */
    static String serverUrl() {
        String url = System.getProperty("server.url");
        return url != null ? url : "socket://127.0.0.1:19000";
    }

    /** Logs in as name, connecting first if the link is down; the home screen opens on the answer. */
    public void login(String name) {
        loginName = name;
        Game.showWaiting(Texts.connectingText());
        // When the link is already up, the login goes out at once instead of reconnecting.
        if (connection.running)
            onConnected();
        else
            connection.connect(serverUrl());
    }

    private void send(Packet packet) {
        connection.send(packet);
        // The packet can be disposed straight after sending because Packet.getData still returns
        // the written bytes after out is closed.
        packet.dispose();
    }

    public void requestRanking(byte category, int page) {
        Packet p = new Packet(RANKING);
        // The fields are written to memory, so the catch exists only for the checked exception.
        // The field order, a byte category then an int page, must match what the server reads.
        try {
            p.out.writeByte(category);
            p.out.writeInt(page);
        } catch (IOException ignored) { }
        send(p);
    }

    public void requestSearch(byte page, String text) {
        Packet p = new Packet(SEARCH);
        try {
            p.out.writeByte(page);
            p.out.writeUTF(text);
        } catch (IOException ignored) { }
        send(p);
    }

    public void requestPage(int page) {
        Packet p = new Packet(PAGE);
        try {
            p.out.writeInt(page);
        } catch (IOException ignored) { }
        send(p);
    }

    public void requestFriends() {
        send(new Packet(FRIENDS));
    }

    public void requestAchievements() {
        send(new Packet(ACHIEVEMENTS));
    }

    public void requestItems() {
        send(new Packet(ITEMS));
    }

    /** Asks once what the avatar's player wears; the answer draws it into the avatar. */
    public void requestAvatar(ImageFrame avatar) {
        // The frame must have no image yet and must not already be in the list, so each frame is
        // asked about at most once until its answer arrives.
        if (avatar.image != null || avatarsAsked.contains(avatar))
            return;
        avatarsAsked.addElement(avatar);
        Packet p = new Packet(AVATAR);
        try {
            p.out.writeInt(avatar.id);
        } catch (IOException ignored) { }
        send(p);
    }

    /** listRequest asks for the players one may invite; else invites player id. */
    public void requestInvite(boolean listRequest, int id) {
        Packet p = new Packet(INVITE);
        try {
            p.out.writeBoolean(listRequest);
            p.out.writeInt(id);
        } catch (IOException ignored) { }
        send(p);
    }

    /** Sends a private message to player id; the next may be written only after MESSAGE_WAIT ticks. */
    public void sendMessage(int id, String text) {
        Packet p = new Packet(CHAT);
        try {
            p.out.writeInt(id);
            p.out.writeUTF(text);
        } catch (IOException ignored) { }
        send(p);
        // Game.tick counts this down by one each tick, so the next message waits 100 ticks.
        Game.messageCooldown = MESSAGE_WAIT;
    }

    /** Asks the server to make item page id, shown at page index page. */
    public void requestItemAction(byte id, byte kind, byte page) {
        Packet p = new Packet(ITEM_ACTION);
        try {
            p.out.writeByte(id);
            p.out.writeByte(kind);
            p.out.writeByte(page);
        } catch (IOException ignored) { }
        send(p);
    }

    /** Connected: logs in; the login goes out once the key is in. */
    public void onConnected() {
        Packet p = new Packet(LOGIN);
        try {
            p.out.writeUTF(loginName);
        } catch (IOException ignored) { }
        send(p);
    }

    public void onConnectFailed() {
        // The connection is closed, the player is reset to an empty entry and the splash screen
        // opens, so nothing from the previous login stays visible. The alert then opens over it.
        connection.close();
        TerrainMidlet.player = new PlayerEntry();
        new SplashScreen().show();
        Game.showAlert(Texts.cannotConnectText());
    }

    /** The link was lost: back to the login screen. */
    public void onDisconnected() {
        connection.close();
        TerrainMidlet.player = new PlayerEntry();
        new SplashScreen().show();
        Game.showAlert(Texts.connectionLostText());
    }

    public void onPacket(Packet packet) {
        DataInputStream in = packet.reader;
        try {
            switch (packet.command) {
                case LOGIN:
                    TerrainMidlet.player = readPlayer(in);
                    // Clears the waiting box that login opened before the main menu shows.
                    Game.currentDialog = null;
                    Game.mainMenu.show();
                    // Asked after the menu opens; the answer fills the avatar later, through
                    // showAvatar.
                    requestAvatar(TerrainMidlet.player.avatar);
                    break;
                case MESSAGE:
                    Game.showAlert(in.readUTF());
                    break;
                case NOTICE:
                    showNotice(in.readUTF());
                    break;
                case PLAYER_LIST:
                    showList(in);
                    break;
                case AVATAR:
                    showAvatar(in);
                    break;
                case ACHIEVEMENTS:
                    showAchievements(in);
                    break;
                case ITEMS:
                    showItems(in);
                    break;
                case REWARD:
                    // A reward comes as two bytes and an int, and StatusText turns them into the
                    // text shown.
                    Game.showAlert(new StatusText(in.readByte(), in.readByte(), in.readInt()).text);
                    break;
                case CHAT:
                    // The sender's name comes first, then the message text.
                    Game.showAlert(in.readUTF() + ": " + in.readUTF());
                    break;
                case INVITE:
                    Game.showAlert(in.readUTF() + Texts.invitedYouText());
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** One ticker at a time: a notice joins the running one, or starts a new one. */
    private void showNotice(String text) {
        // A ticker still in the widget list is still running, so the notice is queued on it.
        // Otherwise a new ticker replaces the finished one.
        if (ticker != null && Game.widgets.contains(ticker)) {
            ticker.messages.addElement(text);
            return;
        }
        ticker = new MessageTicker();
        ticker.messages.addElement(text);
        // Starts just off the right edge, and its limit is minus the width of the first text. With
        // a 240 px screen and 100 px of text it runs from 240 down to -100, until the text has
        // left the left edge.
        ticker.offset = Game.width;
        ticker.limit = -Fonts.regular.stringWidth(text);
        ticker.show();
    }

    /** What player id wears, drawn into each avatar of the player that asked. */
    private void showAvatar(DataInputStream in) throws IOException {
        int id = in.readInt();
        // A byte gives the number of worn items, followed by that many shorts.
        short[] items = new short[in.readByte()];
        for (int i = 0; i < items.length; i++)
            items[i] = in.readShort();
        Image image = Avatars.wornImage(items);
        // Runs backwards because matches are removed as it goes. Every waiting frame of the same
        // player gets the same image.
        for (int i = avatarsAsked.size() - 1; i >= 0; i--) {
            ImageFrame avatar = (ImageFrame) avatarsAsked.elementAt(i);
            if (avatar.id == id) {
                avatar.image = image;
                avatarsAsked.removeElementAt(i);
            }
        }
    }

    private static PlayerEntry readPlayer(DataInputStream in) throws IOException {
        PlayerEntry player = new PlayerEntry();
        // The avatar gets the player's id, so showAvatar can match the frame to its answer.
        player.id = player.avatar.id = in.readInt();
        player.name = in.readUTF();
        player.level = in.readByte();
        player.levelPercent = in.readByte();
        player.position = in.readInt();
        player.points = in.readInt();
        player.clanName = in.readUTF();
        player.online = in.readBoolean();
        // This byte is read and discarded only to keep the stream aligned with the fields that
        // follow.
        in.readByte();
        player.detailLine1 = in.readUTF();
        player.detailLine2 = in.readUTF();
        return player;
    }

    /** A page of a player list: mode, page, title, grouped, then the rows. */
    private void showList(DataInputStream in) throws IOException {
        // The list screen is reused only while it is on screen. Otherwise a new one is made.
        if (listScreen == null || Game.currentScreen != listScreen)
            listScreen = new ListScreen();
        int mode = in.readByte();
        int page = in.readInt();
        String title = in.readUTF();
        boolean grouped = in.readBoolean();
        Vector rows = new Vector();
        // A short gives the row count, then each row is read as a full player record.
        for (int n = in.readShort(); n > 0; n--)
            rows.addElement(readPlayer(in));
        // When the list is already showing, its earlier parent is kept. Going from the main menu
        // to page 0 and then to page 1 still returns to the main menu, never to the list itself.
        Screen parent = Game.currentScreen == listScreen ? listScreen.previousScreen : Game.currentScreen;
        listScreen.setup(mode, rows, grouped);
        listScreen.title = title;
        listScreen.page = page;
        Game.currentDialog = null;
        listScreen.open(parent);
    }

    private void showAchievements(DataInputStream in) throws IOException {
        CharacterStatus screen = new CharacterStatus();
        screen.rankValue = in.readInt();
        screen.titleText = in.readUTF();
        screen.expValue = in.readInt();
        screen.nextExp = in.readInt();
        screen.strength = in.readByte();
        screen.levelDelta = in.readByte();
        screen.current = in.readInt();
        screen.maximum = in.readInt();
        // The image may still be null when the avatar answer has not come yet.
        screen.avatar = TerrainMidlet.player.avatar.image;
        Game.currentDialog = null;
        screen.show();
    }

    /**
     * The item pages; a new answer while they show refreshes them in place. The pages are read
     * into a list of their own, which then takes the old one's place, so the loop never meets
     * them half read.
     */
    private void showItems(DataInputStream in) throws IOException {
        if (itemMenu == null)
            itemMenu = new ItemMenu();
        // The same parent rule as the list: refreshing the item menu while it shows keeps the
        // screen it was opened from.
        Screen parent = Game.currentScreen == itemMenu ? itemMenu.parent : Game.currentScreen;
        Vector pages = new Vector();
        for (int n = in.readByte(); n > 0; n--) {
            MenuData page = new MenuData();
            page.id = in.readByte();
            String badge = in.readUTF();
            // An empty badge string means the page has no header icon.
            page.headerItem = badge.length() > 0 ? new Icon(badge, Screen.pointIcon) : null;
            page.descriptionLines = new String[in.readByte()];
            for (int i = 0; i < page.descriptionLines.length; i++)
                page.descriptionLines[i] = in.readUTF();
            // Each description line takes 18 px, so three lines put the content at 54.
            page.contentTop = page.descriptionLines.length * 18;
            page.requiredLevel = in.readByte();
            page.rewardItem = new Icon(in.readUTF(), Screen.pointIcon);
            page.completed = in.readBoolean();
            int rows = in.readByte();
            // The icon slots are left null, because the answer carries only the labels and values
            // of the rows.
            page.rowIcons = new Image[rows];
            page.rowLabels = new String[rows];
            page.rowValues = new String[rows];
            for (int i = 0; i < rows; i++) {
                page.rowLabels[i] = in.readUTF();
                page.rowValues[i] = in.readUTF();
            }
            page.actionAvailable = in.readBoolean();
            pages.addElement(page);
        }
        itemMenu.items = pages;
        Game.currentDialog = null;
        itemMenu.open(parent);
    }
}
