/*
 * Checks logging in through the start prompt against the server: a good name, an unknown name, no
 * server, the server closing the link, and a login notice that starts the ticker. Success is
 * judged by player id 1 being set. After that the session must be encrypted and logged in.
 * Failures are judged by the message box text and loggedIn being false.
 */
package app.game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.game2.coreLG.TerrainMidlet;

import org.junit.Test;

public class LoginTest extends ServerTest {
    @Test
    public void theStartPromptLogsInAfterTheKeyExchangeThenShowsHome() throws Exception {
        Screen home = new StartScreen();
        // Activating the start screen opens the name prompt that FIRE confirms.
        home.activate();
        GameContext.inputScreen.field.setText("hunter");
        press(FIRE);
        waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
        tick(1);
        assertSame(home, GameContext.currentScreen);
        assertNull(GameContext.currentDialog);
        PlayerProfile player = TerrainMidlet.player;
        assertEquals("hunter", player.name);
        assertEquals(5, player.level);
        assertEquals(37, player.levelPercent);
        assertTrue(GameService.getInstance().session.encrypted);
        assertTrue(GameService.getInstance().loggedIn());
    }

    @Test
    public void anUnknownNameShowsTheServersError() throws Exception {
        openEntry(0, "nobody");
        waitForText("Không tìm thấy người chơi nobody.");
        // The error leaves the player id at 0.
        assertEquals(0, TerrainMidlet.player.id);
    }

    @Test
    public void noServerShowsCannotConnect() throws Exception {
        // With the server stopped before the login, the connection attempt itself fails.
        server.stop();
        openEntry(0, "hunter");
        waitForText(Lang.cannotConnectText());
        assertTrue(!GameService.getInstance().loggedIn());
    }

    @Test
    public void theServerClosingTheLinkShowsItIsLost() throws Exception {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
        // The pause gives the logged-in session time to settle before the server closes the
        // socket.
        Thread.sleep(600);
        server.stop();
        waitForText(Lang.connectionLostText());
        assertTrue(!GameService.getInstance().loggedIn());
    }

    @Test
    public void aNoticeAtLoginReachesTheTicker() throws Exception {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameMain.drawables.size() == 1; } });
        Ticker ticker = (Ticker) GameMain.drawables.elementAt(0);
        assertEquals("Chào mừng đến với máy chủ thử!", ticker.lines.elementAt(0));
        // The ticker starts at the right edge and moves 2 pixels a tick, so after 5 ticks it is at
        // width - 10.
        tick(5);
        assertEquals(GameMain.width - 10, ticker.position);
    }
}
