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
        assertSame(splash, GameCanvas.near);
        assertNotNull(Backdrop.image);
        tick(1);
        assertTrue(GameCanvas.near instanceof IntroScreen);
        assertSame(GameCanvas.screen, GameCanvas.near);
    }
}
