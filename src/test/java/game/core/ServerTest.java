/*
 * Gives each test a fresh server, loaded from the data file and bound to a free port by passing 0,
 * and points the program at it through the server.url property. After each test it closes the
 * program's link, waits up to two seconds for its reader thread, empties the sender's queue and
 * stops the server. openEntry and type drive the home menu and the text prompt. OtherPlayer is a
 * second logged-in client whose incoming packets a test can pick out by command.
 */
package game.core;

import game.core.coreLG.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;

import server.GameServer;

/** Base of the tests against the stand-in game server, started in-process on a free port. */
abstract class ServerTest extends Program
{

    GameServer server;

    @Before
    public void startServer() throws Exception
    {
        server = new GameServer("stubs/server/data.txt", 0);
        server.start();
        System.setProperty("server.url", "socket://127.0.0.1:" + server.getPort());
        // A new ListEntry clears the player a previous test logged in, so waits on player.id only
        // see this test's login.
        TerrainMidlet.player = new ListEntry();
    }

    @After
    public void stopServer() throws Exception
    {
        Connection2 connection = ServerLink.get().connection;
        connection.close();
        if (connection.readerThread != null)
            connection.readerThread.join(2000);
        // What this link's sender has not sent stays in its queue, and that sender may miss the close when the next
        // test connects at once: it would then send it on the new link beside the new sender, and the two garble it.
        ((QueuePump) Connection2.getSender(connection)).queue.removeAllElements();
        server.stop();
    }

    /** Opens home screen entry n (0 first) and types text into the prompt it opens, if any: the login's, or the search's. */
    static void openEntry(int n, String text)
    {
        // Entries are reached by pressing 8 n times from the top, which relies on home having put
        // the selection at entry 0.
        for (int i = 0; i < n; i++)
            press(Canvas.KEY_NUM8);
        press(FIRE);
        if (GameCanvas.dialog == GameCanvas.inputDialog)
            type(text);
    }

    /** Types the text into the open prompt and presses OK. */
    static void type(String text)
    {
        GameCanvas.inputDialog.input.setText(text);
        press(FIRE);
    }

    static void waitForText(final String text) throws Exception
    {
        waitFor(new Condition() { public boolean holds() throws Exception { return text.equals(shownText()); } });
    }

    /** A second player, logged in through the program's own Connection2. */
    static final class OtherPlayer implements ConnectionListener
    {

        final Connection2 connection = new Connection2(this);
        private final Vector packets = new Vector();
        private final String name;

        OtherPlayer(String name, int port) throws Exception
        {
            this.name = name;
            connection.connect("socket://127.0.0.1:" + port);
            // The constructor blocks until a LOGIN packet comes back, so the player is in place
            // once construction returns.
            next(ServerLink.LOGIN);
        }

        public void onConnected()
        {
            // The login packet is built and sent from onConnected, so it goes out only once the
            // socket is up.
            Packet login = new Packet(ServerLink.LOGIN);
            try
            {
                login.out.writeUTF(name);
            }
            catch (java.io.IOException ignored) { }
            connection.send(login);
        }

        public void onPacket(Packet packet)
        {
            packets.addElement(packet);
        }

        public void onConnectFailed()
        {
        }

        public void onDisconnected()
        {
        }

        /** Waits for the next packet of the command, dropping others. */
        Packet next(final int command) throws Exception
        {
            waitFor(new Condition() { public boolean holds() {
                // Packets of other commands ahead of the wanted one are dropped for good, so a
                // later call to next for those commands will not find them.
                while (packets.size() > 0 && ((Packet) packets.elementAt(0)).command != command)
                    packets.removeElementAt(0);
                return packets.size() > 0;
            } });
            Packet packet = (Packet) packets.elementAt(0);
            packets.removeElementAt(0);
            return packet;
        }
    }
}
