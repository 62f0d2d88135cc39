/*
 * Exercises objects that run on the canvas loop without a server: the ticker, the sliding banner,
 * floating labels, the turn countdown, the effect manager with its detail caps, and sprite frames
 * and rotation. Each test sets its object up, advances a counted number of ticks and checks the
 * state at the exact tick a change is due. Private lists are read by reflection where needed.
 */
package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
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
        ticker.x = GameCanvas.width;
        // minX is minus the first message's width, so when x reaches it the text has fully left
        // the left edge.
        ticker.minX = -TextRenderer.defaultFont.getWidth("Tin một");
        ticker.show();
        // A second ticker's show has no effect while one is already shown, so the widget count
        // stays 1.
        new MessageQueue().show();
        assertEquals(1, GameCanvas.widgets.size());

        // At 2 pixels a tick, (width - minX) / 2 ticks bring x down to minX while the first
        // message is still held. One more tick drops it and resets x to the right edge. For
        // example, width 240 and minX -40 give 140 ticks.
        tick((GameCanvas.width - ticker.minX) / 2);
        assertEquals(2, ticker.messages.size());
        tick(1);
        assertEquals("Tin hai", ticker.messages.elementAt(0));
        assertEquals(GameCanvas.width, ticker.x);
        // The last message needs (width + its text width) / 2 ticks plus one before the ticker
        // takes itself off the widget list.
        tick((GameCanvas.width + TextRenderer.defaultFont.getWidth("Tin hai")) / 2 + 1);
        assertFalse(GameCanvas.widgets.contains(ticker));
    }

    @Test
    public void bannerSlidesInOverTheScreenUnderItAndClosesFiveUpdatesAfterScrolling()
    {
        ScrollBanner banner = new ScrollBanner();
        banner.bannerText = "BẢNG";
        banner.frameWidth = 100;
        banner.computeHeight();
        banner.enter(GameCanvas.homeScreen);
        assertSame(banner, GameCanvas.currentScreen);
        // The banner starts one screen width to the left and slides right: it is partway in after
        // 3 ticks and fully at 0 after 33.
        assertEquals(-GameCanvas.width, banner.offsetX);
        tick(3);
        assertTrue(banner.offsetX > -GameCanvas.width && banner.offsetX < 0);
        tick(30);
        assertEquals(0, banner.offsetX);

        // With the banner set as overlay and scrolling, the fifth tick closes it, makes the screen
        // under it current again and clears overlay.
        GameCanvas.overlay = banner;
        banner.scrolling = true;
        tick(4);
        assertSame(banner, GameCanvas.currentScreen);
        tick(1);
        assertSame(GameCanvas.homeScreen, GameCanvas.currentScreen);
        assertNull(GameCanvas.overlay);
    }

    @Test
    public void floatingLabelsWithAndWithoutIconRiseAndLeaveAfter80Updates()
    {
        FloatingLabel label = new FloatingLabel("+10", new Icon(Screen2.icon));
        FloatingLabel plain = new FloatingLabel("+5", null);
        label.visible = plain.visible = true;
        canvas.labels.addElement(label);
        canvas.labels.addElement(plain);
        // Both labels live exactly 80 steps, icon or not: they are still there after 79 and gone
        // after 80.
        tick(79);
        assertEquals(2, canvas.labels.size());
        tick(1);
        assertEquals(0, canvas.labels.size());
    }

    @Test
    public void countdownEndsTheTurnAtZeroOnlyOnTheGameScreen() throws Exception
    {
        Session session = new Session();
        CountdownTimer timer = new CountdownTimer();
        timer.setStartSeconds((byte) 1);
        timer.reset();
        // The timer counts real time, so a one-second sleep is what takes a one-second start down
        // to 0.
        Thread.sleep(1000);
        timer.tick();
        assertEquals(0, timer.secondsLeft);
        assertEquals(0, session.index);

        // Off the game screen, reaching zero leaves the session index at 0. Once gameScreen is the
        // current screen, reaching zero ends the turn and sets the index to -1.
        GameCanvas.gameScreen = GameCanvas.currentScreen;
        timer.reset();
        Thread.sleep(1000);
        timer.tick();
        timer.draw(Image.createImage(GameCanvas.width, GameCanvas.height).getGraphics());
        GameCanvas.gameScreen = null;
        assertEquals(0, timer.secondsLeft);
        assertEquals(-1, session.index);
    }

    @Test
    public void effectsOfEveryTypeRunOutThroughTheLoop() throws Exception
    {
        EffectManager effects = Game.effects;
        // Types in moving go through addEffectAt with two extra arguments and the rest through
        // addEffect. Eleven of each give 22, and 300 ticks let every one run out.
        int[] moving = { 2, 3, 6, 8, 9, 10, 12, 14, 16, 17, 20 };
        for (int i = 0; i < moving.length; i++)
            effects.addEffectAt(40, 40, 3, -2, moving[i]);
        byte[] types = { 0, 1, 5, 7, 11, 13, 15, 18, 19, 21, 22 };
        for (int i = 0; i < types.length; i++)
            effects.addEffect(40, 40, types[i]);
        assertEquals(22, count(effects));
        tick(300);
        assertEquals(0, count(effects));
    }

    @Test
    public void detailLevelCapsTheEffects() throws Exception
    {
        EffectManager effects = Game.effects;
        // Mode 2 refuses type 7 but takes type 0. Under mode 1, 25 type-6 effects stop at 20 live
        // ones, yet a type-10 effect is still added, making 21.
        Game.mode = 2;
        effects.addEffect(40, 40, (byte) 7);
        assertEquals(0, count(effects));
        effects.addEffect(40, 40, (byte) 0);
        assertEquals(1, count(effects));
        Game.mode = 1;
        for (int i = 0; i < 25; i++)
            effects.addTypedEffect(40, 40, 0, 0, (byte) 6);
        assertEquals(20, count(effects));
        effects.addTypedEffect(40, 40, 0, 0, (byte) 10);
        assertEquals(21, count(effects));
        Game.mode = 0;
        tick(300);
        assertEquals(0, count(effects));
    }

    private static int count(EffectManager effects) throws Exception
    {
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
        g.fillRect(0, 16, 16, 16);
        RotatingSprite sheet = new RotatingSprite(strip, 16, 16);
        // A 16x64 strip cut into 16x16 frames gives 4. Frame 1 is the band filled red at y 16, so
        // drawing it fills the output's centre red.
        assertEquals(4, sheet.frameCount);
        Image out = Image.createImage(16, 16);
        sheet.drawRotated(1, 0, 0, 0, Graphics.TOP | Graphics.LEFT, out.getGraphics());
        assertEquals(0xFFFF0000, pixel(out, 8, 8));

        Image bar = Image.createImage(16, 16);
        g = bar.getGraphics();
        g.setColor(0x0000FF);
        g.fillRect(0, 6, 16, 4);
        RotatingSprite turning = new RotatingSprite(bar, 8);
        Image straight = Image.createImage(16, 16);
        turning.drawRotated(0, 8, 8, 0, Graphics.VCENTER | Graphics.HCENTER, straight.getGraphics());
        Image turned = Image.createImage(16, 16);
        turning.drawRotated(1, 8, 8, 0, Graphics.VCENTER | Graphics.HCENTER, turned.getGraphics());
        // Frame 0 keeps the horizontal blue bar at the left edge pixel. In the turned frame 1 that
        // edge pixel loses the blue while the centre keeps it.
        assertEquals(0xFF0000FF, pixel(straight, 1, 8));
        assertNotEquals(0xFF0000FF, pixel(turned, 1, 8));
        assertEquals(0xFF0000FF, pixel(turned, 8, 8));
    }

    private static int pixel(Image image, int x, int y)
    {
        // getRGB returns ARGB, so opaque red reads back as 0xFFFF0000.
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
