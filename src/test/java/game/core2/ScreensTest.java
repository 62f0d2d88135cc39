/*
 * Opens the achievements and crafting screens after logging in and checks the values they show
 * from the server's data, then their keys, scrolling, menu and craft commands. Each screen arrives
 * after a server reply, so its type is polled before it is cast.
 */
package game.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScreensTest extends Online
{

    @Test
    public void achievementsShowThePlayersRecordAndBackReturnsHome() throws Exception
    {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameState.currentScreen instanceof AchievementScreen; } });
        AchievementScreen screen = (AchievementScreen) GameState.currentScreen;
        // All seven values are expected to match the logged-in player's record from the server.
        assertEquals(1200, screen.score);
        assertEquals("Hạng 4", screen.subtitle);
        assertEquals(300, screen.wins);
        assertEquals(20, screen.losses);
        assertEquals(10, screen.levelBonus);
        assertEquals(450, screen.current);
        assertEquals(1000, screen.total);
        assertNull(GameState.overlay);
        press(RIGHT_SOFT);
        assertSame(GameState.homeScreen, GameState.currentScreen);
    }

    @Test
    public void craftPagesPageScrollJumpAndCraftShowsTheRewardOrTheRefusal() throws Exception
    {
        openEntry(1, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameState.currentScreen instanceof CraftScreen; } });
        final CraftScreen screen = (CraftScreen) GameState.currentScreen;
        assertEquals(3, screen.items.size());
        assertEquals(Texts.craftLabel(), screen.centerCommand.label);
        // After key 4 the centre command is gone, so the item then shown offers no craft.
        press(Canvas.KEY_NUM4);
        assertNull(screen.centerCommand);
        press(Canvas.KEY_NUM6);
        press(Canvas.KEY_NUM6);
        assertEquals("Túi vàng", screen.getItem(1).result.name);

        // A drag whose release the menu takes, then keys scroll down: the next drag starts there.
        canvas.pointerPressed(50, 100);
        tick(1);
        press(LEFT_SOFT);
        canvas.pointerReleased(50, 100);
        press(LEFT_SOFT);
        // Holding 8 for 20 ticks scrolls down; the 1-pixel drag that follows must keep that scroll
        // rather than start from the earlier drag's position.
        canvas.keyPressed(Canvas.KEY_NUM8);
        tick(20);
        canvas.keyReleased(Canvas.KEY_NUM8);
        Field scroll = CraftScreen.class.getDeclaredField("scrollY");
        scroll.setAccessible(true);
        int bottom = ((Integer) scroll.get(screen)).intValue();
        assertTrue(bottom > 0);
        canvas.pointerPressed(50, 100);
        tick(1);
        canvas.pointerDragged(50, 99);
        canvas.pointerReleased(50, 99);
        tick(20);
        assertEquals(bottom, ((Integer) scroll.get(screen)).intValue());

        press(LEFT_SOFT);
        assertSame(GameState.menu, GameState.overlay);
        // The menu's third item leaves no centre command; its second is chosen next, after which
        // fire crafts and item 1 stops being craftable.
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        assertNull(screen.centerCommand);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);

        press(FIRE);
        waitForText("Bạn nhận được 200 vàng.");
        waitFor(new Condition() { public boolean holds() { return !screen.getItem(1).craftable; } });
        // Crafting also updates item 0's first ingredient count to 50/500.
        assertEquals("50/500", screen.getItem(0).ingredientCounts[0]);
        press(FIRE);
        // Action 4 sent straight to the screen asks for a craft the server refuses.
        screen.onCommand(4, null);
        waitForText("Chưa đủ điều kiện.");
        press(FIRE);
        press(RIGHT_SOFT);
        assertSame(GameState.homeScreen, GameState.currentScreen);
    }
}
