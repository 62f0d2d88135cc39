/*
 * Runs the program's widgets, effects, timer and sprites through the shared loop and checks their
 * state after counted ticks. Most timings are exact tick counts, so each widget is expected to
 * move or age by a fixed amount per update; effect counts come from EffectManager's private list
 * by reflection.
 */
package game.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class WidgetTest extends Program
{

    @Test
    public void tickerScrollsEachMessageAcrossThenRemovesItself()
    {
        MessageQueue ticker = new MessageQueue();
        ticker.messages.addElement("Tin một");
        ticker.messages.addElement("Tin hai");
        // Starts at the right edge and ends once the text's whole width has passed the left edge.
        ticker.scroll = GameState.width;
        ticker.limit = -TextRenderer.defaultFont.getWidth("Tin một");
        ticker.attach();
        // A second ticker is not added while one is attached, so the count stays 1.
        new MessageQueue().attach();
        assertEquals(1, GameState.widgets.size());
        // At two pixels per tick, (width - limit) / 2 ticks bring scroll to the limit, e.g. (240 +
        // 60) / 2 = 150 for a 60-pixel text on a 240-pixel screen; the message is still kept.
        tick((GameState.width - ticker.limit) / 2);
        assertEquals(2, ticker.messages.size());
        // The next tick drops it and restarts at the right edge with the next message.
        tick(1);
        assertEquals("Tin hai", ticker.messages.elementAt(0));
        assertEquals(GameState.width, ticker.scroll);
        // The last message's run plus one tick empties the queue and detaches the ticker.
        tick((GameState.width + TextRenderer.defaultFont.getWidth("Tin hai")) / 2 + 1);
        assertFalse(GameState.widgets.contains(ticker));
    }

    @Test
    public void bannerSlidesInOverThePreviousScreenAndOutOnceVisible()
    {
        Screen home = GameState.currentScreen;
        BannerPanel banner = new BannerPanel();
        banner.label = "BẢNG";
        banner.textX = 20;
        banner.updateHeight();
        // attach makes the banner the current screen, fully off to the left, and keeps home to
        // return to.
        banner.attach(home);
        assertSame(banner, GameState.currentScreen);
        assertEquals(-GameState.width, banner.posX);
        tick(3);
        assertTrue(banner.posX > -GameState.width && banner.posX < 0);
        // After 33 ticks it rests at 0; once visible it stays four more ticks and hands the screen
        // back on the fifth.
        tick(30);
        assertEquals(0, banner.posX);
        banner.visible = true;
        tick(4);
        assertSame(banner, GameState.currentScreen);
        tick(1);
        assertSame(home, GameState.currentScreen);
    }

    @Test
    public void speechBubbleRisesAndLeavesTheBubblesAfter80Updates()
    {
        SpeechBubble bubble = new SpeechBubble("+10", new Badge(Screen.scoreIcon));
        bubble.visible = true;
        Main.game.bubbles.addElement(bubble);
        // The bubble lives 79 ticks and is removed on the 80th.
        tick(79);
        assertTrue(Main.game.bubbles.contains(bubble));
        tick(1);
        assertFalse(Main.game.bubbles.contains(bubble));
    }

    @Test
    public void countdownEndsTheTurnAtZero() throws Exception
    {
        Match match = new Match();
        match.action = 2;
        // The timer is expected to act only while the state is gameState; the state is set back to
        // 0 before the asserts so later tests don't inherit it.
        GameState.state = GameState.gameState;
        TimerDisplay timer = new TimerDisplay();
        timer.setState((byte) 1);
        timer.reset();
        timer.tick();
        // After a reset and one tick one second remains; a second later the count reaches 0 and
        // the match's action becomes -1.
        assertEquals(1, timer.remaining);
        Thread.sleep(1000);
        timer.tick();
        timer.paint(Image.createImage(GameState.width, GameState.height).getGraphics());
        GameState.state = 0;
        assertEquals(0, timer.remaining);
        assertEquals(-1, match.action);
    }

    @Test
    public void effectsOfEveryTypeRunOutThroughTheLoop() throws Exception
    {
        EffectManager effects = GameConfig.effects;
        // Twelve moving types are added as particles and eleven through spawn, 23 effects in all;
        // 300 ticks must expire every one.
        int[] moving = { 2, 3, 4, 6, 8, 9, 10, 12, 14, 16, 17, 20 };
        for (int i = 0; i < moving.length; i++)
            effects.addParticle(40, 40, 3, -2, moving[i]);
        byte[] types = { 0, 1, 5, 7, 11, 13, 15, 18, 19, 21, 22 };
        for (int i = 0; i < types.length; i++)
            effects.spawn(40, 40, types[i]);
        assertEquals(23, count(effects));
        tick(300);
        assertEquals(0, count(effects));
    }

    @Test
    public void detailLevelCapsTheEffects() throws Exception
    {
        EffectManager effects = GameConfig.effects;
        // Mode 2 refuses type 7 but still accepts type 0.
        GameConfig.mode = 2;
        effects.spawn(40, 40, (byte) 7);
        assertEquals(0, count(effects));
        effects.spawn(40, 40, (byte) 0);
        assertEquals(1, count(effects));
        GameConfig.mode = 1;
        // Mode 1 caps type 6 at 20 of 25 requests, yet a type 10 effect is still added, giving 21.
        for (int i = 0; i < 25; i++)
            effects.spawnCapped(40, 40, 0, 0, (byte) 6);
        assertEquals(20, count(effects));
        effects.spawnCapped(40, 40, 0, 0, (byte) 10);
        assertEquals(21, count(effects));
        GameConfig.mode = 0;
        tick(300);
        assertEquals(0, count(effects));
    }

    private static int count(EffectManager effects) throws Exception
    {
        // The effect list is private, so it is read by reflection.
        Field list = EffectManager.class.getDeclaredField("effects");
        list.setAccessible(true);
        return ((Vector) list.get(effects)).size();
    }

    @Test
    public void spriteDrawsStripFramesAndRotatedFrames()
    {
        Image strip = Image.createImage(16, 64);
        Graphics g = strip.getGraphics();
        g.setColor(0xFF0000);
        // Only frame 1, rows 16 to 31 of the 16-by-64 strip, is red; 16-pixel frames give four,
        // and drawing frame 1 puts red at its middle.
        g.fillRect(0, 16, 16, 16);
        RotatableSprite sprite = new RotatableSprite(strip, 16, 16);
        assertEquals(4, sprite.frameCount);
        Image out = Image.createImage(16, 16);
        sprite.drawRotated(1, 0, 0, 0, Graphics.TOP | Graphics.LEFT, out.getGraphics());
        assertEquals(0xFFFF0000, pixel(out, 8, 8));

        Image bar = Image.createImage(16, 16);
        g = bar.getGraphics();
        g.setColor(0x0000FF);
        // A horizontal blue band through the middle: as frame 0 it reaches the left edge at row 8;
        // as frame 1 it is turned off that pixel while the centre stays blue.
        g.fillRect(0, 6, 16, 4);
        RotatableSprite turning = new RotatableSprite(bar, 8);
        Image straight = Image.createImage(16, 16);
        turning.drawRotated(0, 8, 8, 0, Graphics.VCENTER | Graphics.HCENTER, straight.getGraphics());
        Image turned = Image.createImage(16, 16);
        turning.drawRotated(1, 8, 8, 0, Graphics.VCENTER | Graphics.HCENTER, turned.getGraphics());
        assertEquals(0xFF0000FF, pixel(straight, 1, 8));
        assertNotEquals(0xFF0000FF, pixel(turned, 1, 8));
        assertEquals(0xFF0000FF, pixel(turned, 8, 8));
    }

    private static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        // Reads one ARGB pixel, so opaque colours carry 0xFF in the top byte.
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
