/*
 * Checks the splash screen's timing: it stays current through 55 ticks, by which point the loading
 * frames exist, and the 56th tick replaces it with the shared main screen.
 */
package app.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Program
{

    @Test
    public void splashLoadsResourcesThenOpensMainScreenAfter55Updates()
    {
        SplashScreen splash = new SplashScreen();
        splash.show();
        tick(55);
        assertSame(splash, GameContext.currentScreen);
        assertNotNull(Backdrop.loadingFrames);
        tick(1);
        assertTrue(GameContext.currentScreen instanceof MainScreen);
        assertSame(GameContext.mainScreen, GameContext.currentScreen);
    }
}
