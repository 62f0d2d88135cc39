/*
 * Tests the login entry against the server: a known name fills the shared player record over an
 * encrypted link, and an unknown name shows the server's error text. They also check the message
 * for no server and for a dropped link, and that a login notice lands in the ticker.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.coreLG.TerrainMidlet;

import org.junit.Test;

public class LoginTest extends ServerTest
{

    @Test
    public void loginOfAKnownPlayerAfterTheKeyExchangeFillsThePlayer() throws Exception
    {
        openEntry(0, "hunter");
        // The player id changing to 1 is the sign that the login reply has been applied.
        waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
        PlayerStats player = TerrainMidlet.player;
        assertEquals("hunter", player.name);
        assertEquals(5, player.level);
        assertEquals(37, player.levelPercent);
        assertEquals("Rong Lua", player.clanName);
        assertTrue(player.online);
        // An encrypted link is expected once the key exchange has been done.
        assertTrue(NetworkManager.getInstance().connection.encrypted);
        assertTrue(NetworkManager.getInstance().loggedIn());
    }

    @Test
    public void anUnknownNameShowsTheServersError() throws Exception
    {
        openEntry(0, "nobody");
        waitForText("Không tìm thấy người chơi nobody.");
        // An unknown name leaves the player id at 0.
        assertEquals(0, TerrainMidlet.player.id);
    }

    @Test
    public void noServerShowsCannotConnect() throws Exception
    {
        // Stopping the server before the entry is opened makes the connect itself fail.
        server.stop();
        openEntry(0, "hunter");
        waitForText(Strings.cannotConnectText());
        assertTrue(!NetworkManager.getInstance().loggedIn());
    }

    @Test
    public void theServerClosingTheLinkShowsItIsLost() throws Exception
    {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
        Thread.sleep(600);
        server.stop();
        waitForText(Strings.connectionLostText());
        assertTrue(!NetworkManager.getInstance().loggedIn());
    }

    @Test
    public void aNoticeAtLoginReachesTheTicker() throws Exception
    {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return MainCanvas.widgets.size() == 1; } });
        ScrollingText ticker = (ScrollingText) MainCanvas.widgets.elementAt(0);
        assertEquals("Chào mừng đến với máy chủ thử!", ticker.items.elementAt(0));
        tick(5);
        // The notice ticker starts at the right edge and moves 2 px a tick, so five ticks give
        // screenWidth - 10.
        assertEquals(MainCanvas.screenWidth - 10, ticker.position);
    }
}
