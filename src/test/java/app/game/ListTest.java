/*
 * Runs the player list screens against the server: ranking, honour ranking, numbered pages,
 * search, invite list and friends, each reached from a different home entry and told apart by the
 * list's mode. Tests check the order of names the server returned, paging by key and swipe,
 * selection by key and tap, and adding and removing friends. They also check the invite and
 * private message a second connected player receives. OtherPlayer logs a separate client in so the
 * server has someone to forward packets to, and helpers wait on the list's page or items because
 * replies are handled on the network thread.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ListTest extends ServerTest
{

    /**
     * The list screen opened by openList, read by the other helpers.
     */
    private PlayerListScreen list;

    private void openList(int entry, String name, final int mode) throws Exception
    {
        openEntry(entry, name);
        // Both the screen type and the mode must match, since different entries open lists of
        // different modes; the tick after lets the screen update before checks.
        waitFor(new Condition() { public boolean holds() { return GameContext.currentScreen instanceof PlayerListScreen && ((PlayerListScreen) GameContext.currentScreen).mode == mode; } });
        list = (PlayerListScreen) GameContext.currentScreen;
        tick(1);
    }

    /**
     * Joins the item names with single spaces so a whole page is compared in one assertion.
     */
    private String names()
    {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < list.items.size(); i++)
            names.append(i == 0 ? "" : " ").append(((PlayerEntry) list.items.elementAt(i)).name);
        return names.toString();
    }

    private void waitForPage(final int page) throws Exception
    {
        // The page changes when the server's next page is handled; the tick after lets the screen
        // update with it.
        waitFor(new Condition() { public boolean holds() { return list.page == page; } });
        tick(1);
    }

    @Test
    public void rankingIsOrderedAndPagesWithKeysAndSwipe() throws Exception
    {
        openList(2, "hunter", 0);
        assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
        // Ranks count from 1: the fourth row has rank 4, and the single row of page 1 has rank 6,
        // following the five of page 0.
        assertEquals(4, ((PlayerEntry) list.items.elementAt(3)).rank);
        assertEquals("Trang 1", list.title);
        press(Canvas.KEY_NUM6);
        waitForPage(1);
        assertEquals("minh_chau", names());
        assertEquals(6, ((PlayerEntry) list.items.elementAt(0)).rank);
        // A swipe from x 150 to 20 over one tick goes from page 1 back to page 0.
        drag(150, 100, 20, 100, 1);
        waitForPage(0);
        press(RIGHT_SOFT);
        assertSame(Manager.currentScreen, GameContext.currentScreen);
    }

    @Test
    public void honourRankingSelectionTapReloadAndAvatarsPerRow() throws Exception
    {
        // The avatar cache is cleared so the entry under key 1 can only come from this test's
        // reload.
        LabelDrawer.avatars.clear();
        openList(3, "hunter", -1);
        assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
        // Up from the first row wraps to the last, index 4 of five rows; two steps down then go 4,
        // 0, 1.
        press(Canvas.KEY_NUM2);
        assertEquals(4, list.selectedIndex);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        assertEquals(1, list.selectedIndex);
        // With 40-pixel rows below two header heights, y = 2 * header + 80 + 5 lies 5 pixels into
        // the third row, index 2.
        canvas.pointerPressed(60, 2 * BaseScreen2.headerHeight + 2 * 40 + 5);
        canvas.pointerReleased(60, 2 * BaseScreen2.headerHeight + 2 * 40 + 5);
        tick(1);
        assertEquals(2, list.selectedIndex);
        // Keeping the old Vector lets the test see the reload, which replaces the items vector
        // while the mode stays -1.
        final Vector before = list.items;
        press(LEFT_SOFT);
        waitFor(new Condition() { public boolean holds() { return list.items != before; } });
        assertEquals(-1, list.mode);
        // The reload also fills two avatar values under key 1, 101 and 205.
        waitFor(new Condition() { public boolean holds() { return ((short[]) LabelDrawer.avatars.get(new Integer(1))).length == 2; } });
        short[] worn = (short[]) LabelDrawer.avatars.get(new Integer(1));
        assertEquals(101, worn[0]);
        assertEquals(205, worn[1]);
        // A list opened from home starts at its top.
        for (int i = 0; i < 4; i++)
            press(Canvas.KEY_NUM8);
        home();
        openList(2, "hunter", 0);
        assertEquals(0, list.scrollTarget);
    }

    @Test
    public void numberedPagesSearchAndInviteList() throws Exception
    {
        // Mode 1 lists the same five names as the ranking in a different order, and page 1 holds
        // the sixth.
        openList(5, "hunter", 1);
        assertEquals("hunter mai_anh tuan_kiet phuong longthanh", names());
        press(Canvas.KEY_NUM6);
        waitForPage(1);
        assertEquals("minh_chau", names());
        press(RIGHT_SOFT);

        home();
        // The search entry's prompt takes the query instead of a login name, and the three names
        // returned all contain the query's letters in lower case.
        openList(7, "AN", 5);
        assertEquals("mai_anh tuan_kiet longthanh", names());
        press(RIGHT_SOFT);

        // A second player is connected first, so the invite list, mode 3, holds exactly that
        // player.
        OtherPlayer other = new OtherPlayer("phuong", server.getPort());
        home();
        openList(6, "hunter", 3);
        assertEquals("phuong", names());
        other.close();
    }

    @Test
    public void friendsAddByNameRemoveAndRefuseShortNames() throws Exception
    {
        openList(4, "hunter", 2);
        assertEquals("mai_anh tuan_kiet", names());
        // After the menu that a tap on its soft key opened, a tap on a row selects the row.
        drag(5, GameContext.height - 5, 5, GameContext.height - 5, 0);
        // Right soft closes the menu the tap opened.
        press(RIGHT_SOFT);
        tick(1);
        // A tap 45 pixels below two header heights lands in the second row, index 1.
        drag(60, 2 * BaseScreen2.headerHeight + 45, 60, 2 * BaseScreen2.headerHeight + 45, 0);
        assertEquals(1, list.selectedIndex);
        // Left soft and FIRE pick the first menu row, which opens the name prompt.
        press(LEFT_SOFT);
        press(FIRE);
        assertSame(Manager.inputDialog, Manager.currentDialog);
        // A three-letter name is refused with the too-short text, and FIRE closes that message.
        Manager.inputDialog.input.setText("abc");
        press(FIRE);
        assertEquals(Strings.nameTooShortText(), shownText());
        press(FIRE);

        press(LEFT_SOFT);
        press(FIRE);
        Manager.inputDialog.input.setText("phuong");
        press(FIRE);
        // Adding goes through the server, so the test waits for the list to grow to three, with
        // the new friend last.
        waitFor(new Condition() { public boolean holds() { return list.items.size() == 3; } });
        assertNull(Manager.currentDialog);
        assertEquals("mai_anh tuan_kiet phuong", names());

        // One step down selects the second row, and the third menu row removes it, leaving the
        // first row and the new friend.
        press(Canvas.KEY_NUM8);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        waitFor(new Condition() { public boolean holds() { return list.items.size() == 2; } });
        assertNull(Manager.currentDialog);
        assertEquals("mai_anh phuong", names());
    }

    @Test
    public void inviteAndPrivateMessageReachTheOtherPlayerThenMessagesWait() throws Exception
    {
        OtherPlayer other = new OtherPlayer("mai_anh", server.getPort());
        openList(4, "hunter", 2);
        // On a friend row the center command is invite; FIRE sends it, and the other player
        // receives an INVITE packet whose first string is the sender's name.
        assertEquals(Strings.inviteLabel(), list.centerCommand.label);
        press(FIRE);
        assertEquals(Strings.inviteSentText(), shownText());
        assertEquals("hunter", other.next(NetworkSession.INVITE).reader.readUTF());
        press(FIRE);

        // The second menu row opens the message prompt, and the CHAT packet carries the sender's
        // name, then the text.
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        Manager.inputDialog.input.setText("chao ban");
        press(FIRE);
        assertEquals(Strings.messageSentText(), shownText());
        Packet chat = other.next(NetworkSession.CHAT);
        assertEquals("hunter", chat.reader.readUTF());
        assertEquals("chao ban", chat.reader.readUTF());
        press(FIRE);

        // A second message right away is refused with the cooldown text; after MESSAGE_WAIT ticks
        // the prompt opens again.
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        assertEquals(Strings.messageCooldownText(), shownText());
        press(FIRE);
        tick(NetworkSession.MESSAGE_WAIT);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        assertSame(Manager.inputDialog, Manager.currentDialog);
        other.close();
    }

    /** A second player logged in through the program's own SocketClient. */
    static final class OtherPlayer implements ConnectionListener
    {

        private final SocketClient client = new SocketClient(this);
        /**
         * Packets received and not yet taken; onMessage adds on the client's thread while next
         * removes on the test's thread, and Vector's methods are synchronized.
         */
        private final Vector packets = new Vector();
        private final String name;

        OtherPlayer(String name, int port) throws Exception
        {
            this.name = name;
            client.connect("socket://127.0.0.1:" + port);
            // The constructor blocks until the server answers the login, so the player is online
            // before the test goes on.
            next(NetworkSession.LOGIN);
        }

        /**
         * Sends the login with this player's name once the socket is open.
         */
        public void onConnected()
        {
            Packet login = new Packet(NetworkSession.LOGIN);
            try
            {
                login.data.writeUTF(name);
            }
            catch (IOException ignored) { }
            client.send(login);
        }

        public void onMessage(Packet packet)
        {
            packets.addElement(packet);
        }

        public void onConnectFailed()
        {
        }

        public void onDisconnected()
        {
        }

        /** Waits for the next packet of the command, dropping others. */
        Packet next(final int command) throws Exception
        {
            // Gives up through waitFor's 10-second limit if no packet with the command arrives.
            waitFor(new Condition() { public boolean holds() {
                while (packets.size() > 0 && ((Packet) packets.elementAt(0)).command != command)
                    packets.removeElementAt(0);
                return packets.size() > 0;
            } });
            Packet packet = (Packet) packets.elementAt(0);
            packets.removeElementAt(0);
            return packet;
        }

        void close()
        {
            client.close();
        }
    }
}
