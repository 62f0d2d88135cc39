/*
 * Checks the drawing widgets frame by frame: the message ticker, the sliding panel, the turn
 * countdown and the sprite and animation data holders. Each test sets a start state by hand and
 * advances it with tick from Program. It then checks the positions and lists after exact tick
 * counts. The countdown test also sleeps real seconds, since the timer counts wall time and not
 * ticks.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WidgetTest extends Program
{

    @Test
    public void tickerScrollsEachMessageAcrossThenRemovesItself()
    {
        MessageTicker ticker = new MessageTicker();
        ticker.messages.addElement("Tin một");
        ticker.messages.addElement("Tin hai");
        ticker.x = GameContext.width;
        ticker.endX = -Fonts.normal.getWidth("Tin một");
        ticker.show();
        // Showing a second ticker while one is up must not add another widget.
        new MessageTicker().show();
        assertEquals(1, GameContext.widgets.size());

        // The ticker moves 2 pixels a tick from x = width to endX, so for a width of 240 and a 60
        // pixel text, (240 + 60) / 2 + 1 = 151 ticks pass the first message.
        int ticks = (GameContext.width - ticker.endX) / 2 + 1;
        tick(ticks - 1);
        assertEquals(2, ticker.messages.size());
        // On the last tick the first message is dropped and x goes back to the right edge for the
        // next.
        tick(1);
        assertEquals("Tin hai", ticker.messages.elementAt(0));
        assertEquals(GameContext.width, ticker.x);
        // Once the last message has crossed, the ticker takes itself out of the widget list.
        tick((GameContext.width + Fonts.normal.getWidth("Tin hai")) / 2 + 1);
        assertFalse(GameContext.widgets.contains(ticker));
    }

    @Test
    public void panelSlidesInOverThePreviousScreenAndOutWhenClosing()
    {
        ScrollPanel panel = new ScrollPanel();
        panel.title = "BẢNG";
        panel.panelWidth = 100;
        panel.open(Manager.currentScreen);
        assertSame(panel, GameContext.currentScreen);
        // The panel starts one screen width to the left and slides right to offset 0 within 33
        // ticks.
        assertEquals(-GameContext.width, panel.offsetX);
        tick(3);
        assertTrue(panel.offsetX > -GameContext.width && panel.offsetX < 0);
        tick(30);
        assertEquals(0, panel.offsetX);

        // Closing only runs while the panel is the overlay; after 5 ticks the previous screen is
        // current again and the overlay is cleared.
        GameContext.overlay = panel;
        panel.closing = true;
        tick(4);
        assertSame(panel, GameContext.currentScreen);
        assertTrue(panel.offsetX < 0);
        tick(1);
        assertSame(Manager.currentScreen, GameContext.currentScreen);
        assertNull(GameContext.overlay);
    }

    @Test
    public void countdownEndsTheTurnAtZeroOnlyOnTheGameScreen() throws Exception
    {
        GameScreen game = new GameScreen();
        game.show();
        game.currentTurn = 2;
        GameTimer2 timer = new GameTimer2();
        // A one second countdown reaches 0 only after a real second, and then ends the turn by
        // setting currentTurn to -1.
        timer.setDuration((byte) 1);
        timer.start();
        timer.update();
        assertEquals(1, timer.seconds);
        Thread.sleep(1000);
        timer.update();
        assertEquals(0, timer.seconds);
        assertEquals(-1, game.currentTurn);

        game.currentTurn = 3;
        // With the home screen shown instead of the game, the countdown reaching 0 must leave the
        // turn at 3.
        Manager.currentScreen.show();
        timer = new GameTimer2();
        timer.setDuration((byte) 1);
        timer.start();
        Thread.sleep(1000);
        timer.update();
        assertEquals(0, timer.seconds);
        assertEquals(3, game.currentTurn);
    }

    @Test
    public void animationsStartOnARandomFrameAndSpritesReadTheirFrameData()
    {
        // Fifty draws cover the random start frame well enough to catch a value outside 0 to 5.
        for (int i = 0; i < 50; i++)
        {
            AnimationState state = new AnimationState();
            assertTrue(state.startFrame >= 0 && state.startFrame <= 5);
        }
        // The short array is read in order as frame id, x, y, width and height.
        SpriteData sprite = new SpriteData(new byte[] { 1 }, (byte) 2, new short[] { 9, 10, 20, 30, 40 });
        assertEquals(9, sprite.frameId);
        assertEquals(10, sprite.x);
        assertEquals(20, sprite.y);
        assertEquals(30, sprite.width);
        assertEquals(40, sprite.height);
    }
}
