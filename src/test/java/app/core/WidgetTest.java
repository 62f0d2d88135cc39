/*
 * Exercises self-running widgets and drawing helpers by ticking the loop: the scrolling ticker,
 * the sliding overlay panel, floating labels, the battle countdown, particles with their detail
 * caps, and sprite sheet drawing. Each test reads the widget's fields after a counted number of
 * ticks, so the expected counts follow from the per-tick steps the widgets take. Private lists are
 * read by reflection, and drawn images are checked pixel by pixel.
 */
package app.core;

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
    public void tickerScrollsEachItemAcrossThenRemovesItself()
    {
        ScrollingText ticker = new ScrollingText();
        ticker.items.addElement("Tin một");
        ticker.items.addElement("Tin hai");
        ticker.position = MainCanvas.screenWidth;
        ticker.limit = -Fonts.normal.stringWidth("Tin một");
        // A second ticker enqueued while one is already listed is not added, so the widget list
        // still holds one.
        ticker.enqueue();
        ScrollingText second = new ScrollingText();
        second.enqueue();
        assertEquals(1, MainCanvas.widgets.size());

        // The text moves 2 pixels a tick from the screen width to minus its own width; for example
        // a 176-pixel screen and an 80-pixel text give (176 + 80) / 2 + 1 = 129 ticks, and the
        // first item leaves only on the last of them.
        int ticks = (MainCanvas.screenWidth - ticker.limit) / 2 + 1;
        tick(ticks - 1);
        assertEquals(2, ticker.items.size());
        tick(1);
        // The next item moves to the front and starts again at the right edge.
        assertEquals("Tin hai", ticker.items.elementAt(0));
        assertEquals(MainCanvas.screenWidth, ticker.position);
        // The same distance for the second item empties the ticker, which then drops itself from
        // the widget list.
        tick((MainCanvas.screenWidth + Fonts.normal.stringWidth("Tin hai")) / 2 + 1);
        assertFalse(MainCanvas.widgets.contains(ticker));
    }

    @Test
    public void overlaySlidesInOverThePreviousScreenAndClosesWhenActive()
    {
        ScrollPanel panel = new ScrollPanel();
        panel.caption = "BẢNG";
        panel.contentWidth = 100;
        // Attaching makes the panel the current screen, starting one full screen width to the
        // left.
        panel.attachTo(GameContext.mainScreen);
        assertSame(panel, GameContext.currentScreen);
        assertEquals(-GameContext.width, panel.offsetX);
        tick(3);
        assertTrue(panel.offsetX > -GameContext.width && panel.offsetX < 0);
        // After enough ticks the panel settles exactly at 0.
        tick(30);
        assertEquals(0, panel.offsetX);

        // Setting active starts the close: the panel stays current for four more ticks, and the
        // fifth restores the previous screen and clears the overlay.
        panel.active = true;
        tick(4);
        assertSame(panel, GameContext.currentScreen);
        tick(1);
        assertSame(GameContext.mainScreen, GameContext.currentScreen);
        assertNull(GameContext.overlayScreen);
    }

    @Test
    public void floatingLabelRisesAndLeavesTheLabelsAfter80Updates()
    {
        FloatingLabel label = new FloatingLabel("+10", new Icon("Vàng", Screen.scoreIcon));
        label.visible = true;
        Engine.screen.labels.addElement(label);
        // The label lives for 80 ticks: after 79 it is still listed, and the 80th removes it.
        tick(79);
        assertTrue(Engine.screen.labels.contains(label));
        tick(1);
        assertFalse(Engine.screen.labels.contains(label));
    }

    @Test
    public void countdownEndsTheBattleTurnAtZero() throws Exception
    {
        Battle battle = new Battle();
        // The turn starts at a value other than -1, so -1 afterwards can only come from the timer.
        battle.turn = 2;
        CountdownTimer timer = new CountdownTimer();
        timer.setStartSeconds((byte) 1);
        timer.start();
        // The first tick after start shows the full 1 second.
        timer.tick();
        assertEquals(1, timer.displaySeconds);
        // The test sleeps a real second, so the countdown follows wall-clock time, not the tick
        // count.
        Thread.sleep(1000);
        timer.tick();
        timer.paint(Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight).getGraphics());
        assertEquals(0, timer.displaySeconds);
        assertEquals(-1, battle.turn);
    }

    @Test
    public void particlesOfEveryTypeRunOutThroughTheLoop() throws Exception
    {
        ParticleManager particles = Game.particleManager;
        // Eleven velocity types and eleven plain types, 22 particles in all.
        int[] velocityTypes = { 2, 3, 6, 8, 9, 10, 12, 14, 16, 17, 20 };
        for (int i = 0; i < velocityTypes.length; i++)
            particles.addVelocityParticle(40, 40, 3, -2, velocityTypes[i]);
        byte[] types = { 0, 1, 5, 7, 11, 13, 15, 18, 19, 21, 22 };
        for (int i = 0; i < types.length; i++)
            particles.addParticle(40, 40, types[i]);
        assertEquals(22, count(particles));
        // 300 ticks are enough for every type to run out.
        tick(300);
        assertEquals(0, count(particles));
    }

    @Test
    public void detailLevelCapsTheParticles() throws Exception
    {
        ParticleManager particles = Game.particleManager;
        // At difficulty 2, type 7 is not added while type 0 is.
        Game.difficulty = 2;
        particles.addParticle(40, 40, (byte) 7);
        assertEquals(0, count(particles));
        particles.addParticle(40, 40, (byte) 0);
        assertEquals(1, count(particles));
        Game.difficulty = 1;
        // At difficulty 1 the list stops at 20 particles in all, counting the type 0 one added
        // before, while a type 10 particle still passes the cap, making 21.
        for (int i = 0; i < 25; i++)
            particles.addLimitedParticle(40, 40, 0, 0, (byte) 6);
        assertEquals(20, count(particles));
        particles.addLimitedParticle(40, 40, 0, 0, (byte) 10);
        assertEquals(21, count(particles));
        // Difficulty is set back to 0 before ticking, and 300 ticks empty the list.
        Game.difficulty = 0;
        tick(300);
        assertEquals(0, count(particles));
    }

    private static int count(ParticleManager particles) throws Exception
    {
        Field list = ParticleManager.class.getDeclaredField("particles");
        list.setAccessible(true);
        return ((Vector) list.get(particles)).size();
    }

    @Test
    public void spriteSheetDrawsStripFramesAndRotatedFrames()
    {
        // A 16x64 strip holds four 16x16 frames; frame 1, rows 16 to 31, is painted red.
        Image strip = Image.createImage(16, 64);
        Graphics g = strip.getGraphics();
        g.setColor(0xFF0000);
        g.fillRect(0, 16, 16, 16);
        SpriteSheet sheet = new SpriteSheet(strip, 16, 16);
        assertEquals(4, sheet.frameCount);
        Image out = Image.createImage(16, 16);
        // Frame 1 drawn at angle 0 from the top-left corner copies unchanged, so its centre pixel
        // is opaque red.
        sheet.drawRotated(1, 0, 0, 0, Graphics.TOP | Graphics.LEFT, out.getGraphics());
        assertEquals(0xFFFF0000, pixel(out, 8, 8));

        Image bar = Image.createImage(16, 16);
        g = bar.getGraphics();
        g.setColor(0x0000FF);
        g.fillRect(0, 6, 16, 4);
        // A horizontal blue bar across the middle of a 16x16 image; frame 0 draws it straight and
        // frame 1 turned about the centre, so the left end at (1, 8) changes but the centre at (8,
        // 8) stays blue.
        SpriteSheet turning = new SpriteSheet(bar, 8);
        Image straight = Image.createImage(16, 16);
        turning.drawRotated(0, 8, 8, 0, Graphics.VCENTER | Graphics.HCENTER, straight.getGraphics());
        Image turned = Image.createImage(16, 16);
        turning.drawRotated(1, 8, 8, 0, Graphics.VCENTER | Graphics.HCENTER, turned.getGraphics());
        assertEquals(0xFF0000FF, pixel(straight, 1, 8));
        assertNotEquals(0xFF0000FF, pixel(turned, 1, 8));
        assertEquals(0xFF0000FF, pixel(turned, 8, 8));
    }

    /**
     * Reads one pixel as ARGB; getRGB puts alpha in the top byte, hence the 0xFF prefixes in the
     * expected colours.
     */
    private static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
