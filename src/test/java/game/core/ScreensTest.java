/*
 * Opens the achievements and item-page screens through the home menu against the server. It checks
 * what they show and how they answer keys, soft-key menus, drags and server replies, reading the
 * private scrollY offset by reflection.
 */
package game.core;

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
    public void achievementsShowThePlayersRecordAndBackReturnsHome() throws Exception
    {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameCanvas.currentScreen instanceof AchievementScreen; } });
        AchievementScreen screen = (AchievementScreen) GameCanvas.currentScreen;
        assertEquals(1200, screen.score);
        assertEquals("Hạng 4", screen.rankName);
        assertEquals(300, screen.gold);
        assertEquals(20, screen.coins);
        assertEquals(10, screen.bonus);
        assertEquals(450, screen.hits);
        assertEquals(1000, screen.maxHits);
        assertNull(GameCanvas.dialog);
        tick(1);
        press(RIGHT_SOFT);
        assertSame(GameCanvas.homeScreen, GameCanvas.currentScreen);
    }

    @Test
    public void itemPagesPageScrollJumpAndConfirmShowsTheRewardOrTheRefusal() throws Exception
    {
        openEntry(1, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameCanvas.currentScreen instanceof MenuScreen; } });
        final MenuScreen screen = (MenuScreen) GameCanvas.currentScreen;
        assertEquals(3, screen.entries.size());
        assertEquals(Strings.getSelectLabel(), screen.centerCommand.label);
        press(Canvas.KEY_NUM4);
        assertNull(screen.centerCommand);
        press(Canvas.KEY_NUM6);
        press(Canvas.KEY_NUM6);
        assertEquals("Túi vàng", screen.getEntry(1).subItems.name);

        // Key down and key up are sent 20 ticks apart to check that a held key keeps scrolling,
        // which a single press would not show.
        canvas.keyPressed(Canvas.KEY_NUM8);
        tick(20);
        canvas.keyReleased(Canvas.KEY_NUM8);
        Field scroll = MenuScreen.class.getDeclaredField("scrollY");
        scroll.setAccessible(true);
        assertTrue(((Integer) scroll.get(screen)).intValue() > 0);

        press(LEFT_SOFT);
        assertTrue(GameCanvas.menu.visible);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        assertNull(screen.centerCommand);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);

        // FIRE confirms the chosen entry. The reward text, the entry losing its sub-items and the
        // new 50/500 progress all come from the server's answer.
        press(FIRE);
        waitForText("Bạn nhận được 200 vàng.");
        assertTrue(!screen.getEntry(1).hasSubItems);
        assertEquals("50/500", screen.getEntry(0).values[0]);
        // A raw request sent straight through ServerLink draws the refusal text, the other outcome
        // of a confirm.
        ServerLink.get().send((byte) 2, (byte) 2, (byte) 1);
        waitForText("Chưa đủ điều kiện.");
        press(FIRE);
        press(RIGHT_SOFT);
        assertSame(GameCanvas.homeScreen, GameCanvas.currentScreen);
    }

    @Test
    public void aSecondDragOnItemPagesFollowsFromWhereThePageIs() throws Exception
    {
        openEntry(1, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameCanvas.currentScreen instanceof MenuScreen; } });
        MenuScreen screen = (MenuScreen) GameCanvas.currentScreen;
        Field scroll = MenuScreen.class.getDeclaredField("scrollY");
        scroll.setAccessible(true);
        canvas.keyPressed(Canvas.KEY_NUM8);
        tick(20);
        canvas.keyReleased(Canvas.KEY_NUM8);
        // The offset must be above 5 so the 200-pixel downward drag that follows has distance to
        // undo, and landing on 0 shows it clamps at the top.
        assertTrue(((Integer) scroll.get(screen)).intValue() > 5);
        // Down to the top, then a drag of 5 pixels down from there leaves it at the top.
        canvas.pointerPressed(50, 50);
        tick(1);
        canvas.pointerDragged(50, 250);
        tick(1);
        canvas.pointerReleased(50, 250);
        tick(20);
        assertEquals(0, ((Integer) scroll.get(screen)).intValue());
        canvas.pointerPressed(50, 50);
        tick(1);
        canvas.pointerDragged(50, 55);
        // The drag is held for 20 ticks so any drift can show. The offset must still be 0, because
        // a downward drag from the top has nowhere to go.
        tick(20);
        canvas.pointerReleased(50, 55);
        tick(1);
        assertEquals(0, ((Integer) scroll.get(screen)).intValue());
    }
}
