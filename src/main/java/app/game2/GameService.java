/*
 * Turns the program's requests into command packets and the server's replies into screens and
 * alerts. login records a name and a follow-up command, then either connects, after which
 * NetClient calls onConnected to send the name, or sends it at once if the link is already
 * running; the LOGIN reply replaces the player and fires the follow-up. Every request builds a
 * Packet, writes its fields in the order the server reads them, and passes it to send. onPacket
 * dispatches on the command byte, and each reader must take the fields in exactly their wire
 * order.
 */
package app.game2;

import app.game2.coreLG.TerrainMidlet;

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
public final class GameService implements ProtocolListener {
    /**
     * One byte per kind. PLAYER_LIST, REWARD, MESSAGE and NOTICE are only handled as replies;
     * RANKING, SEARCH, PAGE, FRIENDS and ACTION are only sent; the rest go both ways.
     */
    static final byte LOGIN = 1, MESSAGE = 2, NOTICE = 3, RANKING = 40, SEARCH = 41, PAGE = 42, FRIENDS = 43, INVITE = 44, CHAT = 45, EQUIPMENT = 46, ACHIEVEMENTS = 47, ITEMS = 48, ACTION = 49, PLAYER_LIST = 50, REWARD = 54;
    /** Ticks (of 50 ms) after a private message before the next one may be written. */
    static final int MESSAGE_DELAY = 100;
    /**
     * getInstance creates it on first use, together with the NetClient that reports back to it.
     */
    private static GameService instance;
    public NetClient session;
    private String loginName;
    /**
     * Fired only when the LOGIN reply arrives; a failed connect never fires it.
     */
    private Command2 afterLogin;
    /**
     * The last ticker made; showNotice reuses it only while it is still among the drawables.
     */
    private Ticker ticker;
    private InviteListScreen listScreen;
    private ItemListScreen itemScreen;
    /**
     * Maps a player id, as an Integer, to the Equipment waiting for that player's items; login
     * empties it.
     */
    private final Hashtable equipmentWaiting = new Hashtable();

    private GameService() {
        session = new NetClient(this);
    }

    public static GameService getInstance() {
        if (instance == null) {
            instance = new GameService();
        }
        return instance;
    }

    /** The server address: the setting server.url, else the stand-in on this machine. */
    static String serverUrl() {
        String url = System.getProperty("server.url");
        // Without the setting, a fixed local address is used.
        return url != null ? url : "socket://127.0.0.1:19000";
    }

    /** Logs in as name, connecting first if the link is down; then fires then. */
    public void login(String name, Command2 then) {
        loginName = name;
        afterLogin = then;
        // Answers asked for on an earlier link will not come.
        equipmentWaiting.clear();
        GameContext.showLoading(Lang.connectingText());
        // With a live link the login goes out at once; otherwise it is sent from onConnected once
        // NetClient reports the link up.
        if (session.running) {
            onConnected();
        } else {
            session.connect(serverUrl());
        }
    }

    public boolean loggedIn() {
        // The failure handlers close the link and reset the id to 0, so either check alone turns
        // this false.
        return session.running && TerrainMidlet.player.id != 0;
    }

    private void send(Packet packet) {
        // Every request goes through here: the link queues the packet, then it is disposed.
        session.send(packet);
        packet.dispose();
    }

    public void requestRankingPage(byte category, int page) {
        Packet p = new Packet(RANKING);
        // An IOException while writing the fields is ignored, and the packet is sent as written.
        try {
            p.out.writeByte(category);
            p.out.writeInt(page);
        } catch (IOException ignored) {
        }
        send(p);
    }

    public void requestSearchPage(byte page, String name) {
        Packet p = new Packet(SEARCH);
        try {
            p.out.writeByte(page);
            p.out.writeUTF(name);
        } catch (IOException ignored) {
        }
        send(p);
    }

    /** A page of the numbered players list, the only paged list besides rankings and search. */
    public void requestFriendPage(int page) {
        Packet p = new Packet(PAGE);
        try {
            p.out.writeInt(page);
        } catch (IOException ignored) {
        }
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

    /** Asks once for what the player wears; the answer fills the latest Equipment asked for. */
    public void requestEquipment(Equipment equipment) {
        // Sends nothing when the items are already known, or when a request for the same player is
        // pending: put then returns the earlier Equipment, which it has already replaced. So if
        // two Equipment objects for player 7 ask in turn, one packet goes out and its answer fills
        // only the second.
        if (equipment.items != null || equipmentWaiting.put(new Integer(equipment.playerId), equipment) != null) {
            return;
        }
        Packet p = new Packet(EQUIPMENT);
        try {
            p.out.writeInt(equipment.playerId);
        } catch (IOException ignored) {
        }
        send(p);
    }

    /** listOnly asks for the players one may invite; else invites the player id. */
    public void sendInvite(boolean listOnly, int id) {
        Packet p = new Packet(INVITE);
        try {
            // Both fields are always written; with listOnly true the id is still sent.
            p.out.writeBoolean(listOnly);
            p.out.writeInt(id);
        } catch (IOException ignored) {
        }
        send(p);
    }

    public void sendMessage(int id, String text) {
        Packet p = new Packet(CHAT);
        try {
            p.out.writeInt(id);
            p.out.writeUTF(text);
        } catch (IOException ignored) {
        }
        send(p);
        // Starts the five-second wait (100 ticks of 50 ms) that tick counts down.
        GameContext.messageDelay = MESSAGE_DELAY;
    }

    public void requestReward(byte id, byte kind, byte index) {
        Packet p = new Packet(ACTION);
        try {
            p.out.writeByte(id);
            p.out.writeByte(kind);
            p.out.writeByte(index);
        } catch (IOException ignored) {
        }
        send(p);
    }

    /** Connected: logs in. */
    public void onConnected() {
        Packet p = new Packet(LOGIN);
        try {
            // Sends the name stored by login; this also runs directly from login when the link is
            // already up.
            p.out.writeUTF(loginName);
        } catch (IOException ignored) {
        }
        send(p);
    }

    public void onConnectFailed() {
        // Closes the link first so loggedIn turns false, then clears the player id and tells the
        // user.
        session.close();
        TerrainMidlet.player.id = 0;
        GameContext.showAlert(Lang.cannotConnectText());
    }

    public void onDisconnected() {
        session.close();
        TerrainMidlet.player.id = 0;
        GameContext.showAlert(Lang.connectionLostText());
    }

    public void onPacket(Packet packet) {
        DataInputStream in = packet.reader;
        try {
            switch (packet.command) {
                case LOGIN:
                    // The whole profile is replaced; the dialog shown by login is dropped before
                    // the follow-up runs, so the follow-up may open its own.
                    TerrainMidlet.player = readProfile(in);
                    GameContext.currentDialog = null;
                    afterLogin.fire();
                    break;
                case MESSAGE:
                    GameContext.showAlert(in.readUTF());
                    break;
                case NOTICE:
                    showNotice(in.readUTF());
                    break;
                case PLAYER_LIST:
                    showList(in);
                    break;
                case EQUIPMENT:
                    // The id comes first and picks the waiting Equipment. The items are read in
                    // full either way but stored only when an Equipment was waiting, so an answer
                    // nobody asked for is dropped.
                    Equipment equipment = (Equipment) equipmentWaiting.remove(new Integer(in.readInt()));
                    short[] items = new short[in.readByte()];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = in.readShort();
                    }
                    if (equipment != null) {
                        equipment.items = items;
                    }
                    break;
                case ACHIEVEMENTS:
                    showAchievements(in);
                    break;
                case ITEMS:
                    showItems(in);
                    break;
                case REWARD:
                    // Java evaluates arguments left to right, so the two bytes and the int are
                    // read in their wire order.
                    GameContext.showAlert(new StatusMessage(in.readByte(), in.readByte(), in.readInt()).text);
                    break;
                case CHAT:
                    // Also left to right: the sender's name is read before the text.
                    GameContext.showAlert(in.readUTF() + ": " + in.readUTF());
                    break;
                case INVITE:
                    GameContext.showAlert(in.readUTF() + Lang.invitedYouText());
                    break;
            }
        } catch (IOException e) {
            // A short or broken payload ends the case where it stands; anything set before the
            // failure is kept.
            e.printStackTrace();
        }
    }

    /** One ticker at a time: a notice joins the running one, or starts a new one. */
    private void showNotice(String text) {
        // The ticker counts as running while it is still in the drawables list, and a new notice
        // then only adds a line to it.
        if (ticker != null && GameMain.drawables.contains(ticker)) {
            ticker.lines.addElement(text);
            return;
        }
        ticker = new Ticker();
        ticker.lines.addElement(text);
        // Starts at the right edge, with offset set to minus the first line's pixel width.
        ticker.position = GameMain.width;
        ticker.offset = -GfxUtil.mainFont.stringWidth(text);
        ticker.register();
    }

    /** A row: id, name, level, level percent, rank, score, clan, online, look, two detail lines. */
    private static PlayerProfile readProfile(DataInputStream in) throws IOException {
        PlayerProfile player = new PlayerProfile();
        // The player id also keys the profile's Equipment, so requestEquipment can ask for this
        // player's items.
        player.id = player.equipment.playerId = in.readInt();
        player.name = in.readUTF();
        player.level = in.readByte();
        player.levelPercent = in.readByte();
        player.rank = in.readInt();
        // The field after rank is stored as gold.
        player.gold = in.readInt();
        player.clanName = in.readUTF();
        player.online = in.readBoolean();
        // One byte is read and dropped so the two detail lines that follow stay aligned.
        in.readByte();
        player.infoLine1 = in.readUTF();
        player.infoLine2 = in.readUTF();
        return player;
    }

    /** A page of a player list: mode, page, title, grouped, then the rows. */
    private void showList(DataInputStream in) throws IOException {
        // The list screen is reused only while it is showing, so paging refreshes it in place;
        // otherwise a fresh one is made.
        if (listScreen == null || GameContext.currentScreen != listScreen) {
            listScreen = new InviteListScreen();
        }
        int mode = in.readByte();
        int page = in.readInt();
        String title = in.readUTF();
        boolean grouped = in.readBoolean();
        Vector rows = new Vector();
        // The row count is a short, and each row is a full profile as readProfile reads it.
        for (int n = in.readShort(); n > 0; n--) {
            rows.addElement(readProfile(in));
        }
        // When the list is already showing, Screen.previous is kept as the way back; otherwise the
        // screen now showing becomes it, so paging never makes the list its own way back.
        Screen back = GameContext.currentScreen == listScreen ? Screen.previous : GameContext.currentScreen;
        listScreen.setup(mode, rows, grouped);
        listScreen.page = page;
        listScreen.title = title;
        // Any open dialog is dropped before the list opens.
        GameContext.currentDialog = null;
        listScreen.open(back);
    }

    private void showAchievements(DataInputStream in) throws IOException {
        // A new screen for every answer; all fields are read in wire order before it activates.
        LevelScreen screen = new LevelScreen();
        screen.gold = in.readInt();
        screen.subtitle = in.readUTF();
        screen.currency = in.readInt();
        screen.secondCurrency = in.readInt();
        screen.baseLevel = in.readByte();
        screen.bonus = in.readByte();
        screen.current = in.readInt();
        screen.max = in.readInt();
        GameContext.currentDialog = null;
        screen.activate();
    }

    /**
     * The item pages; a new answer while they show refreshes them in place. The pages are read
     * into a list of their own, which then takes the old one's place, so the loop never meets
     * them half read.
     */
    private void showItems(DataInputStream in) throws IOException {
        // Made once and kept, unlike the list screen.
        if (itemScreen == null) {
            itemScreen = new ItemListScreen();
        }
        Vector pages = new Vector();
        for (int n = in.readByte(); n > 0; n--) {
            ResourceTable page = new ResourceTable();
            page.id = in.readByte();
            String badge = in.readUTF();
            // An empty badge name means the page has no reward icon; both icons use
            // Screen.coinIcon as their image.
            page.reward = badge.length() > 0 ? new Icon(badge, Screen.coinIcon) : null;
            page.descriptionLines = new String[in.readByte()];
            for (int i = 0; i < page.descriptionLines.length; i++) {
                page.descriptionLines[i] = in.readUTF();
            }
            // 18 pixels per description line: three lines give 54.
            page.textHeight = page.descriptionLines.length * 18;
            page.requiredLevel = in.readByte();
            page.item = new Icon(in.readUTF(), Screen.coinIcon);
            page.completed = in.readBoolean();
            int rows = in.readByte();
            page.icons = new Image[rows];
            page.labels = new String[rows];
            page.values = new String[rows];
            for (int i = 0; i < rows; i++) {
                // Each row is a label string followed by a value string.
                page.labels[i] = in.readUTF();
                page.values[i] = in.readUTF();
            }
            page.available = in.readBoolean();
            pages.addElement(page);
        }
        itemScreen.items = pages;
        GameContext.currentDialog = null;
        // When the item screen is already showing, its parent stays the way back, so a refresh
        // does not make it its own parent.
        itemScreen.open(GameContext.currentScreen == itemScreen ? itemScreen.parent : GameContext.currentScreen);
    }
}
