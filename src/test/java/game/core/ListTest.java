/*
 * Drives the item-list screens end to end against the game server. Each test opens a home-screen
 * entry through openList, which waits until the current screen is an ItemListScreen of the
 * expected listType, keeps it in the list field and paints one frame. names() flattens the loaded
 * entries into one space-separated string so a whole page can be checked in one assertion, and
 * waitForPage blocks until another page has arrived. The tests cover ranking, player, search,
 * invite and friend lists, paging by keys and swipe, reload with clan icons, friend edits and the
 * wait between private messages.
 */
package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ListTest extends ServerTest
{

    private ItemListScreen list;

    private void openList(int entry, String name, final int type) throws Exception
    {
        openEntry(entry, name);
        // The instanceof check matters because the old screen stays current until the server's
        // reply builds the new one, and the listType check tells apart lists that share the class.
        waitFor(new Condition() { public boolean holds() { return GameCanvas.currentScreen instanceof ItemListScreen && ((ItemListScreen) GameCanvas.currentScreen).listType == type; } });
        list = (ItemListScreen) GameCanvas.currentScreen;
        tick(1);
    }

    private String names()
    {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < list.items.size(); i++)
            names.append(i == 0 ? "" : " ").append(((ListEntry) list.items.elementAt(i)).name);
        return names.toString();
    }

    private void waitForPage(final int page) throws Exception
    {
        waitFor(new Condition() { public boolean holds() { return list.pageIndex == page; } });
        tick(1);
    }

    @Test
    public void rankingPagesWithKeysAndSwipeButNotBeforeTheFirst() throws Exception
    {
        openList(2, "hunter", 0);
        assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
        assertEquals(4, ((ListEntry) list.items.elementAt(3)).rank);
        assertEquals("Trang 1", list.caption);
        press(Canvas.KEY_NUM6);
        waitForPage(1);
        assertEquals("minh_chau", names());
        canvas.pointerPressed(100, 100);
        tick(1);
        canvas.pointerDragged(20, 100);
        tick(1);
        canvas.pointerReleased(20, 100);
        tick(1);
        waitForPage(0);
        // Keeping the Vector itself lets assertSame show that pressing 4 on page 0 fetched nothing
        // at all, which comparing names could not prove.
        Vector first = list.items;
        press(Canvas.KEY_NUM4);
        // There is no event to wait for when nothing should happen, so a fixed pause gives any
        // stray page request time to come back and replace items.
        Thread.sleep(200);
        assertSame(first, list.items);
        press(RIGHT_SOFT);
        assertSame(GameCanvas.homeScreen, GameCanvas.currentScreen);
    }

    @Test
    public void honourRankingSelectionReloadAndClanIcons() throws Exception
    {
        openList(3, "hunter", -1);
        press(Canvas.KEY_NUM2);
        // From the first entry, pressing 2 wraps the selection to the last of the five entries,
        // index 4. Two presses of 8 then wrap through 0 to 1.
        assertEquals(4, list.selectedIndex);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        assertEquals(1, list.selectedIndex);
        final Vector before = list.items;
        press(LEFT_SOFT);
        // A new Vector shows the reload replaced the items. Also waiting for an icon on entry 3
        // makes sure the clan icons have arrived before their widths are checked.
        waitFor(new Condition() { public boolean holds() { return list.items != before && ((ListEntry) list.items.elementAt(3)).icon != null; } });
        assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
        assertEquals(12, ((ListEntry) list.items.elementAt(0)).icon.getWidth());
        assertNull(((ListEntry) list.items.elementAt(4)).icon);
        // A list opened from home starts at its top.
        for (int i = 0; i < 4; i++)
            press(Canvas.KEY_NUM8);
        home();
        openList(2, "hunter", 0);
        assertEquals(0, list.scrollPos);
    }

    @Test
    public void playersPagesSearchAndInviteList() throws Exception
    {
        openList(5, "hunter", 1);
        assertEquals("hunter mai_anh tuan_kiet phuong longthanh", names());
        press(Canvas.KEY_NUM6);
        waitForPage(1);
        assertEquals("minh_chau", names());
        press(RIGHT_SOFT);

        home();
        openList(7, "AN", 5);
        assertEquals("mai_anh tuan_kiet longthanh", names());
        press(RIGHT_SOFT);

        OtherPlayer other = new OtherPlayer("phuong", server.getPort());
        home();
        openList(6, "hunter", 3);
        assertEquals("phuong", names());
        other.connection.close();
    }

    @Test
    public void friendsAddByNameRefuseShortNamesAndRemove() throws Exception
    {
        openList(4, "hunter", 2);
        assertEquals("mai_anh tuan_kiet", names());
        press(LEFT_SOFT);
        press(FIRE);
        assertSame(GameCanvas.inputDialog, GameCanvas.dialog);
        type("abc");
        // The three-letter name is refused with the short-name message before anything reaches the
        // server, and the next FIRE closes that message.
        assertEquals(Strings.getShortNameError(), shownText());
        press(FIRE);

        press(LEFT_SOFT);
        press(FIRE);
        type("phuong");
        // The prompt closing and the list growing to three both happen only after the server
        // answers, so the test waits on the size rather than asserting at once.
        waitFor(new Condition() { public boolean holds() { return list.items.size() == 3; } });
        assertNull(GameCanvas.dialog);
        assertEquals("mai_anh tuan_kiet phuong", names());

        press(Canvas.KEY_NUM8);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        waitFor(new Condition() { public boolean holds() { return list.items.size() == 2; } });
        assertEquals("mai_anh phuong", names());
    }

    @Test
    public void inviteAndPrivateMessageReachTheOtherPlayerAndTheNextMessageWaits() throws Exception
    {
        OtherPlayer other = new OtherPlayer("mai_anh", server.getPort());
        openList(4, "hunter", 2);
        assertEquals(Strings.getInviteLabel(), list.centerCommand.label);
        press(FIRE);
        assertEquals(Strings.getInviteSentText(), shownText());
        assertEquals("hunter", other.next(ServerLink.INVITE).input.readUTF());
        press(FIRE);

        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        type("chao ban");
        assertEquals(Strings.getSentText(), shownText());
        Packet chat = other.next(ServerLink.CHAT);
        assertEquals("hunter", chat.input.readUTF());
        assertEquals("chao ban", chat.input.readUTF());
        press(FIRE);

        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        // A second private message right after the first is refused with the busy text. Only after
        // ServerLink.MESSAGE_WAIT ticks does the same menu path open the input prompt again.
        assertEquals(Strings.getBusyText(), shownText());
        press(FIRE);
        tick(ServerLink.MESSAGE_WAIT);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        assertSame(GameCanvas.inputDialog, GameCanvas.dialog);
        other.connection.close();
    }
}
