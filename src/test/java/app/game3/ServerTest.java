/*
 * Runs each test against a GameServer loaded from stubs/server/data.txt. Its real port is
 * published through the server.url system property and the static player is reset before the test.
 * Afterwards the client connection is closed, its reader thread gets two seconds to end, and the
 * server is stopped. The helpers log in through the splash screen's input dialog, then poll
 * Game.currentScreen or the shown message text until it matches.
 */
package app.game3;

import app.game3.coreLG.TerrainMidlet;

import org.junit.After;
import org.junit.Before;

import server.GameServer;

/** Base of the tests against the stand-in game server, started in-process on a free port. */
abstract class ServerTest extends Program {
    GameServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, and getPort reports which one it got.
        server = new GameServer("stubs/server/data.txt", 0);
        server.start();
        System.setProperty("server.url", "socket://127.0.0.1:" + server.getPort());
        TerrainMidlet.player = new PlayerEntry();
    }

    @After
    public void stopServer() throws Exception {
        Connection2 connection = NetworkManager.getInstance().connection;
        connection.close();
        // The join is bounded, so a reader that does not end cannot hang teardown; the server is
        // stopped only after the client side is closed.
        if (connection.readerThread != null)
            connection.readerThread.join(2000);
        server.stop();
    }

    /** Types name into the login screen's prompt and logs in. */
    void login(String name) {
        new SplashScreen().show();
        tick(1);
        Game.inputDialog.input.setText(name);
        press(FIRE);
    }

    void loginAsHunter() throws Exception {
        login("hunter");
        waitForScreen(MainMenu.class);
    }

    /** Logs in as hunter and opens home screen entry n (0 first). */
    void openEntry(int n) throws Exception {
        loginAsHunter();
        // Each DOWN moves the home selection one entry, so n presses land on entry n counted from
        // 0.
        for (int i = 0; i < n; i++)
            press(DOWN);
        press(FIRE);
    }

    void waitForScreen(final Class screen) throws Exception {
        waitFor(new Condition() { public boolean holds() { return screen.isInstance(Game.currentScreen); } });
    }

    void waitForText(final String text) throws Exception {
        waitFor(new Condition() { public boolean holds() throws Exception { return text.equals(shownText()); } });
    }
}
