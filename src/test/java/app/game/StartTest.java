/*
 * Checks the splash screen's timing: the loading frames are ready and the splash still shows after
 * 55 ticks, and the 56th tick opens the loading screen.
 */
package app.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Program
{

    @Test
    public void splashLoadsResourcesThenOpensTheHomeScreenAtUpdate55()
    {
        SplashScreen splash = new SplashScreen();
        splash.show();
        tick(55);
        assertSame(splash, GameContext.currentScreen);
        assertNotNull(GraphicsUtil.loadingFrames);
        tick(1);
        assertTrue(GameContext.currentScreen instanceof LoadingScreen);
        assertSame(Manager.currentScreen, GameContext.currentScreen);
    }
}
