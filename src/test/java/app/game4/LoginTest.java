/*
 * Logs in over a socket to an in-process GameServer, loaded from stubs/server/data.txt before each
 * test and stopped after it, using Protocol.askName and MainCanvas.prompt. The tests cover a known
 * name over an encrypted link, an unknown name whose error leads back to the prompt, no server at
 * all, the server dropping the link, and a login notice that lands in a MessageTicker. The waits
 * poll Protocol.player or the shown message text.
 */
package app.game4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.GameServer;

/** Against the stand-in game server, started in-process on a free port. */
public class LoginTest extends Program
{

    GameServer server;

    @Before
    public void startServer() throws Exception
    {
        server = new GameServer("stubs/server/data.txt", 0);
        server.start();
        System.setProperty("server.url", "socket://127.0.0.1:" + server.getPort());
        // Clearing the player means waitForLogin can only succeed on this test's own login.
        Protocol.getInstance().player = null;
    }

    @After
    public void stopServer() throws Exception
    {
        ServerConnection connection = Protocol.getInstance().connection;
        connection.close();
        if (connection.readerThread != null)
            connection.readerThread.join(2000);
        server.stop();
    }

    /** Types the name into the prompt the program asks with, and OK. */
    void login(String name)
    {
        Protocol.getInstance().askName();
        MainCanvas.prompt.input.setText(name);
        press(FIRE);
    }

    void waitForText(final String text) throws Exception
    {
        waitFor(new Condition() { public boolean holds() throws Exception { return text.equals(shownText()); } });
    }

    void waitForLogin() throws Exception
    {
        waitFor(new Condition() { public boolean holds() { return Protocol.getInstance().player != null; } });
    }

    @Test
    public void aKnownNameLogsInAfterTheKeyExchange() throws Exception
    {
        login("hunter");
        // Right after OK, before any reply, the message box shows the connecting text.
        assertEquals(Strings.connectingText(), shownText());
        waitForLogin();
        PlayerInfo player = Protocol.getInstance().player;
        assertEquals(1, player.id);
        assertEquals("hunter", player.name);
        assertEquals(5, player.level);
        assertTrue(player.online);
        // After login the connection must report encrypted and no dialog may remain open.
        assertTrue(Protocol.getInstance().connection.encrypted);
        assertNull(MainCanvas.dialog);
    }

    @Test
    public void anUnknownNameShowsTheServersErrorWhoseOkAsksAgain() throws Exception
    {
        login("nobody");
        waitForText("Không tìm thấy người chơi nobody.");
        // OK on the error brings back the same prompt, and a second name entered there logs in.
        press(FIRE);
        assertSame(MainCanvas.prompt, MainCanvas.dialog);
        MainCanvas.prompt.input.setText("hunter");
        press(FIRE);
        waitForLogin();
    }

    @Test
    public void noServerShowsCannotConnect() throws Exception
    {
        // With the server stopped first there is nothing to connect to, and the connection must
        // report that it is not running.
        server.stop();
        login("hunter");
        waitForText(Strings.cannotConnectText());
        assertTrue(!Protocol.getInstance().connection.running);
    }

    @Test
    public void theServerClosingTheLinkShowsItIsLost() throws Exception
    {
        login("hunter");
        waitForLogin();
        // The pause comes before the server is stopped. Losing the link must show its message and
        // clear the player.
        Thread.sleep(600);
        server.stop();
        waitForText(Strings.connectionLostText());
        assertNull(Protocol.getInstance().player);
    }

    @Test
    public void aNoticeAtLoginRunsInTheTicker() throws Exception
    {
        login("hunter");
        waitFor(new Condition() { public boolean holds() { return MainCanvas.widgets.size() == 1; } });
        MessageTicker ticker = (MessageTicker) MainCanvas.widgets.elementAt(0);
        assertEquals("Chào mừng đến với máy chủ thử!", ticker.messages.elementAt(0));
        // Five ticks move the ticker's offset 10 pixels in from the right edge, two per tick.
        tick(5);
        assertEquals(MainCanvas.width - 10, ticker.offset);
    }
}
