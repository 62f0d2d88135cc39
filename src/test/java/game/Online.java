/*
 * Before each test, starts a GameServer on port 0, which lets the system pick a free port, reading
 * its data from the stubs file. It points the client at that port through server.url and resets
 * the player. After each test it closes this client's link and the second player's link, then
 * stops the server. The helpers open home entries by key presses and log in when the name prompt
 * appears.
 */
package game;

import game.coreLG.TerrainMidlet;

import org.junit.After;
import org.junit.Before;

import server.GameServer;

/** Base of the tests against the stand-in game server, started in-process on a free port. */
abstract class Online extends Program
{
  GameServer server;
  GameClient other;

  @Before
  public void startServer() throws Exception
  {
    server = new GameServer("stubs/server/data.txt", 0);
    server.start();
    // The port is known only once the server has started, so start must come first.
    System.setProperty("server.url", "socket://127.0.0.1:" + server.getPort());
    // A fresh ListEntry keeps a login from an earlier test from carrying over.
    TerrainMidlet.player = new ListEntry();
  }

  @After
  public void stopServer() throws Exception
  {
    GameClient.getInstance().connection.link.close();
    if(other != null)
      other.connection.link.close();
    // The stand-in's sessions end as their links close, before it is stopped.
    Thread.sleep(300);
    server.stop();
  }

  /** Opens home screen entry n (0 first), logging in as name when asked. */
  void openEntry(int n, String name)
  {
    // Counts n DOWN presses from the first entry, where home leaves the selection.
    for(int i = 0; i < n; i++)
      press(DOWN);
    press(FIRE);
    // The name prompt appears only when not logged in yet, so later entries open directly.
    if(InputState.activeDialog == InputState.inputDialog)
      answer(name);
  }

  /** Opens entry n as hunter and waits for the screen of the class. */
  Screen open(int n, Class screen) throws Exception
  {
    openEntry(n, "hunter");
    return shown(screen);
  }

  /** Waits for a screen of the class with nothing over it. */
  static Screen shown(final Class screen) throws Exception
  {
    // Also requires that no dialog is open, so waiting boxes have closed; the extra tick paints
    // the screen once.
    waitFor(new Condition() { public boolean holds() { return screen.isInstance(InputState.currentScreen) && InputState.activeDialog == null; } });
    tick(1);
    return InputState.currentScreen;
  }

  /** A second player logged in through a client of its own, before this one. */
  void otherPlayer(String name) throws Exception
  {
    other = new GameClient();
    // The request has no listener and id 0; the wait on the shared InputState ends once the
    // login's waiting box closes.
    other.login(name, new Command2("", null, 0, null));
    waitFor(new Condition() { public boolean holds() { return InputState.activeDialog == null; } });
  }
}
