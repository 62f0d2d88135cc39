/*
 * Sends the requests the screens make and decodes the server's replies. Each request is a Packet:
 * its writer gets the payload, then the packet is sent and cleaned up. login stores the name and
 * the follow-up command and connects if needed; onConnected then sends the LOGIN packet. Replies
 * arrive in handle, which switches on the command byte to fill in the player, worn items, lists,
 * achievements or missions, clear the waiting dialog and show the screen. A failed or lost link
 * closes the connection and resets the player id to 0, which makes loggedIn false.
 */
import coreLG.ItemData;
import coreLG.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The program's side of the game server: it sends the requests the screens make and, as
 * NetClient's listener and handler, logs in once connected, reports a failed or lost link, and
 * opens or fills the screens the replies are for. Command numbers are those of the stand-in's
 * table (stubs/README.md).
 */
public class Service implements ChatListener {

    /**
     * handle matches replies against these same values, so a reply is decoded by the branch of the
     * request it answers.
     */
    static final byte LOGIN = 1, MESSAGE = 2, NOTICE = 3, RANKING = 40, SEARCH = 41, LIST = 42, FRIENDS = 43, INVITE = 44, CHAT = 45, AVATAR = 46, ACHIEVEMENTS = 47, MISSIONS = 48, MISSION_ACTION = 49, PLAYER_LIST = 50, REWARD = 54;
    /** Ticks (5 s) to wait after a private message before writing the next. */
    static final int CHAT_DELAY = 100;
    private static Service instance;
    /**
     * Built with this Service, so the link's outcome comes back to onConnected, onConnectFailed
     * and onConnectionLost.
     */
    public NetClient connection = new NetClient(this);
    String loginName;
    /**
     * Set by login; the LOGIN branch of handle fires it without a null check, so a LOGIN reply is
     * expected only after login.
     */
    private Command2 afterLogin;
    /**
     * Kept so later notices can join it while it is still attached to GameState.widgets.
     */
    private MessageTicker ticker;
    /**
     * Reused for further pages while it is the current screen, otherwise replaced.
     */
    private PlayerListScreen listScreen;
    /**
     * Made once and refilled by every MISSIONS reply.
     */
    private MissionScreen missionScreen;

    public static Service getInstance() {
        if (instance == null) {
            instance = new Service();
        }
        return instance;
    }

    /** The server address: the setting server.url, else the stand-in on this machine. */
    static String serverUrl() {
        // When the property is unset, the local default is used.
        String url = System.getProperty("server.url");
        return url != null ? url : "socket://127.0.0.1:19000";
    }

    /** Logs in as name, connecting first if the link is down; then fires then. */
    public void login(String name, Command2 then) {
        // Both are stored before connecting, because onConnected reads loginName when the link
        // comes up and handle fires afterLogin on the reply.
        loginName = name;
        afterLogin = then;
        // The waiting box stays up until a reply handler sets currentDialog to null.
        GameMIDlet.showWaiting(Texts.connecting());
        // When the link is already up, the LOGIN packet is sent at once instead of reconnecting.
        if (connection.running) {
            onConnected();
        } else {
            connection.connect(serverUrl());
        }
    }

    public boolean loggedIn() {
        // Needs a live link and a nonzero id; the failure handlers reset the id to 0.
        return connection.running && TerrainMidlet.player.id != 0;
    }

    private void send(Packet packet) {
        // Every request passes through here, so each packet is cleaned up right after it is sent.
        connection.send(packet);
        packet.cleanup();
    }

    public void requestRanking(byte type, int page) {
        Packet p = new Packet(RANKING);
        // An IOException while writing is ignored and the packet is still sent with whatever was
        // written.
        try {
            p.writer.writeByte(type);
            // Payload order is the ranking type byte, then the page int.
            p.writer.writeInt(page);
        } catch (IOException ignored) {
        }
        send(p);
    }

    public void searchPlayers(byte page, String name) {
        Packet p = new Packet(SEARCH);
        try {
            p.writer.writeByte(page);
            p.writer.writeUTF(name);
        } catch (IOException ignored) {
        }
        send(p);
    }

    /** A request whose payload is one int. */
    private void send(byte command, int value) {
        Packet p = new Packet(command);
        try {
            p.writer.writeInt(value);
        } catch (IOException ignored) {
        }
        send(p);
    }

    public void requestList(int page) {
        send(LIST, page);
    }

    /** Asks what the avatar's player wears; the answer goes to Avatar. */
    public void requestAvatar(int id) {
        // The reply is stored under the id in Avatar.worn by handle.
        send(AVATAR, id);
    }

    /** A private message; the next may be written once GameMIDlet.chatDelay has run out. */
    public void sendChat(int id, String text) {
        Packet p = new Packet(CHAT);
        try {
            p.writer.writeInt(id);
            p.writer.writeUTF(text);
        } catch (IOException ignored) {
        }
        send(p);
        // Starts the cooldown after sending; 100 ticks being 5 s means one tick is 50 ms.
        GameMIDlet.chatDelay = CHAT_DELAY;
    }

    /** listRequest asks for the players one may invite; else invites the player id. */
    public void invite(boolean listRequest, int id) {
        Packet p = new Packet(INVITE);
        try {
            // The id is written even for a list request, so the payload always has the same
            // layout.
            p.writer.writeBoolean(listRequest);
            p.writer.writeInt(id);
        } catch (IOException ignored) {
        }
        send(p);
    }

    public void sendMissionAction(byte id, byte kind, byte page) {
        Packet p = new Packet(MISSION_ACTION);
        try {
            // Three bytes in this order: mission id, action kind, page.
            p.writer.writeByte(id);
            p.writer.writeByte(kind);
            p.writer.writeByte(page);
        } catch (IOException ignored) {
        }
        send(p);
    }

    public void requestFriends() {
        // These requests carry no payload beyond the command.
        send(new Packet(FRIENDS));
    }

    public void requestAchievements() {
        send(new Packet(ACHIEVEMENTS));
    }

    public void requestMissions() {
        send(new Packet(MISSIONS));
    }

    /** Called once connected (ConnectTask): logs in. */
    public void onConnected() {
        Packet p = new Packet(LOGIN);
        try {
            // Sends the name stored by login, so login must have run first.
            p.writer.writeUTF(loginName);
        } catch (IOException ignored) {
        }
        send(p);
    }

    /** Called when the link could not be made, in time or at all, or broke at once. */
    public void onConnectFailed() {
        // Closing and clearing the id makes loggedIn false before the message shows.
        connection.close();
        TerrainMidlet.player.id = 0;
        GameMIDlet.showMessage(Texts.cannotConnect());
    }

    /** Called when the link is lost. */
    public void onConnectionLost() {
        connection.close();
        TerrainMidlet.player.id = 0;
        GameMIDlet.showMessage(Texts.connectionLost());
    }

    public void onMessage(String text) {
        GameMIDlet.showMessage(text);
    }

    /** One ticker at a time: a notice joins the running one, or starts a new one. */
    public void onNotice(String text, int kind) {
        // The old ticker is reused only while it is still in GameState.widgets; once it has left,
        // a new one is built.
        if (ticker != null && GameState.widgets.contains(ticker)) {
            ticker.messages.addElement(text);
            return;
        }
        ticker = new MessageTicker();
        ticker.messages.addElement(text);
        // Starts at the right edge; limit is minus the first text's width, where that text has
        // fully left the left edge; e.g. screen 240, text 90 wide gives scrollX 240, limit -90.
        ticker.scrollX = GameState.screenWidth;
        ticker.limit = -Fonts.regular.stringWidth(text);
        ticker.attach();
    }

    public void onPrivateMessage(String from, String text) {
        GameMIDlet.showMessage(from + ": " + text);
    }

    /**
     * The remaining ChatListener callbacks have nothing to do here and are left empty.
     */
    public void onClose() { }
    public void onResult(int code, boolean ok) { }
    public void onServerText(int code, String text) { }
    public void onReply(String from, boolean accepted, String text) { }
    public void onList(Vector list) { }
    public void onTypedList(byte type, Vector list) { }
    public void onItems(Vector items) { }
    public void onCode(byte code) { }
    public void onState(byte state) { }
    public void onChatEntry(ChatEntry entry) { }
    public void onEntries(Vector entries) { }
    public void onText(String text) { }
    public void onInfo(String text) { }
    public void onNamedMessage(String name, String text) { }
    public void onAlert(String text) { }
    public void onSlot(int slot, byte state) { }
    public void onInvite(String from, String room, byte id) { }
    public void onRoom(byte id, byte state, Vector players, String name) { }

    /** A reply of the server (PacketReader). */
    public void handle(Packet packet) throws IOException {
        // Each branch reads fields in the order the server wrote them; one misread field shifts
        // every field after it.
        DataInputStream in = packet.reader;
        switch (packet.command) {
            case LOGIN:
                // Replaces the whole player object, and its id is what loggedIn checks against 0.
                TerrainMidlet.player = readPlayer(in);
                // Clears the waiting box shown by login before the follow-up command runs.
                GameMIDlet.currentDialog = null;
                afterLogin.fire();
                break;
            case MESSAGE:
                onMessage(in.readUTF());
                break;
            case NOTICE:
                onNotice(in.readUTF(), 0);
                break;
            case PLAYER_LIST:
                showList(in);
                break;
            case AVATAR:
                // Payload: player id, an item count byte, then that many shorts; a later answer
                // for the same id replaces the earlier entry.
                Integer id = new Integer(in.readInt());
                short[] items = new short[in.readByte()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = in.readShort();
                }
                Avatar.worn.put(id, items);
                break;
            case ACHIEVEMENTS:
                showAchievements(in);
                break;
            case MISSIONS:
                showMissions(in);
                break;
            case REWARD:
                // Java evaluates arguments left to right, so the two bytes and the int are read in
                // wire order.
                GameMIDlet.showMessage(new MessageText(in.readByte(), in.readByte(), in.readInt()).text);
                break;
            case CHAT:
                // The sender's name is read first, then the text.
                onPrivateMessage(in.readUTF(), in.readUTF());
                break;
            case INVITE:
                GameMIDlet.showMessage(in.readUTF() + Texts.invitedYou());
                // Other commands are ignored and their payload is left unread.
                break;
        }
    }

    /** A player row: the logged-in player, or a row of a list. */
    private static ItemData readPlayer(DataInputStream in) throws IOException {
        ItemData player = new ItemData();
        // The id also serves as the avatar id.
        player.id = player.avatarId = in.readInt();
        player.name = in.readUTF();
        player.level = in.readByte();
        player.levelPercent = in.readByte();
        player.rank = in.readInt();
        player.score = in.readInt();
        player.description = in.readUTF();
        player.online = in.readBoolean();
        // One byte is read and dropped so the fields after it stay aligned.
        in.readByte();
        player.statusText = in.readUTF();
        player.extraInfo = in.readUTF();
        return player;
    }

    /** A page of a player list: mode, page, title, grouped, then the rows. */
    private void showList(DataInputStream in) throws IOException {
        // Paging keeps the screen that is on show; any other case starts a fresh list screen.
        if (listScreen == null || GameState.screen != listScreen) {
            listScreen = new PlayerListScreen();
        }
        int mode = in.readByte();
        listScreen.page = in.readInt();
        listScreen.text = in.readUTF();
        boolean grouped = in.readBoolean();
        Vector rows = new Vector();
        // The row count is a short, and each row uses the same layout as the login reply.
        for (int n = in.readShort(); n > 0; n--) {
            rows.addElement(readPlayer(in));
        }
        listScreen.setItems(mode, rows, grouped);
        GameMIDlet.currentDialog = null;
        listScreen.show(GameMIDlet.mainScreen);
    }

    private void showAchievements(DataInputStream in) throws IOException {
        // A new screen each time, with every field filled before activate.
        AchievementScreen screen = new AchievementScreen();
        screen.score = in.readInt();
        screen.subtitle = in.readUTF();
        screen.currentCount = in.readInt();
        screen.totalCount = in.readInt();
        screen.levelBase = in.readByte();
        screen.levelBonus = in.readByte();
        screen.progressCurrent = in.readInt();
        screen.progressMax = in.readInt();
        GameMIDlet.currentDialog = null;
        screen.activate();
    }

    /**
     * The mission pages; a new answer while they show refreshes them in place. The pages are read
     * into a list of their own, which then takes the old one's place, so the loop never meets
     * them half read.
     */
    private void showMissions(DataInputStream in) throws IOException {
        if (missionScreen == null) {
            missionScreen = new MissionScreen();
        }
        Vector pages = new Vector();
        // The page count is one byte, and pages are read in the order they will show.
        for (int n = in.readByte(); n > 0; n--) {
            MenuData page = new MenuData();
            page.missionId = in.readByte();
            String badge = in.readUTF();
            // An empty badge name means the page has no badge.
            page.badge = badge.length() > 0 ? new Icon(badge, Screen.icon) : null;
            page.hints = new String[in.readByte()];
            for (int i = 0; i < page.hints.length; i++) {
                page.hints[i] = in.readUTF();
            }
            // 18 pixels per hint line; e.g. 3 hints give 54.
            page.descriptionHeight = page.hints.length * 18;
            page.requiredLevel = in.readByte();
            page.rewardItem = new Icon(in.readUTF(), Screen.icon);
            page.completed = in.readBoolean();
            int rows = in.readByte();
            // Each row carries a name and an amount; the icon slots are sized per row but not
            // filled here.
            page.rewardIcons = new Image[rows];
            page.rewardNames = new String[rows];
            page.rewardAmounts = new String[rows];
            for (int i = 0; i < rows; i++) {
                page.rewardNames[i] = in.readUTF();
                page.rewardAmounts[i] = in.readUTF();
            }
            page.claimable = in.readBoolean();
            pages.addElement(page);
        }
        missionScreen.items = pages;
        GameMIDlet.currentDialog = null;
        missionScreen.show(GameMIDlet.mainScreen);
    }
}
