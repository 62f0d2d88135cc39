/*
 * Checks what the program left after its single start: a plain GameScreen with the name prompt
 * over it, fonts and particle art loaded, and GameTimer.limitY equal to the screen height.
 */
package app.game4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest extends Program
{

    @Test
    public void startLoadsTheArtShowsThePlainScreenAndAsksTheName()
    {
        assertEquals(GameScreen.class, firstScreen.getClass());
        assertSame(MainCanvas.prompt, firstDialog);
        assertNotNull(Fonts.normal);
        assertNotNull(Particle.image);
        assertEquals(MainCanvas.height, GameTimer.limitY);
    }
}
