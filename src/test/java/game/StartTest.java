/*
 * Shows the splash and ticks it: its first update loads the loading sprite, it stays for 55
 * updates in all, and the 56th switches to a NextScreen that is both the home and the main screen.
 */
package game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Program
{
  @Test
  public void splashLoadsOnItsFirstUpdateThenOpensTheHomeScreenAtUpdate55()
  {
    // Cleared first, so the check after the first tick proves the splash loads it.
    Backdrop.loadingSprite = null;
    SplashScreen splash = new SplashScreen();
    splash.onShow();
    tick(1);
    assertNotNull(Backdrop.loadingSprite);
    tick(54);
    assertSame(splash, InputState.currentScreen);
    tick(1);
    assertTrue(InputState.currentScreen instanceof NextScreen);
    assertSame(InputState.homeScreen, InputState.currentScreen);
    assertSame(Screen.mainScreen, InputState.currentScreen);
  }
}
