/*
 * Runs a fresh splash screen for 55 ticks and checks it is still current with the backdrop image
 * loaded, then checks that the 56th tick hands over to a new IntroScreen as home.
 */
package game.core;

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
        splash.activate();
        tick(55);
        assertSame(splash, GameCanvas.currentScreen);
        assertNotNull(Backdrop.image);
        tick(1);
        assertTrue(GameCanvas.currentScreen instanceof IntroScreen);
        assertSame(GameCanvas.homeScreen, GameCanvas.currentScreen);
    }
}
