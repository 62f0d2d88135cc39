/*
 * Checks the player list screens over the network: rankings, honour ranking, numbered pages,
 * search, the invite list and friends, plus invites and private messages received by a second
 * logged-in player. openList opens a home entry, logs in and waits for a PlayerListScreen in the
 * wanted mode, then keeps it for names, waitForPage and the asserts. Server replies arrive on
 * another thread, so each change that depends on one is polled with waitFor before it is checked.
 */
package game.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ListTest extends Online
{

    /**
     * Set by openList; the helpers below read it, so openList must run first in every test.
     */
    private PlayerListScreen list;

    private void openList(int entry, String name, final int mode) throws Exception
    {
        openEntry(entry, name);
        // The screen appears only after the server answers, so both its type and its mode are
        // polled; in these tests mode 0 is the ranking and 2 the friends list, for example.
        waitFor(new Condition() { public boolean holds() { return GameState.currentScreen instanceof PlayerListScreen && ((PlayerListScreen) GameState.currentScreen).mode == mode; } });
        list = (PlayerListScreen) GameState.currentScreen;
        // One update runs before the new screen is inspected.
        tick(1);
    }

    private String names()
    {
        StringBuffer names = new StringBuffer();
        // Names are joined with single spaces, so an empty list gives an empty string.
        for (int i = 0; i < list.entries.size(); i++)
            names.append(i == 0 ? "" : " ").append(((ListEntry) list.entries.elementAt(i)).name);
        return names.toString();
    }

    private void waitForPage(final int page) throws Exception
    {
        // Pages are fetched from the server, so the page number is polled and then one tick runs.
        waitFor(new Condition() { public boolean holds() { return list.page == page; } });
        tick(1);
    }

    @Test
    public void rankingIsOrderedAndPagesWithKeysAndSwipe() throws Exception
    {
        openList(2, "hunter", 0);
        // Page 0 holds five players and the first on page 1 has rank 6, so ranks continue across
        // pages.
        assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
        assertEquals("Trang 1", list.headerText);
        press(Canvas.KEY_NUM6);
        waitForPage(1);
        assertEquals("minh_chau", names());
        assertEquals(6, ((ListEntry) list.entries.elementAt(0)).rank);
        // A leftward drag of 80 pixels from page 1 is expected to bring back page 0.
        canvas.pointerPressed(100, 100);
        tick(1);
        canvas.pointerDragged(20, 100);
        canvas.pointerReleased(20, 100);
        tick(1);
        waitForPage(0);
        // On page 0, key 4 has no earlier page to ask for; the pause and tick give any reply time
        // to arrive before the page is checked.
        press(Canvas.KEY_NUM4);
        Thread.sleep(200);
        tick(1);
        assertEquals(0, list.page);
        press(RIGHT_SOFT);
        assertSame(GameState.homeScreen, GameState.currentScreen);
    }

    @Test
    public void honourRankingSelectionReloadAndClanIconsPerRow() throws Exception
    {
        openList(3, "hunter", -1);
        // From row 0, key 2 wraps to the last of five rows, 4; two presses of 8 wrap down through
        // 0 to 1.
        press(Canvas.KEY_NUM2);
        assertEquals(4, list.selectedIndex);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        assertEquals(1, list.selectedIndex);
        final Vector before = list.entries;
        // The left soft key reloads: the list gets a new Vector, stays in mode -1 and returns to
        // page 0.
        press(LEFT_SOFT);
        waitFor(new Condition() { public boolean holds() { return list.entries != before; } });
        assertEquals(-1, list.mode);
        assertEquals(0, list.page);
        // The rows are expected to yield two icons keyed by clan name, one of them 12 pixels wide.
        waitFor(new Condition() { public boolean holds() { return ItemIcon.icons.size() == 2; } });
        assertEquals(12, ((javax.microedition.lcdui.Image) ItemIcon.icons.get("Bao Dem")).getWidth());
        // A list opened from home starts at its top.
        for (int i = 0; i < 4; i++)
            press(Canvas.KEY_NUM8);
        home();
        openList(2, "hunter", 0);
        assertEquals(0, list.scrollY);
    }

    @Test
    public void numberedPagesSearchAndInviteList() throws Exception
    {
        // Mode 1 orders the same players differently from the ranking and also pages after five.
        openList(5, "hunter", 1);
        assertEquals("hunter mai_anh tuan_kiet phuong longthanh", names());
        press(Canvas.KEY_NUM6);
        waitForPage(1);
        assertEquals("minh_chau", names());

        home();
        // Entry 7's dialog takes search text instead of a login name; each of the three expected
        // names contains an.
        openList(7, "AN", 5);
        assertEquals("mai_anh tuan_kiet longthanh", names());

        // The invite list is expected to show just the second logged-in player, so that player
        // connects first.
        OtherPlayer other = new OtherPlayer("phuong", server.getPort());
        home();
        openList(6, "hunter", 3);
        assertEquals("phuong", names());
        other.close();
    }

    @Test
    public void friendsAddByNameRefuseShortNamesAndRemove() throws Exception
    {
        openList(4, "hunter", 2);
        assertEquals("mai_anh tuan_kiet", names());
        // The left soft key opens the menu and fire picks its first item, adding a friend through
        // the input dialog.
        press(LEFT_SOFT);
        press(FIRE);
        assertSame(GameState.inputDialog, GameState.overlay);
        GameState.inputDialog.input.setText("abc");
        // A three-letter name is refused with an alert, which the next fire closes.
        press(FIRE);
        assertEquals(Texts.nameTooShortText(), shownText());
        press(FIRE);

        press(LEFT_SOFT);
        press(FIRE);
        GameState.inputDialog.input.setText("phuong");
        press(FIRE);
        // The add goes through the server, so the row count is polled.
        waitFor(new Condition() { public boolean holds() { return list.entries.size() == 3; } });
        assertNull(GameState.overlay);

        // Row 1, tuan_kiet, is selected; in the menu key 2 wraps up to the last item, which
        // removes that friend.
        press(Canvas.KEY_NUM8);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM2);
        press(FIRE);
        waitFor(new Condition() { public boolean holds() { return list.entries.size() == 2; } });
        assertNull(GameState.overlay);
        assertEquals("mai_anh phuong", names());
    }

    @Test
    public void aTapSelectsItsRowAfterADragWhoseReleaseTheMenuTook() throws Exception
    {
        openList(4, "hunter", 2);
        // The press starts a drag, and the menu opened by the left soft key takes its release; the
        // second left soft key is expected to close the menu.
        canvas.pointerPressed(20, 60);
        tick(1);
        press(LEFT_SOFT);
        assertSame(GameState.menu, GameState.overlay);
        canvas.pointerReleased(20, 60);
        tick(1);
        press(LEFT_SOFT);
        tick(1);
        // A tap far right of that drag's start is a tap, not a swipe.
        canvas.pointerPressed(GameState.width - 10, 100);
        canvas.pointerReleased(GameState.width - 10, 100);
        tick(1);
        // The tap at y 100 lands on row 1.
        assertEquals(1, list.selectedIndex);
    }

    @Test
    public void inviteAndPrivateMessageReachTheOtherPlayerThenMessagesWait() throws Exception
    {
        // The second player logs in before the list opens so the invite can reach it.
        OtherPlayer other = new OtherPlayer("mai_anh", server.getPort());
        openList(4, "hunter", 2);
        // Fire on row 0, mai_anh, sends an invite; the other player receives an INVITE packet
        // carrying the sender's name.
        press(FIRE);
        assertEquals(Texts.inviteSentText(), shownText());
        assertEquals("hunter", other.next(NetClient.INVITE).reader.readUTF());
        press(FIRE);

        // The menu's second item opens the input dialog for a private message; the CHAT packet
        // carries the sender, then the text.
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        GameState.inputDialog.input.setText("chao ban");
        press(FIRE);
        assertEquals(Texts.messageSentText(), shownText());
        Packet chat = other.next(NetClient.CHAT);
        assertEquals("hunter", chat.reader.readUTF());
        assertEquals("chao ban", chat.reader.readUTF());
        press(FIRE);

        // A second message before MESSAGE_WAIT ticks pass is refused with the cooldown alert;
        // after that many ticks the dialog opens again. home resets the cooldown, so each test
        // starts without one.
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        assertEquals(Texts.cooldownText(), shownText());
        press(FIRE);
        tick(NetClient.MESSAGE_WAIT);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        assertSame(GameState.inputDialog, GameState.overlay);
        other.close();
    }

    /** A second player logged in through the program's own NetSession. */
    static final class OtherPlayer implements NetHandler
    {

        /**
         * Its own session, separate from the program's, so this player has its own connection and
         * callbacks.
         */
        private final NetSession session = new NetSession(this);
        /**
         * Filled by onMessage and consumed by next in arrival order.
         */
        private final Vector packets = new Vector();
        private final String name;

        OtherPlayer(String name, int port) throws Exception
        {
            this.name = name;
            session.connect("socket://127.0.0.1:" + port);
            // Blocks until the server's LOGIN reply, so the server knows this player once the
            // constructor returns.
            next(NetClient.LOGIN);
        }

        public void onConnectOK()
        {
            // Sent as soon as the connection is made; the name is its only field.
            Packet login = new Packet(NetClient.LOGIN);
            try
            {
                login.out.writeUTF(name);
            }
            catch (IOException ignored) { }
            session.send(login);
        }

        public void onMessage(Packet packet)
        {
            // Called for every packet the session receives; next filters them later.
            packets.addElement(packet);
        }

        public void onConnectionFail()
        {
        }

        public void onDisconnected()
        {
        }

        /** Waits for the next packet of the command, dropping others. */
        Packet next(final int command) throws Exception
        {
            // Each poll drops leading packets of other commands, so they are lost to later next
            // calls; the wait fails after waitFor's ten seconds.
            waitFor(new Condition() { public boolean holds() {
                while (packets.size() > 0 && ((Packet) packets.elementAt(0)).command != command)
                    packets.removeElementAt(0);
                return packets.size() > 0;
            } });
            Packet packet = (Packet) packets.elementAt(0);
            packets.removeElementAt(0);
            assertNotNull(packet);
            return packet;
        }

        void close()
        {
            session.close();
        }
    }
}
