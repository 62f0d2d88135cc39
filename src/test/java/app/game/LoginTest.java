/*
 * Checks login through the home screen's first entry against the server. A known name fills the
 * player after the key exchange, an unknown name shows the server's text and a missing server
 * shows the cannot-connect text. A link dropped later shows the lost text, while one dropped right
 * after connecting shows cannot-connect and returns home; both log out. The notice the server
 * sends at login is checked to reach the ticker widget.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.game.coreLG.TerrainMidlet;

import org.junit.Test;

public class LoginTest extends ServerTest
{

    @Test
    public void loginOfAKnownPlayerAfterTheKeyExchangeFillsThePlayer() throws Exception
    {
        openEntry(0, "hunter");
        // The player id moves from 0 to 1 only once the login reply has been handled.
        waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
        PlayerEntry player = TerrainMidlet.player;
        assertEquals("hunter", player.name);
        assertEquals(5, player.level);
        assertEquals(37, player.expPercent);
        assertEquals("Rong Lua", player.tag);
        assertTrue(NetworkSession.getInstance().connection.encrypted);
        assertTrue(NetworkSession.getInstance().loggedIn());
    }

    @Test
    public void anUnknownNameShowsTheServersMessage() throws Exception
    {
        openEntry(0, "nobody");
        waitForText("Không tìm thấy người chơi nobody.");
        // A failed login leaves the player id at 0.
        assertEquals(0, TerrainMidlet.player.id);
    }

    @Test
    public void noServerShowsCannotConnect() throws Exception
    {
        // Stopping the server before opening the entry makes the connect fail.
        server.stop();
        openEntry(0, "hunter");
        waitForText(Strings.cannotConnectText());
        assertFalse(NetworkSession.getInstance().loggedIn());
    }

    @Test
    public void theServerClosingTheLinkShowsItIsLost() throws Exception
    {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
        // With the 600 ms wait, and unlike the next test that resets connectTime to now, the drop
        // counts as a lost link rather than a failed connect.
        Thread.sleep(600);
        server.stop();
        waitForText(Strings.connectionLostText());
        assertFalse(NetworkSession.getInstance().loggedIn());
        assertSame(Manager.currentScreen, GameContext.currentScreen);
    }

    @Test
    public void aDropRightAfterTheLoginLogsOutAndGoesHome() throws Exception
    {
        openEntry(5, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameContext.currentScreen instanceof PlayerListScreen; } });
        // Setting connectTime to now makes the drop look like one right after connecting, so the
        // cannot-connect text shows and the program returns home.
        NetworkSession.getInstance().connection.connectTime = System.currentTimeMillis();
        server.stop();
        waitForText(Strings.cannotConnectText());
        assertSame(Manager.currentScreen, GameContext.currentScreen);
        // The first FIRE closes the message; the second opens the login prompt again.
        press(FIRE);
        press(FIRE);
        assertSame(Manager.inputDialog, Manager.currentDialog);
    }

    @Test
    public void aNoticeAtLoginReachesTheTicker() throws Exception
    {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameContext.widgets.size() == 1; } });
        MessageTicker ticker = (MessageTicker) GameContext.widgets.elementAt(0);
        assertEquals("Chào mừng đến với máy chủ thử!", ticker.messages.elementAt(0));
        tick(5);
        // The ticker has moved 10 pixels in 5 ticks from the right edge.
        assertEquals(GameContext.width - 10, ticker.x);
    }
}
