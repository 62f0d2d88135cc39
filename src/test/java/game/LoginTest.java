/*
 * Runs the login from the home screen's first entry against the in-process server, then checks the
 * player fields, the encrypted link and the logged-in state. It also checks the messages shown for
 * an unknown name, for a server that is not running and for a server that closes the link.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.coreLG.TerrainMidlet;

import org.junit.Test;

public class LoginTest extends Online
{
  @Test
  public void theNamePromptLogsInAfterTheKeyExchangeAndFillsThePlayer() throws Exception
  {
    // The connecting box shows at once; login finishes on another thread, which is awaited through
    // the player id.
    openEntry(0, "hunter");
    assertEquals(Strings.connectingText(), shownText());
    waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
    ListEntry player = TerrainMidlet.player;
    assertEquals("hunter", player.name);
    assertEquals(5, player.level);
    assertEquals(37, player.levelPercent);
    // The link is encrypted once the key exchange has run.
    assertTrue(GameClient.getInstance().connection.link.encrypted);
    assertTrue(GameClient.getInstance().loggedIn());
  }

  @Test
  public void anUnknownNameShowsTheServersMessage() throws Exception
  {
    openEntry(0, "nobody");
    waitForText("Không tìm thấy người chơi nobody.");
    assertFalse(GameClient.getInstance().loggedIn());
  }

  @Test
  public void noServerShowsCannotConnect() throws Exception
  {
    // The server is stopped before the login, so the connection fails and the link is left not
    // running.
    server.stop();
    openEntry(0, "hunter");
    waitForText(Strings.cannotConnectText());
    assertFalse(GameClient.getInstance().connection.link.running);
  }

  @Test
  public void theServerClosingTheLinkShowsItIsLost() throws Exception
  {
    openEntry(0, "hunter");
    waitFor(new Condition() { public boolean holds() { return TerrainMidlet.player.id == 1; } });
    Thread.sleep(600);
    server.stop();
    waitForText(Strings.connectionLostText());
    assertFalse(GameClient.getInstance().loggedIn());
  }
}
