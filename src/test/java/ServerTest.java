/*
 * Runs the client against an in-process GameServer that each test gets fresh. Before each test the
 * server loads the data file, starts, and its bound port is written into the server.url property,
 * and the player record is replaced. After each test the client link is closed, its reader thread
 * is given up to two seconds to end, and then the server stops. The static helpers drive the home
 * screen by keys and poll until a given text or screen shows.
 */
import coreLG.ItemData;
import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;

import server.GameServer;

/** Base of the tests against the stand-in game server, started in-process on a free port. */
abstract class ServerTest extends Program {

    GameServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the socket take any free port, so the URL can only be built from getPort
        // after start.
        server = new GameServer("stubs/server/data.txt", 0);
        server.start();
        System.setProperty("server.url", "socket://127.0.0.1:" + server.getPort());
        TerrainMidlet.player = new ItemData();
    }

    @After
    public void stopServer() throws Exception {
        // The client closes before the server stops, and the join keeps the old reader thread from
        // running into the next test.
        NetClient connection = Service.getInstance().connection;
        connection.close();
        if (connection.readerThread != null) {
            connection.readerThread.join(2000);
        }
        server.stop();
    }

    /** Opens home screen entry n (0 first) and, if asked, logs in as name. */
    static void openEntry(int n, String name) {
        for (int i = 0; i < n; i++) {
            press(Canvas.KEY_NUM8);
        }
        press(FIRE);
        // Only entries that open the input dialog get the name and a second FIRE; other entries
        // are left as opened.
        if (GameMIDlet.currentDialog == GameMIDlet.inputDialog) {
            GameMIDlet.inputDialog.textField.setText(name);
            press(FIRE);
        }
    }

    static void waitForText(final String text) throws Exception {
        waitFor(new Condition() { public boolean holds() throws Exception { return text.equals(shownText()); } });
    }

    static void waitForScreen(final Class type) throws Exception {
        waitFor(new Condition() { public boolean holds() { return type.isInstance(GameState.screen) && GameMIDlet.currentDialog == null; } });
        // One tick after the screen appears gives it an update before the test checks it.
        tick(1);
    }
}
