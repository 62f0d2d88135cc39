/*
 * Checks two home-screen entries against the in-process server: the player record screen and the
 * paged item list with its scrolling, menu and reward claim. Each test logs in as hunter through
 * openEntry and waits for the screen built from the server's reply. It then reads the screen's
 * fields and drives it with the key, tick and drag helpers it inherits. Each test ends with the
 * right soft key, which must leave Manager.currentScreen current again.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScreensTest extends ServerTest
{

    @Test
    public void achievementsShowThePlayersRecordAndCloseReturnsHome() throws Exception
    {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameContext.currentScreen instanceof PlayerInfoScreen; } });
        PlayerInfoScreen screen = (PlayerInfoScreen) GameContext.currentScreen;
        assertEquals(1200, screen.points);
        assertEquals("Hạng 4", screen.nickname);
        assertEquals(300, screen.attack);
        assertEquals(20, screen.defense);
        assertEquals(10, screen.levelBonus);
        assertEquals(450, screen.hp);
        assertEquals(1000, screen.maxHp);
        // No dialog may be left over from login, or the soft key below would go to it instead of
        // the screen.
        assertNull(Manager.currentDialog);
        tick(1);
        press(RIGHT_SOFT);
        assertSame(Manager.currentScreen, GameContext.currentScreen);
    }

    @Test
    public void itemPagesPageScrollJumpConfirmShowsTheRewardAndARefusal() throws Exception
    {
        openEntry(1, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameContext.currentScreen instanceof ItemListScreen; } });
        final ItemListScreen screen = (ItemListScreen) GameContext.currentScreen;
        assertEquals(3, screen.pages.size());
        assertEquals(Strings.confirmLabel(), screen.centerCommand.label);
        // KEY_NUM4 pages back and lands on a page with no confirm command; the two KEY_NUM6
        // presses then page forward again.
        press(Canvas.KEY_NUM4);
        assertNull(screen.centerCommand);
        press(Canvas.KEY_NUM6);
        press(Canvas.KEY_NUM6);
        assertEquals("Túi vàng", screen.getPage(1).titleIcon.name);

        // The scroll offset is private, so it is read by reflection before and after each key hold
        // or drag.
        Field scroll = ItemListScreen.class.getDeclaredField("scroll");
        scroll.setAccessible(true);
        // Holding KEY_NUM8 over 20 ticks scrolls down, so the offset must end above zero.
        canvas.keyPressed(Canvas.KEY_NUM8);
        tick(20);
        canvas.keyReleased(Canvas.KEY_NUM8);
        int scrolled = ((Integer) scroll.get(screen)).intValue();
        assertTrue(scrolled > 0);
        // Dragging the pointer down by 30 pixels moves the view back up, so the offset must
        // shrink.
        drag(50, 100, 50, 130, 20);
        assertTrue(((Integer) scroll.get(screen)).intValue() < scrolled);
        // The next drag moves the view on from where the last one left it.
        scrolled = ((Integer) scroll.get(screen)).intValue();
        tick(1);
        // A 5 pixel upward drag must add exactly 5 to the offset.
        drag(50, 100, 50, 95, 20);
        assertEquals(scrolled + 5, ((Integer) scroll.get(screen)).intValue());

        // The left soft key opens the shared menu as the current dialog; its third row clears the
        // confirm command, and its second row is chosen after that.
        press(LEFT_SOFT);
        assertSame(GameContext.menu, Manager.currentDialog);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        assertNull(screen.centerCommand);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);

        // FIRE confirms the claim; the reward message appears, page 1 stops being claimable and
        // page 0 shows its progress as 50/500.
        press(FIRE);
        waitForText("Bạn nhận được 200 vàng.");
        waitFor(new Condition() { public boolean holds() { return !screen.getPage(1).claimable; } });
        assertEquals("50/500", screen.getPage(0).progressTexts[0]);
        press(FIRE);
        // Sending command 4 straight to the screen asks for a reward the player has not earned, so
        // the server's refusal text must show.
        screen.onCommand(4, null);
        waitForText("Chưa đủ điều kiện.");
        press(FIRE);
        press(RIGHT_SOFT);
        assertSame(Manager.currentScreen, GameContext.currentScreen);
    }
}
