/*
 * Drives the home screen's entries against the in-process server and checks the screens they open.
 * It covers the achievement screen's fields filled from the server's reply, the item pages'
 * paging, menu and claim flow, and how key scrolling and pointer drags share one scroll offset.
 * Each test opens an entry with openEntry and polls with waitFor until the reply has switched the
 * screen. It then feeds keys and pointer events and ticks the loop by hand, reading the private
 * scrollY offset by reflection.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScreensTest extends ServerTest
{

    /**
     * Raw key codes of the left and right soft keys as the canvas receives them; RIGHT_SOFT acts
     * as back on these screens.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;

    @Test
    public void achievementsShowThePlayersRecordAndBackReturnsHome() throws Exception
    {
        openEntry(0, "hunter");
        // The screen switch happens when the server's reply is handled on another thread, so the
        // test polls for it instead of ticking a fixed number of times.
        waitFor(new Condition() { public boolean holds() { return GameContext.currentScreen instanceof AchievementScreen; } });
        AchievementScreen screen = (AchievementScreen) GameContext.currentScreen;
        assertEquals(1200, screen.score);
        assertEquals("Hạng 4", screen.subtitle);
        assertEquals(300, screen.currentCount);
        assertEquals(20, screen.totalCount);
        assertEquals(10, screen.levelBonus);
        assertEquals(450, screen.progressCurrent);
        assertEquals(1000, screen.progressMax);
        assertNull(GameContext.activeDialog);
        tick(1);
        press(RIGHT_SOFT);
        assertSame(GameContext.mainScreen, GameContext.currentScreen);
    }

    @Test
    public void itemPagesPageScrollJumpAndConfirmShowsTheReward() throws Exception
    {
        openEntry(1, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameContext.currentScreen instanceof ItemListScreen; } });
        final ItemListScreen screen = (ItemListScreen) GameContext.currentScreen;
        assertEquals(3, screen.items.size());
        assertEquals(Strings.confirmLabel(), screen.centerCommand.label);
        // After KEY_NUM4 moves to another page, no center command is set; two KEY_NUM6 presses
        // then move on two pages, to the one whose second item carries the expected badge.
        press(Canvas.KEY_NUM4);
        assertNull(screen.centerCommand);
        press(Canvas.KEY_NUM6);
        press(Canvas.KEY_NUM6);
        assertEquals("Túi vàng", screen.itemAt(1).badge.name);

        // The key is held down across 20 ticks rather than pressed once, so the screen's scrolling
        // runs on every tick while the key is down.
        canvas.keyPressed(Canvas.KEY_NUM8);
        tick(20);
        canvas.keyReleased(Canvas.KEY_NUM8);
        Field scroll = ItemListScreen.class.getDeclaredField("scrollY");
        scroll.setAccessible(true);
        assertTrue(((Integer) scroll.get(screen)).intValue() > 0);

        // Left soft opens the shared menu as the active dialog; two steps down and FIRE pick a row
        // that leaves no center command, and the next menu pass, one step down, restores it.
        press(LEFT_SOFT);
        assertSame(GameContext.menu, GameContext.activeDialog);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        assertNull(screen.centerCommand);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);

        // FIRE claims the selected item: the reward text comes from the server, the item turns
        // unavailable once the reply is handled, and the first item's requirement shows the new
        // progress.
        press(FIRE);
        waitForText("Bạn nhận được 200 vàng.");
        waitFor(new Condition() { public boolean holds() { return !screen.itemAt(1).available; } });
        assertEquals("50/500", screen.itemAt(0).requirementValues[0]);
        // FIRE closes the reward message before back returns to the main screen.
        press(FIRE);
        press(RIGHT_SOFT);
        assertSame(GameContext.mainScreen, GameContext.currentScreen);
    }

    @Test
    public void aSecondDragScrollsTheItemPageFromWhereKeysLeftIt() throws Exception
    {
        openEntry(1, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameContext.currentScreen instanceof ItemListScreen; } });
        Field scroll = ItemListScreen.class.getDeclaredField("scrollY");
        scroll.setAccessible(true);
        canvas.keyPressed(Canvas.KEY_NUM8);
        tick(20);
        canvas.keyReleased(Canvas.KEY_NUM8);
        // The held key leaves the offset above 4, so the later 4-pixel drag result cannot match a
        // leftover offset.
        assertTrue(scroll.getInt(GameContext.currentScreen) > 4);
        // A first drag of 10 pixels, from y 150 to 140, gives the drag code an earlier position it
        // could wrongly resume from.
        canvas.pointerPressed(80, 150);
        canvas.pointerDragged(80, 140);
        tick(2);
        canvas.pointerReleased(80, 140);
        tick(1);
        canvas.keyPressed(Canvas.KEY_NUM2);
        tick(20);
        canvas.keyReleased(Canvas.KEY_NUM2);
        // Holding KEY_NUM2 for 20 ticks scrolls the page back to the top.
        assertEquals(0, scroll.getInt(GameContext.currentScreen));
        canvas.pointerPressed(80, 150);
        canvas.pointerDragged(80, 146);
        tick(20);
        // The second drag moves 4 pixels, 150 to 146, and the offset becomes 0 + 4 = 4, so the
        // drag started from the key-set offset 0 and not from where the first drag ended.
        assertEquals(4, scroll.getInt(GameContext.currentScreen));
        canvas.pointerReleased(80, 146);
        tick(1);
    }
}
