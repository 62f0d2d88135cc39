/*
 * Checks login through the home screen's first entry. A known name fills TerrainMidlet.player and
 * leaves an encrypted, logged-in link. An unknown name shows the server's own text, a missing or
 * vanished server shows the matching message, and a login notice lands in the ticker widget.
 */
package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.core.coreLG.TerrainMidlet;

import org.junit.Test;

public class LoginTest extends ServerTest
{

    @Test
    public void loginOfAKnownPlayerAfterTheKeyExchangeFillsThePlayer() throws Exception
    {
        openEntry(0, "hunter");
        // The id turning to 1 marks that the login reply has been applied, so the field checks
        // after it do not race the reader thread.
        waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
        ListEntry player = TerrainMidlet.player;
        assertEquals("hunter", player.name);
        assertEquals(5, player.level);
        assertEquals(37, player.progress);
        assertEquals("Rong Lua", player.clan);
        assertTrue(ServerLink.get().connection.encrypted);
        assertTrue(ServerLink.get().loggedIn());
    }

    @Test
    public void anUnknownNameShowsTheServersMessage() throws Exception
    {
        openEntry(0, "nobody");
        waitForText("Không tìm thấy người chơi nobody.");
        assertFalse(ServerLink.get().loggedIn());
    }

    @Test
    public void noServerShowsCannotConnect() throws Exception
    {
        server.stop();
        openEntry(0, "hunter");
        waitForText(Strings.getCannotConnectText());
        assertFalse(ServerLink.get().connection.running);
    }

    @Test
    public void theServerClosingTheLinkShowsItIsLost() throws Exception
    {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
        Thread.sleep(600);
        server.stop();
        waitForText(Strings.getConnectionLostText());
        assertFalse(ServerLink.get().loggedIn());
    }

    @Test
    public void aNoticeAtLoginReachesTheTicker() throws Exception
    {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameCanvas.widgets.size() == 1; } });
        MessageQueue ticker = (MessageQueue) GameCanvas.widgets.elementAt(0);
        assertEquals("Chào mừng đến với máy chủ thử!", ticker.messages.elementAt(0));
        tick(5);
        // After five ticks the ticker has moved 10 pixels in from the right edge, 2 per tick.
        assertEquals(GameCanvas.width - 10, ticker.x);
    }
}
