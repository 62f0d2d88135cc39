/*
 * Logs in through the game3 client against the test server and checks the outcomes: a known name
 * fills the player profile over an encrypted link, an unknown name shows the server's message, no
 * server or an early drop shows the cannot-connect text, a later drop shows the connection-lost
 * text, and a login notice reaches the ticker. Failure cases must leave the player id at 0 on the
 * login screen, and two FIRE presses must bring the name dialog back.
 */
package app.game3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.game3.coreLG.TerrainMidlet;

import org.junit.Test;

public class LoginTest extends ServerTest {
    @Test
    public void aKnownNameLogsInAfterTheKeyExchangeAndOpensTheHomeScreen() throws Exception {
        loginAsHunter();
        PlayerEntry player = TerrainMidlet.player;
        assertEquals(1, player.id);
        assertEquals("hunter", player.name);
        assertEquals(5, player.level);
        assertEquals(37, player.levelPercent);
        assertEquals("Rong Lua", player.clanName);
        // The encrypted flag is checked to show that the key exchange ran before the profile
        // arrived.
        assertTrue(NetworkManager.getInstance().connection.encrypted);
    }

    @Test
    public void anUnknownNameShowsTheServersMessageAndStaysOnTheLoginScreen() throws Exception {
        login("nobody");
        waitForText("Không tìm thấy người chơi nobody.");
        assertEquals(SplashScreen.class, Game.currentScreen.getClass());
        assertEquals(0, TerrainMidlet.player.id);
    }

    @Test
    public void noServerShowsCannotConnect() throws Exception {
        server.stop();
        login("hunter");
        waitForText(Texts.cannotConnectText());
        // After a failed connect, the connection must no longer report itself running.
        assertTrue(!NetworkManager.getInstance().connection.running);
    }

    @Test
    public void theServerClosingTheLinkShowsItIsLostOnTheLoginScreen() throws Exception {
        loginAsHunter();
        // The 600 ms wait puts the drop well after connecting, so it counts as a lost link; the
        // next test sets connectTime to now for the opposite case.
        Thread.sleep(600);
        server.stop();
        waitForText(Texts.connectionLostText());
        assertEquals(SplashScreen.class, Game.currentScreen.getClass());
        assertEquals(0, TerrainMidlet.player.id);
        tick(1);
        // The first FIRE dismisses the message and the second brings back the name dialog.
        press(FIRE);
        press(FIRE);
        assertSame(Game.inputDialog, Game.currentDialog);
    }

    @Test
    public void aDropRightAfterTheLoginGoesBackToTheLoginScreen() throws Exception {
        loginAsHunter();
        // Setting connectTime to now makes the drop look as if it came right after connecting, so
        // the cannot-connect text is shown rather than the lost-link one.
        NetworkManager.getInstance().connection.connectTime = System.currentTimeMillis();
        server.stop();
        waitForText(Texts.cannotConnectText());
        assertEquals(0, TerrainMidlet.player.id);
        tick(1);
        press(FIRE);
        press(FIRE);
        assertSame(Game.inputDialog, Game.currentDialog);
    }

    @Test
    public void aNoticeAtLoginReachesTheTicker() throws Exception {
        login("hunter");
        waitFor(new Condition() { public boolean holds() { return Game.widgets.size() == 1; } });
        MessageTicker ticker = (MessageTicker) Game.widgets.elementAt(0);
        assertEquals("Chào mừng đến với máy chủ thử!", ticker.messages.elementAt(0));
        tick(5);
        // After five updates the ticker's offset is 10 less than the screen width.
        assertEquals(Game.width - 10, ticker.offset);
    }
}
