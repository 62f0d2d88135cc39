/*
 * Checks login over the network: a known name gets its player record, an unknown one the server's
 * message, and a missing or vanishing server the matching alerts. Each test starts from a fresh
 * ListEntry, so id 1 appears only once this login has been answered.
 */
package game.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.core2.coreLG.TerrainMidlet;

import org.junit.Test;

public class LoginTest extends Online
{

    @Test
    public void aKnownNameLogsInAfterTheKeyExchange() throws Exception
    {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
        ListEntry player = TerrainMidlet.player;
        assertEquals("hunter", player.name);
        assertEquals(5, player.level);
        assertEquals(37, player.levelPercent);
        assertEquals("Rong Lua", player.clanName);
        // Both the key flag and the logged-in state are expected once the reply is in.
        assertTrue(NetClient.getInstance().connection.keyReady);
        assertTrue(NetClient.getInstance().loggedIn());
    }

    @Test
    public void anUnknownNameShowsTheServersMessage() throws Exception
    {
        openEntry(0, "nobody");
        waitForText("Không tìm thấy người chơi nobody.");
        assertEquals(0, TerrainMidlet.player.id);
    }

    @Test
    public void noServerShowsCannotConnect() throws Exception
    {
        server.stop();
        openEntry(0, "hunter");
        waitForText(Texts.cannotConnectText());
        assertFalse(NetClient.getInstance().loggedIn());
    }

    @Test
    public void theServerClosingTheLinkShowsItIsLost() throws Exception
    {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
        Thread.sleep(600);
        // With the server gone after login, the client is expected to report the link lost and
        // fall back to the home screen.
        server.stop();
        waitForText(Texts.connectionLostText());
        assertFalse(NetClient.getInstance().loggedIn());
        assertSame(GameState.homeScreen, GameState.currentScreen);
    }

    @Test
    public void aNoticeAtLoginReachesTheTicker() throws Exception
    {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameState.widgets.size() == 1; } });
        MessageQueue ticker = (MessageQueue) GameState.widgets.elementAt(0);
        assertEquals("Chào mừng đến với máy chủ thử!", ticker.messages.elementAt(0));
        // Five ticks move the ticker 10 pixels in from the right edge, two per tick.
        tick(5);
        assertEquals(GameState.width - 10, ticker.scroll);
    }
}
