/*
 * Runs the game3 list screens against the test server: rankings, numbered pages, search, the
 * invite list and friends, with a second client logged in where another player must be present.
 * Each test opens a home entry, waits until a ListScreen in the expected mode is current with no
 * loading dialog, and reads the rows back as a space-joined string of names. OtherPlayer connects
 * through the program's own connection code and queues every packet it receives, so tests can
 * check what arrives and in what order.
 */
package app.game3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.Vector;

import org.junit.Test;

public class ListTest extends ServerTest {
    private ListScreen list;

    private void openList(int entry, final int mode) throws Exception {
        openEntry(entry);
        waitForMode(mode);
    }

    private void waitForMode(final int mode) throws Exception {
        // The screen counts as loaded only when it is a ListScreen in the wanted mode and no
        // dialog such as a loading box is still open. The extra update runs once before the test
        // reads the list.
        waitFor(new Condition() { public boolean holds() { return Game.currentScreen instanceof ListScreen && ((ListScreen) Game.currentScreen).mode == mode && Game.currentDialog == null; } });
        list = (ListScreen) Game.currentScreen;
        tick(1);
    }

    private void waitForPage(final int page) throws Exception {
        waitFor(new Condition() { public boolean holds() { return list.page == page && Game.currentDialog == null; } });
        tick(1);
    }

    private String names() {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < list.entries.size(); i++)
            names.append(i == 0 ? "" : " ").append(((PlayerEntry) list.entries.elementAt(i)).name);
        return names.toString();
    }

    @Test
    public void rankingIsOrderedAndPagesWithKeysAndSwipeButNotBeforeTheFirstPage() throws Exception {
        openList(2, 0);
        assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
        // Positions count from 1, so the fourth row holds position 4, and the title numbers pages
        // from 1 as well.
        assertEquals(4, ((PlayerEntry) list.entries.elementAt(3)).position);
        assertEquals("Trang 1", list.title);
        press(RIGHT);
        waitForPage(1);
        assertEquals("minh_chau", names());
        canvas.pointerPressed(100, 100);
        tick(1);
        // A drag from x 100 to x 20 turns back to page 0.
        canvas.pointerDragged(20, 100);
        tick(1);
        canvas.pointerReleased(20, 100);
        tick(1);
        waitForPage(0);
        press(LEFT);
        // Left on the first page must not load another page; the 200 ms sleep gives any reply time
        // to arrive before the page is checked.
        Thread.sleep(200);
        tick(1);
        assertEquals(0, list.page);
        press(RIGHT_SOFT);
        assertSame(Game.mainMenu, Game.currentScreen);
    }

    @Test
    public void honourRankingSelectsWrappingReloadsAndDrawsEachRowsAvatar() throws Exception {
        openList(3, -1);
        assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
        // Selection wraps: up from the first of five rows goes to index 4, and two downs from
        // there reach 0 and then 1.
        press(UP);
        assertEquals(4, list.selectedIndex);
        press(DOWN);
        press(DOWN);
        assertEquals(1, list.selectedIndex);
        final Vector before = list.entries;
        press(LEFT_SOFT);
        // A reload is detected by the entries vector being replaced, not by its contents changing.
        // Avatars are filled in later, so the test polls until every row has an image.
        waitFor(new Condition() { public boolean holds() { return list.entries != before; } });
        waitFor(new Condition() { public boolean holds() {
            for (int i = 0; i < list.entries.size(); i++)
                if (((PlayerEntry) list.entries.elementAt(i)).avatar.image == null)
                    return false;
            return true;
        } });
        // A list opened from home starts at its top.
        for (int i = 0; i < 4; i++)
            press(DOWN);
        home();
        openList(2, 0);
        assertEquals(0, list.scrollPos);
    }

    @Test
    public void numberedPagesSearchAndInviteList() throws Exception {
        openList(5, 1);
        assertEquals("hunter mai_anh tuan_kiet phuong longthanh", names());
        press(RIGHT);
        waitForPage(1);
        assertEquals("minh_chau", names());
        // On this list the title shows page 1 as "Trang 2".
        assertEquals("Trang 2", list.title);
        press(RIGHT_SOFT);

        press(DOWN);
        press(DOWN);
        press(FIRE);
        // The search text is sent as typed; the server answers with a mode-5 list of three rows.
        Game.inputDialog.input.setText("AN");
        press(FIRE);
        waitForMode(5);
        assertEquals("mai_anh tuan_kiet longthanh", names());
        press(RIGHT_SOFT);

        OtherPlayer other = new OtherPlayer("phuong", server.getPort());
        press(UP);
        press(FIRE);
        // With the second client connected, the mode-3 list holds just that player.
        waitForMode(3);
        assertEquals("phuong", names());
        other.close();
    }

    @Test
    public void friendsAddByNameRefuseShortNamesAndRemove() throws Exception {
        openList(4, 2);
        assertEquals("mai_anh tuan_kiet", names());
        press(LEFT_SOFT);
        press(FIRE);
        assertSame(Game.inputDialog, Game.currentDialog);
        Game.inputDialog.input.setText("abc");
        press(FIRE);
        // A three-letter name is refused locally with the too-short message, and FIRE closes it.
        assertEquals(Texts.nameTooShortText(), shownText());
        press(FIRE);

        press(LEFT_SOFT);
        press(FIRE);
        Game.inputDialog.input.setText("phuong");
        press(FIRE);
        // An added friend is appended as the last row.
        waitFor(new Condition() { public boolean holds() { return list.entries.size() == 3 && Game.currentDialog == null; } });
        assertEquals("mai_anh tuan_kiet phuong", names());

        press(DOWN);
        press(LEFT_SOFT);
        // With the second row selected, the third item of the left-soft menu removes it.
        press(DOWN);
        press(DOWN);
        press(FIRE);
        waitFor(new Condition() { public boolean holds() { return list.entries.size() == 2 && Game.currentDialog == null; } });
        assertEquals("mai_anh phuong", names());
    }

    @Test
    public void inviteAndPrivateMessageReachTheOtherPlayerAndTheNextMessageWaits() throws Exception {
        OtherPlayer other = new OtherPlayer("mai_anh", server.getPort());
        openList(4, 2);
        // The second player must be logged in before the list opens, because the invite packet is
        // read from its queue.
        assertEquals(Texts.inviteLabel(), list.centerCommand.label);
        press(FIRE);
        assertEquals(Texts.inviteSentText(), shownText());
        // The invite carries the sender's name as its first string; a chat carries the sender and
        // then the text.
        assertEquals("hunter", other.next(NetworkManager.INVITE).reader.readUTF());
        press(FIRE);

        press(LEFT_SOFT);
        press(DOWN);
        press(FIRE);
        Game.inputDialog.input.setText("chao ban");
        press(FIRE);
        assertEquals(Texts.messageSentText(), shownText());
        Packet chat = other.next(NetworkManager.CHAT);
        assertEquals("hunter", chat.reader.readUTF());
        assertEquals("chao ban", chat.reader.readUTF());
        press(FIRE);

        press(LEFT_SOFT);
        press(DOWN);
        press(FIRE);
        // A second message sent too soon shows the cooldown box; the wait is counted in updates,
        // so MESSAGE_WAIT updates later the prompt opens again.
        assertEquals(Texts.messageCooldownText(), shownText());
        press(FIRE);
        tick(NetworkManager.MESSAGE_WAIT);
        press(LEFT_SOFT);
        press(DOWN);
        press(FIRE);
        assertSame(Game.inputDialog, Game.currentDialog);
        other.close();
    }

    /** A second player logged in through the program's own Connection2. */
    static final class OtherPlayer implements Channel {
        /**
         * The connection calls back into this object, so it is created with this as its Channel.
         */
        private final Connection2 connection = new Connection2(this);
        private final Vector packets = new Vector();
        private final String name;

        OtherPlayer(String name, int port) throws Exception {
            this.name = name;
            connection.connect("socket://127.0.0.1:" + port);
            // The constructor returns only after the server's LOGIN reply, so a new OtherPlayer is
            // already logged in.
            next(NetworkManager.LOGIN);
        }

        public void onConnected() {
            // Once the socket is up, the first packet sent logs in under the given name.
            Packet login = new Packet(NetworkManager.LOGIN);
            try {
                login.out.writeUTF(name);
            } catch (IOException ignored) { }
            connection.send(login);
        }

        public void onPacket(Packet packet) {
            // Packets are added from the connection's side and removed by next on the test thread;
            // Vector's synchronised methods keep each single call consistent.
            packets.addElement(packet);
        }

        public void onConnectFailed() {
        }

        public void onDisconnected() {
        }

        /** Waits for the next packet of the command, dropping others. */
        Packet next(final int command) throws Exception {
            waitFor(new Condition() { public boolean holds() {
                // Packets ahead of the wanted command are discarded for good, so a later next
                // cannot see them. waitFor gives up with an AssertionError after ten seconds.
                while (packets.size() > 0 && ((Packet) packets.elementAt(0)).command != command)
                    packets.removeElementAt(0);
                return packets.size() > 0;
            } });
            Packet packet = (Packet) packets.elementAt(0);
            packets.removeElementAt(0);
            return packet;
        }

        void close() {
            connection.close();
        }
    }
}
