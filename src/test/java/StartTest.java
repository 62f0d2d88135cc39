/*
 * Checks by hand-run ticks that a fresh SplashScreen loads the logo on its first update, stays
 * current through update 55, and on update 56 gives way to a LoginScreen that is also the main and
 * home screen.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Program {

    @Test
    public void splashLoadsResourcesThenOpensLoginScreenAsHomeAfter55Updates() {
        // Clearing the logo first means the non-null check proves the splash loaded it.
        UiAssets.logo = null;
        SplashScreen splash = new SplashScreen();
        splash.activate();
        tick(1);
        assertNotNull(UiAssets.logo);
        tick(54);
        assertSame(splash, GameState.screen);
        tick(1);
        assertTrue(GameState.screen instanceof LoginScreen);
        assertSame(GameMIDlet.mainScreen, GameState.screen);
        assertSame(Screen.homeScreen, GameState.screen);
    }
}
