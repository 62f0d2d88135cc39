/*
 * Checks that the splash screen loads the loading sprite and hands over to the home screen on
 * exactly its 56th update: still the splash after 55, home after one more.
 */
package game.core2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Program
{

    @Test
    public void splashLoadsResourcesThenOpensTheHomeScreenAt55Updates()
    {
        SplashScreen splash = new SplashScreen();
        splash.onEnter();
        tick(55);
        assertSame(splash, GameState.currentScreen);
        assertNotNull(GraphicsUtil.loadingSprite);
        tick(1);
        assertTrue(GameState.currentScreen instanceof MainMenuScreen);
        assertSame(GameState.homeScreen, GameState.currentScreen);
    }
}
