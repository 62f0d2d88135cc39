/*
 * Starts a fresh GameServer before each test on a port the system picks, and points the program at
 * it through the server.url property. It also resets the player. After each test it closes the
 * client connection and waits for its reader thread before stopping the server. openEntry and
 * waitForText let tests log in through the home screen and wait for the server's answers.
 */
package app.core;

import app.core.coreLG.TerrainMidlet;

import org.junit.After;
import org.junit.Before;

import server.GameServer;

/** Base of the tests against the stand-in game server, started in-process on a free port. */
abstract class ServerTest extends Program
{

    /**
     * Raw key code of the fire key.
     */
    static final int FIRE = -5;
    GameServer server;

    @Before
    public void startServer() throws Exception
    {
        // Port 0 lets the system choose a free port, which getPort then reads back for the URL.
        server = new GameServer("stubs/server/data.txt", 0);
        server.start();
        System.setProperty("server.url", "socket://127.0.0.1:" + server.getPort());
        // A fresh player, so one test's login does not carry into the next.
        TerrainMidlet.player = new PlayerStats();
    }

    @After
    public void stopServer() throws Exception
    {
        NetClient connection = NetworkManager.getInstance().connection;
        // The client is closed and its reader thread joined, for up to two seconds, before the
        // server stops, so a reader still running does not overlap the next test.
        connection.close();
        if (connection.readerThread != null)
            connection.readerThread.join(2000);
        server.stop();
    }

    /** Opens home screen entry n (0 first) and, if asked, logs in as name. */
    void openEntry(int n, String name)
    {
        for (int i = 0; i < n; i++)
            press(javax.microedition.lcdui.Canvas.KEY_NUM8);
        press(FIRE);
        // The input dialog appears only when the entry needs a login; otherwise the name is not
        // used.
        if (GameContext.activeDialog == GameContext.inputDialog)
        {
            GameContext.inputDialog.field.setText(name);
            press(FIRE);
        }
    }

    void waitForText(final String text) throws Exception
    {
        waitFor(new Condition() { public boolean holds() throws Exception { return text.equals(shownText()); } });
    }
}
