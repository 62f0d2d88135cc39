/*
 * Drives the screen widgets one tick at a time and checks when each ends. The ticker, sliding
 * panel, floating label, countdown timer, particles and sprite sheet are each set up by hand. The
 * checks then read counts, offsets or single pixels. Particle counts come from the private list by
 * reflection, and pixels come from getRGB on offscreen images.
 */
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

public class WidgetTest extends Program {

    @Test
    public void tickerScrollsEachMessageAcrossThenRemovesItself() {
        MessageTicker ticker = new MessageTicker();
        ticker.messages.addElement("Tin một");
        ticker.messages.addElement("Tin hai");
        // The ticker starts at the right edge and has to scroll until scrollX passes minus the
        // first message's width.
        ticker.scrollX = GameState.screenWidth;
        ticker.limit = -Fonts.regular.stringWidth("Tin một");
        ticker.attach();
        // Only one ticker is expected in the widget list, even after a second one attaches.
        new MessageTicker().attach();
        assertEquals(1, GameState.widgets.size());

        // The ticks here imply 2 px per tick. On a 240 px screen with a 60 px message, (240 + 60)
        // / 2 = 150 ticks keep the message, and the 151st drops it and resets scrollX to the
        // screen width.
        tick((GameState.screenWidth - ticker.limit) / 2);
        assertEquals(2, ticker.messages.size());
        tick(1);
        assertEquals("Tin hai", ticker.messages.elementAt(0));
        assertEquals(GameState.screenWidth, ticker.scrollX);
        // The second message needs its own (width + text width) / 2 ticks plus one, after which
        // the empty ticker leaves the widget list.
        tick((GameState.screenWidth + Fonts.regular.stringWidth("Tin hai")) / 2 + 1);
        assertFalse(GameState.widgets.contains(ticker));
    }

    @Test
    public void panelSlidesInOverThePreviousScreenAndOutWhenActive() {
        ScrollPanel panel = new ScrollPanel();
        panel.caption = "BẢNG";
        panel.contentWidth = 100;
        // With the panel set as the transition, attachTo makes it current at offsetX =
        // -screenWidth. It should be partway in after 3 ticks and fully in (0) within 33.
        GameState.transition = panel;
        panel.attachTo(GameMIDlet.mainScreen);
        assertSame(panel, GameState.screen);
        assertEquals(-GameState.screenWidth, panel.offsetX);
        tick(3);
        assertTrue(panel.offsetX > -GameState.screenWidth && panel.offsetX < 0);
        tick(30);
        assertEquals(0, panel.offsetX);

        // Setting active starts the slide out. After four ticks the panel is still current but
        // moved left; on the fifth, the main screen returns and the transition is cleared.
        panel.active = true;
        tick(4);
        assertTrue(panel.offsetX < 0);
        assertSame(panel, GameState.screen);
        tick(1);
        assertSame(GameMIDlet.mainScreen, GameState.screen);
        assertNull(GameState.transition);
    }

    @Test
    public void floatingLabelRisesAndLeavesAfter80Updates() {
        FloatingLabel label = new FloatingLabel("+10", new Icon("Vàng", Screen.icon));
        label.visible = true;
        GameCanvas.instance.floatingLabels.addElement(label);
        // The label stays through 79 updates and is removed on the 80th.
        tick(79);
        assertTrue(GameCanvas.instance.floatingLabels.contains(label));
        tick(1);
        assertFalse(GameCanvas.instance.floatingLabels.contains(label));
    }

    @Test
    public void countdownClearsTheBattleSelectionAtZero() throws Exception {
        ServerPanel panel = new ServerPanel();
        panel.selectedAction = 2;
        GameState.battleScreen = GameState.screen;
        GameTimer2 timer = new GameTimer2();
        // A one-second countdown: the first tick counts 1, and a tick after a full second reaches
        // 0.
        timer.setSeconds((byte) 1);
        timer.start();
        timer.tick();
        assertEquals(1, timer.elapsed);
        Thread.sleep(1000);
        timer.tick();
        // The draw at zero is what the test expects to reset the ServerPanel's selectedAction from
        // 2 to -1, since battleScreen is still set.
        timer.draw(Image.createImage(GameState.screenWidth, GameState.screenHeight).getGraphics());
        // battleScreen is cleared before the asserts so that no later test sees a battle in
        // progress.
        GameState.battleScreen = null;
        assertEquals(0, timer.elapsed);
        assertEquals(-1, panel.selectedAction);
    }

    @Test
    public void particlesOfEveryTypeRunOutThroughTheLoop() throws Exception {
        // These 11 types go in with a velocity through addParticleUnlimited, and the other 11
        // through addParticle, making 22 in all. 300 ticks are enough for every one to run out.
        int[] moving = { 2, 3, 6, 8, 9, 10, 12, 14, 16, 17, 20 };
        for (int i = 0; i < moving.length; i++) {
            World.particles.addParticleUnlimited(40, 40, 3, -2, moving[i]);
        }
        byte[] types = { 0, 1, 5, 7, 11, 13, 15, 18, 19, 21, 22 };
        for (int i = 0; i < types.length; i++) {
            World.particles.addParticle(40, 40, types[i]);
        }
        assertEquals(22, count());
        tick(300);
        assertEquals(0, count());
    }

    @Test
    public void detailLevelCapsTheParticles() throws Exception {
        // At level 2, type 7 is refused and type 0 is kept. At level 1, the 25 moving type-6
        // particles stop at 20 in total (one type-0 plus 19), but a type-10 one still goes in,
        // making 21. Level 0 then lets all of them expire.
        World.detailLevel = 2;
        World.particles.addParticle(40, 40, (byte) 7);
        assertEquals(0, count());
        World.particles.addParticle(40, 40, (byte) 0);
        assertEquals(1, count());
        World.detailLevel = 1;
        for (int i = 0; i < 25; i++) {
            World.particles.addMovingParticle(40, 40, 0, 0, (byte) 6);
        }
        assertEquals(20, count());
        World.particles.addMovingParticle(40, 40, 0, 0, (byte) 10);
        assertEquals(21, count());
        World.detailLevel = 0;
        tick(300);
        assertEquals(0, count());
    }

    private static int count() throws Exception {
        // The particle list is private, so it is read by reflection.
        Field list = ParticleManager.class.getDeclaredField("particles");
        list.setAccessible(true);
        return ((Vector) list.get(World.particles)).size();
    }

    @Test
    public void spriteSheetDrawsStripFramesAndRotatedFrames() {
        Image strip = Image.createImage(16, 64);
        Graphics g = strip.getGraphics();
        g.setColor(0xFF0000);
        g.fillRect(0, 16, 16, 16);
        // A 16x64 strip cut into 16x16 frames gives 64 / 16 = 4 frames. Frame 1 is rows 16 to 31,
        // which were painted red, so drawing it at 0,0 with angle 0 gives red at the centre.
        SpriteSheet sheet = new SpriteSheet(strip, 16, 16);
        assertEquals(4, sheet.frameCount);
        Image out = Image.createImage(16, 16);
        sheet.drawRotated(1, 0, 0, 0, Graphics.TOP | Graphics.LEFT, out.getGraphics());
        assertEquals(0xFFFF0000, pixel(out, 8, 8));

        Image bar = Image.createImage(16, 16);
        g = bar.getGraphics();
        g.setColor(0x0000FF);
        g.fillRect(0, 6, 16, 4);
        // The bar is a horizontal blue band over rows 6 to 9. Frame 0 drawn centred keeps the
        // band's left end blue at (1, 8). Frame 1 moves that end off the row but keeps the centre
        // blue, so the bar turns about its middle.
        SpriteSheet turning = new SpriteSheet(bar, 8);
        Image straight = Image.createImage(16, 16);
        turning.drawRotated(0, 8, 8, 0, Graphics.VCENTER | Graphics.HCENTER, straight.getGraphics());
        Image turned = Image.createImage(16, 16);
        turning.drawRotated(1, 8, 8, 0, Graphics.VCENTER | Graphics.HCENTER, turned.getGraphics());
        assertEquals(0xFF0000FF, pixel(straight, 1, 8));
        assertNotEquals(0xFF0000FF, pixel(turned, 1, 8));
        assertEquals(0xFF0000FF, pixel(turned, 8, 8));
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        // getRGB returns ARGB, so an opaque pixel reads with alpha FF, as in 0xFFFF0000.
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
