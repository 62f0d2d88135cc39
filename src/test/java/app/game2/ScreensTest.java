/*
 * Checks the game2 level screen and item list screen against the server with hunter's data. The
 * item test pages with keys, then fills one item with a long description and scrolls it with keys
 * and a drag. It then claims through the menu and sends a reward request the server refuses.
 * Offsets are read from the private scrollY field. The drag helper spreads press, move and release
 * over separate ticks, so the screen sees each step.
 */
package app.game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScreensTest extends ServerTest {
    @Test
    public void achievementsShowThePlayersRecordAndCloseReturnsHome() throws Exception {
        openEntry(0, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameContext.currentScreen instanceof LevelScreen; } });
        LevelScreen screen = (LevelScreen) GameContext.currentScreen;
        assertEquals(1200, screen.gold);
        assertEquals("Hạng 4", screen.subtitle);
        assertEquals(10, screen.bonus);
        assertEquals(450, screen.current);
        assertEquals(1000, screen.max);
        assertNull(GameContext.currentDialog);
        tick(1);
        press(RIGHT_SOFT);
        assertSame(GameContext.homeScreen, GameContext.currentScreen);
    }

    @Test
    public void itemPagesPageScrollJumpAndConfirmShowsTheReward() throws Exception {
        openEntry(1, "hunter");
        waitFor(new Condition() { public boolean holds() { return GameContext.currentScreen instanceof ItemListScreen; } });
        final ItemListScreen screen = (ItemListScreen) GameContext.currentScreen;
        assertEquals(3, screen.items.size());
        assertEquals(Lang.confirmLabel(), screen.centerCommand.label);
        // KEY_NUM4 pages back to a page with no confirm command; two KEY_NUM6 then page forward.
        press(Canvas.KEY_NUM4);
        assertNull(screen.centerCommand);
        press(Canvas.KEY_NUM6);
        press(Canvas.KEY_NUM6);
        assertEquals("Túi vàng", screen.getItem(1).reward.name);

        // A long description scrolls until its last row is in view; a drag after the keys moves
        // on from where the keys left the view.
        ResourceTable shown = screen.getItem(1);
        // Sixteen 18 pixel lines make the text 288 pixels tall, more than the screen can show at
        // once.
        shown.descriptionLines = new String[16];
        for (int i = 0; i < 16; i++) {
            shown.descriptionLines[i] = "Dòng " + i;
        }
        shown.textHeight = 16 * 18;
        Field scroll = ItemListScreen.class.getDeclaredField("scrollY");
        scroll.setAccessible(true);
        // An upward drag first, so the key scroll that follows starts after pointer input.
        drag(150, 100);
        canvas.keyPressed(Canvas.KEY_NUM8);
        tick(40);
        canvas.keyReleased(Canvas.KEY_NUM8);
        int bottom = ((Integer) scroll.get(screen)).intValue();
        // After 40 ticks of KEY_NUM8 the bottom of the text, offset by the 89 and 18 pixel
        // margins, must sit inside the area above the footer.
        assertTrue(shown.textHeight + 89 + 18 - bottom <= GameContext.screenHeight - Screen.footerHeight);
        drag(100, 110);
        tick(40);
        // Dragging down 10 pixels lowers the offset by exactly 10 from where the keys left it.
        assertEquals(bottom - 10, ((Integer) scroll.get(screen)).intValue());

        press(LEFT_SOFT);
        assertSame(GameContext.menu, GameContext.currentDialog);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        assertNull(screen.centerCommand);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);

        press(FIRE);
        waitForText("Bạn nhận được 200 vàng.");
        waitFor(new Condition() { public boolean holds() { return !screen.getItem(1).available; } });
        assertEquals("50/500", screen.getItem(0).values[0]);
        press(FIRE);
        // A direct request for a reward the player has not earned, answered with the refusal text.
        GameService.getInstance().requestReward((byte) 3, (byte) 2, (byte) 2);
        waitForText("Chưa đủ điều kiện.");
        press(FIRE);
        press(RIGHT_SOFT);
        assertSame(GameContext.homeScreen, GameContext.currentScreen);
    }

    private static void drag(int fromY, int toY) {
        canvas.pointerPressed(100, fromY);
        tick(1);
        canvas.pointerDragged(100, toY);
        tick(1);
        canvas.pointerReleased(100, toY);
        tick(1);
    }
}
