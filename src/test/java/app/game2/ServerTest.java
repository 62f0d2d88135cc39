/*
 * Starts a game server in-process before each test, points the client at it through the server.url
 * system property, and resets the player profile so no login carries over. After each test it
 * closes the client session, waits for its reader thread, and only then stops the server.
 * openEntry and waitForText drive the home screen and read back message boxes through the key and
 * polling helpers inherited from Program.
 */
package app.game2;

import app.game2.coreLG.TerrainMidlet;

import org.junit.After;
import org.junit.Before;

import server.GameServer;

/** Base of the tests against the stand-in game server, started in-process on a free port. */
abstract class ServerTest extends Program {
    GameServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server bind whatever port is free, so the real port is read back from
        // getPort after start rather than fixed here.
        server = new GameServer("stubs/server/data.txt", 0);
        server.start();
        System.setProperty("server.url", "socket://127.0.0.1:" + server.getPort());
        TerrainMidlet.player = new PlayerProfile();
    }

    @After
    public void stopServer() throws Exception {
        NetClient session = GameService.getInstance().session;
        session.close();
        // The join is bounded at two seconds, so a reader that never ends cannot stall teardown.
        // It still gives the reader a chance to finish before the server goes away and the next
        // test starts a new one.
        if (session.readerThread != null) {
            session.readerThread.join(2000);
        }
        server.stop();
    }

    /** Opens home screen entry n (0 first) and, if asked, logs in as name. */
    void openEntry(int n, String name) {
        // Each KEY_NUM8 press moves one entry down the home list, so n presses reach entry n.
        for (int i = 0; i < n; i++) {
            press(javax.microedition.lcdui.Canvas.KEY_NUM8);
        }
        press(FIRE);
        // The name is filled in and confirmed only when the entry opened the input screen as the
        // current dialog; entries that open nothing of the kind ignore name.
        if (GameContext.currentDialog == GameContext.inputScreen) {
            GameContext.inputScreen.field.setText(name);
            press(FIRE);
        }
    }

    void waitForText(final String text) throws Exception {
        // shownText may return null when no message box is open, so calling equals on the expected
        // text keeps the check false instead of throwing.
        waitFor(new Condition() { public boolean holds() throws Exception { return text.equals(shownText()); } });
    }
}
