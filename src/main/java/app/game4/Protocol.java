/*
 * Drives login and server traffic. askName opens the prompt, and its OK calls login, which stores
 * the name and either sends the login packet at once or connects first so that onConnected sends
 * it. Replies reach onPacket, which fills player and shows messages and notices. A failed or lost
 * link closes the connection and clears player, and player being null is what turns a message
 * box's OK into a new name prompt.
 */
package app.game4;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The program's side of the game server. It asks the player's name, connects and logs in; as
 * ServerConnection's listener it reports a failed or lost link, and shows what the server sends:
 * the logged-in player, messages in the message box, notices in the ticker. Command numbers are
 * those of the stand-in's table (stubs/README.md).
 */
public final class Protocol implements ConnectionListener, CommandListener2
{

    /**
     * LOGIN is both the command byte of the sent login and the reply command matched in onPacket.
     */
    static final byte LOGIN = 1, MESSAGE = 2, NOTICE = 3;
    /** Command codes: the name prompt's OK, and asking the name (again). */
    static final int LOGIN_ENTERED = 0, ASK_NAME = 1;
    private static Protocol instance;
    public ServerConnection connection;
    /** The logged-in player; null until the server has answered the login. */
    public PlayerInfo player;
    private String loginName;
    private MessageTicker ticker;

    private Protocol()
    {
        // The connection reports to this object as its listener.
        connection = new ServerConnection(this);
    }

    public static Protocol getInstance()
    {
        if (instance == null)
            instance = new Protocol();
        return instance;
    }

    /** The server address: the setting server.url, else the stand-in on this machine. */
    static String serverUrl()
    {
        String url = System.getProperty("server.url");
        return url != null ? url : "socket://127.0.0.1:19000";
    }

    /** Opens the name prompt; its OK logs in with the name typed. */
    public void askName()
    {
        // The lcdui TextField is written out in full because the package has its own TextField
        // class.
        MainCanvas.prompt.open(Strings.loginPrompt(), this, LOGIN_ENTERED, null, this, ASK_NAME, null, javax.microedition.lcdui.TextField.ANY);
        MainCanvas.dialog = MainCanvas.prompt;
    }

    public void onCommand(int code, Object data)
    {
        // Every other code, whether ASK_NAME or the -1 that showMessage gives after login, reopens
        // the name prompt.
        if (code == LOGIN_ENTERED)
            login(MainCanvas.prompt.input.text);
        else
            askName();
    }

    /** Logs in as name, connecting first if the link is down. */
    public void login(String name)
    {
        // Kept for onConnected, which sends it once the link is up.
        loginName = name;
        showMessage(Strings.connectingText(), null);
        if (connection.running)
            onConnected();
        else
            connection.connect(serverUrl());
    }

    /** Connected: logs in. */
    public void onConnected()
    {
        Packet p = new Packet(LOGIN);
        try
        {
            // A write failure is swallowed, and the packet still goes out with whatever payload
            // was written.
            p.out.writeUTF(loginName);
        }
        catch (IOException ignored) { }
        connection.send(p);
    }

    public void onConnectFailed()
    {
        connection.close();
        // player is cleared before showMessage so that the message's OK asks for the name again.
        player = null;
        showMessage(Strings.cannotConnectText(), "OK");
    }

    public void onDisconnected()
    {
        connection.close();
        player = null;
        showMessage(Strings.connectionLostText(), "OK");
    }

    public void onPacket(Packet packet)
    {
        DataInputStream in = packet.reader;
        try
        {
            switch (packet.command)
            {
            case LOGIN:
                player = readPlayer(in);
                // Closing the dialog removes the connecting message. Commands not listed fall
                // through and are ignored.
                MainCanvas.dialog = null;
                break;
            case MESSAGE:
                showMessage(in.readUTF(), "OK");
                break;
            case NOTICE:
                showNotice(in.readUTF());
                break;
            }
        }
        catch (IOException e)
        {
            // A payload shorter than the fields read ends in an EOFException, which is printed and
            // otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * The text in the message box, with ok on the fire key (none: the text alone, until the
     * answer replaces it). Before login the ok asks the name again.
     */
    private void showMessage(String text, String ok)
    {
        // The OK's code depends on player at the moment the box opens: ASK_NAME before login, -1
        // after.
        MainCanvas.messageBox.open(text, null, ok == null ? null : new Command2(ok, this, player == null ? ASK_NAME : -1, null), null);
        MainCanvas.dialog = MainCanvas.messageBox;
    }

    /** One ticker at a time: a notice joins the running one, or starts a new one. */
    private void showNotice(String text)
    {
        // A ticker no longer in widgets counts as finished, so the next notice makes a new one.
        if (ticker != null && MainCanvas.widgets.contains(ticker))
        {
            ticker.messages.addElement(text);
            return;
        }
        ticker = new MessageTicker();
        ticker.messages.addElement(text);
        // offset and limit come from the first notice only; later notices just join messages.
        ticker.offset = MainCanvas.width;
        ticker.limit = -Fonts.normal.stringWidth(text);
        ticker.attach();
    }

    /** A player row of the table: id, name, level, then what this program does not show. */
    private static PlayerInfo readPlayer(DataInputStream in) throws IOException
    {
        PlayerInfo player = new PlayerInfo();
        player.id = in.readInt();
        player.name = in.readUTF();
        player.level = in.readByte();
        // The skipped fields must still be read, in order, so that the stream reaches the online
        // flag.
        in.readByte();
        in.readInt();
        in.readInt();
        in.readUTF();
        player.online = in.readBoolean();
        return player;
    }

    static void cinitclone()
    {
        // Dropping the instance makes the next getInstance build a fresh Protocol with a new
        // connection.
        instance = null;
    }

    static void clears()
    {
        instance = null;
    }
}
