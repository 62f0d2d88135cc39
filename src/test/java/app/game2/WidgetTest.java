/*
 * Drives the game2 widgets one update at a time and checks the counts the code yields: ticker
 * scrolling, panel sliding, label lifetime, the turn timer, particle spawning under each detail
 * level, and sprite sheet frames. Particle counts are read from ParticleList's private vector
 * through reflection. Pixel colours are read back from offscreen images.
 */
package app.game2;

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
    public void tickerScrollsEachLineAcrossThenRemovesItself() {
        Ticker ticker = new Ticker();
        ticker.lines.addElement("Tin một");
        ticker.lines.addElement("Tin hai");
        ticker.position = GameMain.width;
        // A negative offset of the first line's width, with position at the screen width, starts
        // that line just beyond the right edge.
        ticker.offset = -GfxUtil.mainFont.stringWidth("Tin một");
        ticker.register();
        // Registering a second Ticker still leaves a single entry in drawables.
        new Ticker().register();
        assertEquals(1, GameMain.drawables.size());

        // The ticker moves 2 pixels per update, so the first line is gone after (width - offset) /
        // 2 + 1 updates. With a width of 240 and a 40-pixel line that is (240 + 40) / 2 + 1 = 141.
        // One update earlier both lines must still be queued.
        int ticks = (GameMain.width - ticker.offset) / 2 + 1;
        tick(ticks - 1);
        assertEquals(2, ticker.lines.size());
        tick(1);
        assertEquals("Tin hai", ticker.lines.elementAt(0));
        assertEquals(GameMain.width, ticker.position);
        // The second line is timed the same way from the reset position; when the last line
        // leaves, the ticker removes itself from drawables.
        tick((GameMain.width + GfxUtil.mainFont.stringWidth("Tin hai")) / 2 + 1);
        assertFalse(GameMain.drawables.contains(ticker));
    }

    @Test
    public void overlaySlidesInOverThePreviousScreenAndClosesWhenActive() {
        AnimatedPanel panel = new AnimatedPanel();
        panel.caption = "BẢNG";
        panel.width = 100;
        panel.open(GameContext.homeScreen);
        assertSame(panel, GameContext.currentScreen);
        // The panel starts a full screen width off to the left and slides right to 0.
        assertEquals(-GameContext.screenWidth, panel.translateX);
        tick(3);
        assertTrue(panel.translateX > -GameContext.screenWidth && panel.translateX < 0);
        tick(30);
        assertEquals(0, panel.translateX);

        // Once active is set, the panel closes on the fifth update, bringing back the screen it
        // was opened over and clearing the dialog.
        panel.active = true;
        tick(4);
        assertSame(panel, GameContext.currentScreen);
        tick(1);
        assertSame(GameContext.homeScreen, GameContext.currentScreen);
        assertNull(GameContext.currentDialog);
    }

    @Test
    public void floatingLabelRisesAndLeavesTheLevelAfter80Updates() {
        FloatingLabel label = new FloatingLabel("+10", new Icon("Vàng", Screen.coinIcon));
        label.visible = true;
        GameCanvas.level.floatingLabels.addElement(label);
        // The label must survive 79 updates and be gone on exactly the 80th.
        tick(79);
        assertTrue(GameCanvas.level.floatingLabels.contains(label));
        tick(1);
        assertFalse(GameCanvas.level.floatingLabels.contains(label));
    }

    @Test
    public void countdownEndsTheBattleTurnAtZero() throws Exception {
        Battle battle = new Battle();
        battle.state = 2;
        GameTimer timer = new GameTimer();
        timer.setTimeLimit((byte) 1);
        timer.reset();
        timer.tick();
        assertEquals(1, timer.seconds);
        // The timer counts real elapsed time, not updates, so a one-second sleep is needed before
        // the next tick reaches zero.
        Thread.sleep(1000);
        timer.tick();
        timer.draw(Image.createImage(GameMain.width, GameMain.height).getGraphics());
        assertEquals(0, timer.seconds);
        assertEquals(-1, battle.state);
    }

    @Test
    public void particlesOfEveryTypeRunOutThroughTheLoop() throws Exception {
        ParticleList particles = GameState.particles;
        // These types go through add with a fixed velocity of 3, -2; the next group goes through
        // spawnLimited, making 22 particles, and 300 updates must remove every one. Emptying the
        // shared list also leaves it clear for other tests.
        int[] velocityTypes = { 2, 3, 6, 8, 9, 10, 12, 14, 16, 17, 20 };
        for (int i = 0; i < velocityTypes.length; i++) {
            particles.add(40, 40, 3, -2, velocityTypes[i]);
        }
        byte[] types = { 0, 1, 5, 7, 11, 13, 15, 18, 19, 21, 22 };
        for (int i = 0; i < types.length; i++) {
            particles.spawnLimited(40, 40, types[i]);
        }
        assertEquals(22, count(particles));
        tick(300);
        assertEquals(0, count(particles));
    }

    @Test
    public void detailLevelCapsTheParticles() throws Exception {
        ParticleList particles = GameState.particles;
        // At detail level 2, spawnLimited refuses type 7 but accepts type 0.
        GameState.detailLevel = 2;
        particles.spawnLimited(40, 40, (byte) 7);
        assertEquals(0, count(particles));
        particles.spawnLimited(40, 40, (byte) 0);
        assertEquals(1, count(particles));
        GameState.detailLevel = 1;
        for (int i = 0; i < 25; i++) {
            particles.spawnCapped(40, 40, 0, 0, (byte) 6);
        }
        // After 25 spawnCapped calls the list holds 20 in all, counting the type-0 particle still
        // there, yet a type-10 call afterwards still adds one.
        assertEquals(20, count(particles));
        particles.spawnCapped(40, 40, 0, 0, (byte) 10);
        assertEquals(21, count(particles));
        GameState.detailLevel = 0;
        tick(300);
        assertEquals(0, count(particles));
    }

    private static int count(ParticleList particles) throws Exception {
        // The count comes from the private particles field through reflection, and it must be a
        // Vector.
        Field list = ParticleList.class.getDeclaredField("particles");
        list.setAccessible(true);
        return ((Vector) list.get(particles)).size();
    }

    @Test
    public void spriteSheetDrawsStripFramesAndRotatedFrames() {
        Image strip = Image.createImage(16, 64);
        Graphics g = strip.getGraphics();
        g.setColor(0xFF0000);
        // Only the second 16-pixel band of the 16x64 strip is red, so 16x16 frames give 4 frames
        // and frame 1 is the red one.
        g.fillRect(0, 16, 16, 16);
        SpriteSheet sheet = new SpriteSheet(strip, 16, 16);
        assertEquals(4, sheet.frameCount);
        Image out = Image.createImage(16, 16);
        sheet.drawRotated(1, 0, 0, 0, Graphics.TOP | Graphics.LEFT, out.getGraphics());
        assertEquals(0xFFFF0000, pixel(out, 8, 8));

        Image bar = Image.createImage(16, 16);
        g = bar.getGraphics();
        g.setColor(0x0000FF);
        g.fillRect(0, 6, 16, 4);
        // A horizontal blue bar across the middle: unrotated frame 0 keeps its left end blue,
        // while frame 1 is drawn turned, so that end leaves the bar and only the centre stays
        // blue.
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
        // getRGB returns ARGB, so an opaque pixel compares with a leading 0xFF alpha byte.
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
