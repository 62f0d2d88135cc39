/*
 * Checks the player lists against the test server. openList opens a home-screen entry and waits
 * until the list screen is in the expected mode: 0 for ranking, -1 for honour ranking, 1 for
 * players, 2 for friends, 3 for invites and 5 for search. Each test then checks the row names,
 * selection, paging, commands and what reaches the server. OtherPlayer logs a second player in
 * over the program's own Service, so the tests can see invites and chat arriving and fill the
 * invite list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import coreLG.ItemData;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ListTest extends ServerTest {

    private PlayerListScreen list;

    private void openList(int entry, String name, final int mode) throws Exception {
        openEntry(entry, name);
        // The mode is waited on as well, because a list screen from an earlier list may still be
        // showing.
        waitFor(new Condition() { public boolean holds() { return GameState.screen instanceof PlayerListScreen && ((PlayerListScreen) GameState.screen).mode == mode; } });
        waitForScreen(PlayerListScreen.class);
        list = (PlayerListScreen) GameState.screen;
    }

    private String names() {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < list.items.size(); i++) {
            // The names come out space-separated in row order, which lets a whole page be checked
            // with one string.
            names.append(i == 0 ? "" : " ").append(((ItemData) list.items.elementAt(i)).name);
        }
        return names.toString();
    }

    private void waitForPage(final int page) throws Exception {
        waitFor(new Condition() { public boolean holds() { return list.page == page; } });
        // The extra tick lets the new page be laid out and painted before any assertion.
        tick(1);
    }

    @Test
    public void rankingPagesWithKeysAndSwipeButNotBeforeTheFirstPage() throws Exception {
        openList(2, "hunter", 0);
        assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
        assertEquals(4, ((ItemData) list.items.elementAt(3)).rank);
        // The page label is one-based: page 0 shows "Trang 1".
        assertEquals("Trang 1", list.text);
        press(Canvas.KEY_NUM6);
        waitForPage(1);
        assertEquals("minh_chau", names());
        // A drag from x 100 to x 20 over two ticks is a swipe, and here it goes from page 1 back
        // to page 0.
        canvas.pointerPressed(100, 100);
        canvas.pointerDragged(90, 100);
        tick(1);
        canvas.pointerDragged(20, 100);
        canvas.pointerReleased(20, 100);
        tick(1);
        waitForPage(0);
        // A click, press and release in one tick, selects the third row; it does not page.
        canvas.pointerPressed(160, 140);
        canvas.pointerReleased(160, 140);
        tick(1);
        assertEquals(2, list.selectedIndex);
        // On page 0, the key for the page before is ignored: after waiting, the label still shows
        // the first page.
        press(Canvas.KEY_NUM4);
        Thread.sleep(200);
        tick(1);
        assertEquals("Trang 1", list.text);
        // Fire on the list leaves it for the home screen.
        press(FIRE);
        assertSame(GameMIDlet.mainScreen, GameState.screen);
    }

    @Test
    public void honourRankingSelectsReloadsAndAsksEachRowsAvatar() throws Exception {
        Avatar.worn.clear();
        openList(3, "hunter", -1);
        assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
        // Up from the first row wraps to the last one, which is index 4 of the five rows.
        press(Canvas.KEY_NUM2);
        assertEquals(4, list.selectedIndex);
        // Two downs from the last row wrap to row 0 and then go to row 1.
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        assertEquals(1, list.selectedIndex);
        final Vector before = list.items;
        // The left soft key reloads the list: a new Vector replaces the old one, and the mode
        // stays -1.
        press(LEFT_SOFT);
        waitFor(new Condition() { public boolean holds() { return list.items != before; } });
        assertEquals(-1, list.mode);
        // Reloading asks for the avatar of every row, so five entries arrive. The row with id 1
        // wears two parts, and the second one is 205.
        waitFor(new Condition() { public boolean holds() { return Avatar.worn.size() == 5; } });
        short[] worn = (short[]) Avatar.worn.get(new Integer(1));
        assertEquals(2, worn.length);
        assertEquals(205, worn[1]);
        // A list opened from home starts at its top.
        for (int i = 0; i < 4; i++) {
            press(Canvas.KEY_NUM8);
        }
        home();
        openList(2, "hunter", 0);
        assertEquals(0, list.scrollY);
    }

    @Test
    public void playerPagesSearchAndInviteList() throws Exception {
        openList(5, "hunter", 1);
        assertEquals("hunter mai_anh tuan_kiet phuong longthanh", names());
        press(Canvas.KEY_NUM6);
        waitForPage(1);
        assertEquals("minh_chau", names());
        press(FIRE);

        home();
        // The search for "AN" finds the three names that contain "an", so the match ignores case.
        openList(7, "AN", 5);
        assertEquals("mai_anh tuan_kiet longthanh", names());
        press(FIRE);

        OtherPlayer other = new OtherPlayer("phuong", server.getPort());
        home();
        // The invite list shows only the player logged in through OtherPlayer.
        openList(6, "hunter", 3);
        assertEquals("phuong", names());
        other.connection.close();
    }

    @Test
    public void friendsAddByNameRefuseShortNamesAndRemove() throws Exception {
        openList(4, "hunter", 2);
        assertEquals("mai_anh tuan_kiet", names());
        // The left soft key opens the menu, and fire on its first row opens the name input.
        press(LEFT_SOFT);
        press(FIRE);
        assertSame(GameMIDlet.inputDialog, GameMIDlet.currentDialog);
        // A three-letter name is refused with a message, and fire closes that message.
        GameMIDlet.inputDialog.textField.setText("abc");
        press(FIRE);
        assertEquals(Texts.nameTooShort(), shownText());
        press(FIRE);

        press(LEFT_SOFT);
        press(FIRE);
        GameMIDlet.inputDialog.textField.setText("phuong");
        press(FIRE);
        // The added friend goes to the end of the list, and the input dialog is closed.
        waitFor(new Condition() { public boolean holds() { return list.items.size() == 3; } });
        assertNull(GameMIDlet.currentDialog);
        assertEquals("mai_anh tuan_kiet phuong", names());

        // This selects the second row, tuan_kiet; the third menu row then removes the selected
        // friend.
        press(Canvas.KEY_NUM8);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        waitFor(new Condition() { public boolean holds() { return list.items.size() == 2; } });
        assertEquals("mai_anh phuong", names());
    }

    @Test
    public void inviteAndPrivateMessageReachTheOtherPlayerThenMessagesWait() throws Exception {
        OtherPlayer other = new OtherPlayer("mai_anh", server.getPort());
        openList(4, "hunter", 2);
        // On the friends list the right soft key is the invite command.
        assertEquals(Texts.invite(), list.rightCommand.name);
        press(RIGHT_SOFT);
        assertEquals(Texts.inviteSent(), shownText());
        // The invite packet reaches the other player, and it starts with the name of the player
        // who sent it.
        assertEquals("hunter", other.next(Service.INVITE).reader.readUTF());
        press(FIRE);

        // The second menu row opens the message input for the selected friend, mai_anh.
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        GameMIDlet.inputDialog.textField.setText("chao ban");
        press(FIRE);
        assertEquals(Texts.messageSent(), shownText());
        Packet chat = other.next(Service.CHAT);
        assertEquals("hunter", chat.reader.readUTF());
        assertEquals("chao ban", chat.reader.readUTF());
        press(FIRE);

        // Action 6 opens a message. Asked again before Service.CHAT_DELAY ticks have passed, it
        // shows the wait text instead.
        list.handleCommand(6, null);
        assertEquals(Texts.waitToSend(), shownText());
        press(FIRE);
        tick(Service.CHAT_DELAY);
        // After the delay the same action opens the input dialog again.
        list.handleCommand(6, null);
        assertSame(GameMIDlet.inputDialog, GameMIDlet.currentDialog);
        other.connection.close();
    }

    /** A second player logged in through the program's own Service and NetClient. */
    static final class OtherPlayer extends Service {

        private final Vector packets = new Vector();

        /**
         * The connection goes to the local test server, and the constructor waits for its LOGIN
         * reply before returning.
         */
        OtherPlayer(String name, int port) throws Exception {
            loginName = name;
            connection.connect("socket://127.0.0.1:" + port);
            next(LOGIN);
        }

        /**
         * Packets are called in from the connection while the test thread reads them; Vector's
         * methods are synchronized.
         */
        public void handle(Packet packet) {
            packets.addElement(packet);
        }

        /** Waits for the next packet of the command, dropping others. */
        Packet next(final int command) throws Exception {
            waitFor(new Condition() { public boolean holds() {
                // Packets of other commands that come first are dropped. The matching packet is
                // left in place, so asking for the same command again returns the same packet.
                while (packets.size() > 0 && ((Packet) packets.elementAt(0)).command != command) {
                    packets.removeElementAt(0);
                }
                return packets.size() > 0;
            } });
            return (Packet) packets.elementAt(0);
        }
    }
}
