/*
 * Checks logging in against the test server through openEntry(0, name). It covers a known player
 * filling TerrainMidlet.player, the server's error for an unknown name, no server at all, the
 * server closing the link after login, and a notice sent at login reaching the ticker. Login waits
 * go by the player id, which becomes 1 for the known player and stays 0 otherwise.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import coreLG.ItemData;
import coreLG.TerrainMidlet;

import org.junit.Test;

public class LoginTest extends ServerTest {

    @Test
    public void loginOfAKnownPlayerAfterTheKeyExchangeFillsThePlayer() throws Exception {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
        ItemData player = TerrainMidlet.player;
        assertEquals("hunter", player.name);
        assertEquals(5, player.level);
        assertEquals(37, player.levelPercent);
        assertEquals("Rong Lua", player.description);
        // The connection must be encrypted once the key exchange has run before login.
        assertTrue(Service.getInstance().connection.encrypted);
        assertTrue(Service.getInstance().loggedIn());
    }

    @Test
    public void anUnknownNameShowsTheServersError() throws Exception {
        openEntry(0, "nobody");
        // The error text is the server's own, shown as sent.
        waitForText("Không tìm thấy người chơi nobody.");
        assertEquals(0, TerrainMidlet.player.id);
    }

    @Test
    public void noServerShowsCannotConnect() throws Exception {
        // The server is stopped first, so the connection attempt itself fails.
        server.stop();
        openEntry(0, "hunter");
        waitForText(Texts.cannotConnect());
        assertFalse(Service.getInstance().loggedIn());
    }

    @Test
    public void theServerClosingTheLinkShowsItIsLost() throws Exception {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
        Thread.sleep(600);
        server.stop();
        waitForText(Texts.connectionLost());
        assertFalse(Service.getInstance().loggedIn());
        // A lost link keeps the player data that was already loaded.
        assertEquals("hunter", TerrainMidlet.player.name);
    }

    @Test
    public void aNoticeAtLoginReachesTheTicker() throws Exception {
        openEntry(0, "hunter");
        // The notice makes a ticker widget, and it is the only widget on the screen.
        waitFor(new Condition() { public boolean holds() { return GameState.widgets.size() == 1; } });
        MessageTicker ticker = (MessageTicker) GameState.widgets.elementAt(0);
        assertEquals("Chào mừng đến với máy chủ thử!", ticker.messages.elementAt(0));
        tick(5);
        // After five ticks the ticker has scrolled to 10 pixels short of the screen's width.
        assertEquals(GameState.screenWidth - 10, ticker.scrollX);
    }
}
