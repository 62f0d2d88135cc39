/*
 * Checks splash timing: for 55 updates the splash stays current with the loading image already
 * loaded, and the 56th update replaces it with the home StartScreen showing the input dialog.
 */
package app.game2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Program {
    @Test
    public void splashLoadsResourcesThenOpensTheStartScreenAndItsLoginPromptAfter55Updates() {
        SplashScreen splash = new SplashScreen();
        splash.activate();
        // 55 updates are the last ones on which the splash must still be current; one more must
        // switch screens.
        tick(55);
        assertSame(splash, GameContext.currentScreen);
        assertNotNull(Assets.loadingImage);
        tick(1);
        assertTrue(GameContext.currentScreen instanceof StartScreen);
        assertSame(GameContext.homeScreen, GameContext.currentScreen);
        assertSame(GameContext.inputScreen, GameContext.currentDialog);
    }
}
