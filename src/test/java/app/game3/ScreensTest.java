/*
 * Drives the logged-in home screen through two entries against the in-process server. Entry 0
 * opens the character status screen, whose fields must match the server's record for the player.
 * Entry 1 opens a paged item menu, which is worked by keys, key repeat, touch drags, the popup
 * menu and the confirm command. Both tests end with the right soft key bringing back
 * Game.mainMenu, so each screen must route that key home.
 */
package app.game3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class ScreensTest extends ServerTest {
    @Test
    public void achievementsShowThePlayersRecordAndBackReturnsHome() throws Exception {
        // With no DOWN presses, openEntry(0) chooses the first home entry.
        openEntry(0);
        waitForScreen(CharacterStatus.class);
        CharacterStatus screen = (CharacterStatus) Game.currentScreen;
        assertEquals(1200, screen.rankValue);
        assertEquals("Hạng 4", screen.titleText);
        assertEquals(300, screen.expValue);
        assertEquals(20, screen.nextExp);
        assertEquals(5, screen.strength);
        assertEquals(10, screen.levelDelta);
        assertEquals(450, screen.current);
        assertEquals(1000, screen.maximum);
        // No dialog may sit over the status screen; one tick runs before the right soft key is
        // sent.
        assertNull(Game.currentDialog);
        tick(1);
        press(RIGHT_SOFT);
        assertSame(Game.mainMenu, Game.currentScreen);
    }

    @Test
    public void itemPagesPageScrollJumpAndConfirmShowsTheRewardOrTheRefusal() throws Exception {
        openEntry(1);
        waitForScreen(ItemMenu.class);
        final ItemMenu menu = (ItemMenu) Game.currentScreen;
        assertEquals(3, menu.items.size());
        assertEquals(Texts.confirmLabel(), menu.centerCommand.label);
        // The center command depends on the page: on the page LEFT reaches it is null.
        press(LEFT);
        assertNull(menu.centerCommand);
        press(RIGHT);
        press(RIGHT);
        assertEquals("Túi vàng", menu.getItem(1).headerItem.name);

        // DOWN is held for 20 ticks with no release, so any scrolling comes from repeat inside the
        // loop. scrollY is private, so it is read by reflection and only checked to be above 0.
        canvas.keyPressed(DOWN);
        tick(20);
        canvas.keyReleased(DOWN);
        Field scroll = ItemMenu.class.getDeclaredField("scrollY");
        scroll.setAccessible(true);
        assertTrue(((Integer) scroll.get(menu)).intValue() > 0);
        // A drag, a release and keys back to the top: the next drag moves on from the top.
        canvas.pointerPressed(100, 150);
        canvas.pointerReleased(100, 150);
        tick(1);
        canvas.keyPressed(UP);
        tick(20);
        canvas.keyReleased(UP);
        // A press at y 150 dragged to 140 is a 10-pixel move up, and after 30 ticks scrollY must
        // be exactly 10.
        canvas.pointerPressed(100, 150);
        canvas.pointerDragged(100, 140);
        tick(30);
        assertEquals(10, ((Integer) scroll.get(menu)).intValue());
        canvas.pointerReleased(100, 140);
        tick(1);

        // The left soft key makes the shared popup menu the current dialog. Choosing its third row
        // leaves the menu with no center command, and the next LEFT_SOFT and FIRE go through the
        // popup again.
        press(LEFT_SOFT);
        assertSame(Game.popupMenu, Game.currentDialog);
        press(DOWN);
        press(DOWN);
        press(FIRE);
        assertNull(menu.centerCommand);
        press(LEFT_SOFT);
        press(FIRE);

        // FIRE confirms the page and the server's reply shows in a message box. Item 1 can then no
        // longer be acted on and item 0's first row reads "50/250". The last FIRE closes the box.
        press(FIRE);
        waitForText("Bạn nhận được 1 item Khiên.");
        assertTrue(!menu.getItem(1).actionAvailable);
        assertEquals("50/250", menu.getItem(0).rowValues[0]);
        press(FIRE);

        // A page the server no longer allows gets its message.
        menu.getItem(2).actionAvailable = true;
        // Forcing actionAvailable on item 2 lets the request go out, so the refusal text comes
        // from the server.
        press(LEFT);
        press(FIRE);
        waitForText("Chưa đủ điều kiện.");
        press(FIRE);
        press(RIGHT_SOFT);
        assertSame(Game.mainMenu, Game.currentScreen);
    }
}
