/*
 * Tests the game3 widgets through the shared loop: the message ticker, the slide panel, speech
 * bubbles in Engine.scene, the countdown timer, the effect manager under each detail level, and
 * the rotatable sprite. They act on the static Game state directly. Where a test changes Game.mode
 * or Game.difficulty it sets the value back, so later tests start from 0. EffectManager's private
 * particle list is counted by reflection.
 */
package app.game3;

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

public class WidgetTest extends Program {
    @Test
    public void tickerScrollsEachMessageAcrossThenRemovesItself() {
        MessageTicker ticker = new MessageTicker();
        ticker.messages.addElement("Tin một");
        ticker.messages.addElement("Tin hai");
        // The offset starts at the right edge and the limit is minus the first message's width, so
        // that text must travel Game.width plus its own width before it is gone.
        ticker.offset = Game.width;
        ticker.limit = -Fonts.regular.stringWidth("Tin một");
        ticker.show();
        // Showing a second ticker adds nothing: the widget list still holds exactly one entry.
        new MessageTicker().show();
        assertEquals(1, Game.widgets.size());

        // The tick count assumes the offset falls two pixels a tick, so (width - limit) / 2 ticks
        // bring it to the limit without passing it. For example, width 240 and a 60-pixel message
        // give 150 ticks with both messages still queued.
        tick((Game.width - ticker.limit) / 2);
        assertEquals(2, ticker.messages.size());
        // One more tick passes the limit: the first message is dropped and the offset goes back to
        // the right edge for the next one.
        tick(1);
        assertEquals("Tin hai", ticker.messages.elementAt(0));
        assertEquals(Game.width, ticker.offset);
        // Once the second message has crossed and none is left, the ticker takes itself out of
        // Game.widgets. The extra tick covers the rounding in the halved distance.
        tick((Game.width + Fonts.regular.stringWidth("Tin hai")) / 2 + 1);
        assertFalse(Game.widgets.contains(ticker));
    }

    @Test
    public void panelSlidesInOverThePreviousScreenAndClosesFiveTicksAfterAnimating() {
        SlidePanel panel = new SlidePanel();
        panel.label = "BẢNG";
        panel.barWidth = 100;
        // open makes the panel the current screen, starting one full screen width to the left,
        // with mainMenu as the screen it returns to.
        panel.open(Game.mainMenu);
        assertSame(panel, Game.currentScreen);
        assertEquals(-Game.width, panel.offsetX);
        tick(3);
        // After three ticks the panel is partway in, and thirty more are enough to bring offsetX
        // to 0.
        assertTrue(panel.offsetX > -Game.width && panel.offsetX < 0);
        tick(30);
        assertEquals(0, panel.offsetX);

        // Setting animating starts the closing slide. The screen still belongs to the panel after
        // four ticks and switches back only on the fifth.
        panel.animating = true;
        tick(4);
        assertSame(panel, Game.currentScreen);
        assertTrue(panel.offsetX < 0);
        tick(1);
        assertSame(Game.mainMenu, Game.currentScreen);
    }

    @Test
    public void bubbleRisesAndLeavesTheSceneAfter80Ticks() {
        SpeechBubble bubble = new SpeechBubble("+10", new Icon("Vàng", Screen.pointIcon));
        Engine.scene.bubbles.addElement(bubble);
        // While the bubble is not visible it is never aged, so even 100 ticks leave it in the
        // scene. Its 80-tick life counts only once visible is true.
        tick(100);
        assertTrue(Engine.scene.bubbles.contains(bubble));
        bubble.visible = true;
        tick(79);
        assertTrue(Engine.scene.bubbles.contains(bubble));
        tick(1);
        assertFalse(Engine.scene.bubbles.contains(bubble));
    }

    @Test
    public void countdownEndsTheTurnAtZeroInAMatch() throws Exception {
        // The test expects the timer to set this match's selection to -1 when the countdown
        // reaches zero while Game.mode is gameMode.
        Match match = new Match();
        match.selection = 2;
        Game.mode = Game.gameMode;
        GameTimer2 timer = new GameTimer2();
        // At speed 1 the first tick shows one second left. A real one-second sleep then brings the
        // next tick to zero, so the countdown follows the clock rather than the number of ticks.
        timer.setSpeed((byte) 1);
        timer.start();
        timer.tick();
        assertEquals(1, timer.remaining);
        Thread.sleep(1000);
        timer.tick();
        // At zero the countdown stops.
        timer.tick();
        // Drawing at zero must not fail. Game.mode goes back to 0 before the assertions, so a
        // failed assertion cannot leave later tests in game mode.
        timer.draw(Image.createImage(Game.width, Game.height).getGraphics());
        Game.mode = 0;
        assertEquals(0, timer.remaining);
        assertEquals(-1, match.selection);
    }

    @Test
    public void particlesOfEveryKindRunOutThroughTheLoop() throws Exception {
        EffectManager effects = Game.effects;
        // Eleven kinds are added with a velocity of (3, -2) and eleven more are spawned without
        // one, 22 particles in all; 300 ticks outlast every kind.
        int[] moving = { 2, 3, 6, 8, 9, 10, 12, 14, 16, 17, 20 };
        for (int i = 0; i < moving.length; i++)
            effects.addParticle(40, 40, 3, -2, moving[i]);
        byte[] kinds = { 0, 1, 5, 7, 11, 13, 15, 18, 19, 21, 22 };
        for (int i = 0; i < kinds.length; i++)
            effects.spawnParticle(40, 40, kinds[i]);
        assertEquals(22, count(effects));
        tick(300);
        assertEquals(0, count(effects));
    }

    @Test
    public void detailLevelCapsTheParticles() throws Exception {
        EffectManager effects = Game.effects;
        // At difficulty 2, kind 7 is not spawned while kind 0 is. At difficulty 1, spawnEffect
        // stops at 20 of the 25 kind-6 effects asked for, yet a kind-10 effect still makes 21.
        // Difficulty 0 is restored before the ticks that empty the list.
        Game.difficulty = 2;
        effects.spawnParticle(40, 40, (byte) 7);
        assertEquals(0, count(effects));
        effects.spawnParticle(40, 40, (byte) 0);
        assertEquals(1, count(effects));
        Game.difficulty = 1;
        for (int i = 0; i < 25; i++)
            effects.spawnEffect(40, 40, 0, 0, (byte) 6);
        assertEquals(20, count(effects));
        effects.spawnEffect(40, 40, 0, 0, (byte) 10);
        assertEquals(21, count(effects));
        Game.difficulty = 0;
        tick(300);
        assertEquals(0, count(effects));
    }

    private static int count(EffectManager effects) throws Exception {
        // particles is private, so the Vector's size is read by reflection.
        Field list = EffectManager.class.getDeclaredField("particles");
        list.setAccessible(true);
        return ((Vector) list.get(effects)).size();
    }

    @Test
    public void spriteDrawsStripFramesAndTurnedFrames() {
        // A 16x64 strip cut into 16x16 frames gives 4 frames. The red fill covers rows 16 to 31,
        // which is frame 1, so drawing frame 1 at the origin must put red at its centre.
        Image strip = Image.createImage(16, 64);
        Graphics g = strip.getGraphics();
        g.setColor(0xFF0000);
        g.fillRect(0, 16, 16, 16);
        RotatableSprite sprite = new RotatableSprite(strip, 16, 16);
        assertEquals(4, sprite.count);
        Image out = Image.createImage(16, 16);
        sprite.drawRotated(1, 0, 0, 0, Graphics.TOP | Graphics.LEFT, out.getGraphics());
        assertEquals(0xFFFF0000, pixel(out, 8, 8));

        Image bar = Image.createImage(16, 16);
        g = bar.getGraphics();
        g.setColor(0x0000FF);
        g.fillRect(0, 6, 16, 4);
        // Built from one size, the sprite makes turned frames of a horizontal blue bar. In frame 0
        // the bar still reaches (1, 8), while in frame 1 that point is no longer blue but the
        // centre still is.
        RotatableSprite turning = new RotatableSprite(bar, 8);
        Image straight = Image.createImage(16, 16);
        turning.drawRotated(0, 8, 8, 0, Graphics.VCENTER | Graphics.HCENTER, straight.getGraphics());
        Image turned = Image.createImage(16, 16);
        turning.drawRotated(1, 8, 8, 0, Graphics.VCENTER | Graphics.HCENTER, turned.getGraphics());
        assertEquals(0xFF0000FF, pixel(straight, 1, 8));
        assertNotEquals(0xFF0000FF, pixel(turned, 1, 8));
        assertEquals(0xFF0000FF, pixel(turned, 8, 8));
    }

    /**
     * getRGB into a one-element array reads a single ARGB pixel, so opaque colours carry 0xFF in
     * the top byte.
     */
    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
