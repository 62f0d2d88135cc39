/*
 * Runs the list screens against the server's data. openList opens a home entry, logged in as a
 * name, and waits for an InviteListScreen in a given mode; names() joins the row names. The tests
 * page with keys and swipes, select rows by key and by tap, and reload. They also add and remove
 * friends through the menu and input prompt, and search by name. A second NetClient, OtherPlayer,
 * logs in on the same server so invites and chat can be read off its packet queue.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ListTest extends ServerTest
{

    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /**
     * The screen found by the last openList.
     */
    private InviteListScreen list;

    private void openList(int entry, String name, final int mode) throws Exception
    {
        openEntry(entry, name);
        // Waiting on the mode as well as the type keeps a list left over from before from passing
        // as the new one.
        waitFor(new Condition() { public boolean holds() { return GameContext.currentScreen instanceof InviteListScreen && ((InviteListScreen) GameContext.currentScreen).mode == mode; } });
        list = (InviteListScreen) GameContext.currentScreen;
        // One tick lets the new list update before the asserts read it.
        tick(1);
    }

    private String names()
    {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < list.entries.size(); i++)
            names.append(i == 0 ? "" : " ").append(((PlayerStats) list.entries.elementAt(i)).name);
        return names.toString();
    }

    private void waitForPage(final int page) throws Exception
    {
        // The page number changes when the server answers, so it is polled and then followed by a
        // tick.
        waitFor(new Condition() { public boolean holds() { return list.page == page; } });
        tick(1);
    }

    @Test
    public void rankingIsOrderedAndPagesWithKeysAndSwipe() throws Exception
    {
        // Entry 2 with mode 0 is the ranking. Page 1 holds five names with hunter fourth at rank
        // 4, and KEY_NUM6 loads the next page, which holds only minh_chau at rank 6.
        openList(2, "hunter", 0);
        assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
        assertEquals(4, ((PlayerStats) list.entries.elementAt(3)).rank);
        assertEquals("Trang 1", list.title);
        press(Canvas.KEY_NUM6);
        waitForPage(1);
        assertEquals("minh_chau", names());
        assertEquals(6, ((PlayerStats) list.entries.elementAt(0)).rank);
        // A press at x 100, dragged 80 px to the left over two ticks and released, is expected to
        // bring back page 0.
        canvas.pointerPressed(100, 100);
        canvas.pointerDragged(90, 100);
        tick(1);
        canvas.pointerDragged(20, 100);
        tick(1);
        canvas.pointerReleased(20, 100);
        tick(1);
        waitForPage(0);
        // A click in one tick selects the third row, not the next page.
        canvas.pointerPressed(160, 140);
        canvas.pointerReleased(160, 140);
        tick(1);
        assertEquals(2, list.selectedIndex);
        // KEY_NUM4 on page 0 has no earlier page. The 200 ms pause gives any request time to land,
        // so page still being 0 shows none took effect.
        press(Canvas.KEY_NUM4);
        Thread.sleep(200);
        tick(1);
        assertEquals(0, list.page);
        // A held tap on the middle soft key opens the message prompt, which takes its release;
        // after the prompt a tap far from that key selects a row.
        canvas.pointerPressed(MainCanvas.screenWidth / 2, MainCanvas.screenHeight - 5);
        tick(1);
        canvas.pointerReleased(MainCanvas.screenWidth / 2, MainCanvas.screenHeight - 5);
        tick(1);
        // The left soft key closes the message prompt opened by the held tap.
        press(LEFT_SOFT);
        tick(1);
        canvas.pointerPressed(160, 100);
        tick(1);
        canvas.pointerReleased(160, 100);
        tick(1);
        assertEquals(1, list.selectedIndex);
        // The right soft key leaves the list for the main screen.
        press(RIGHT_SOFT);
        assertSame(GameContext.mainScreen, GameContext.currentScreen);
    }

    @Test
    public void honourRankingSelectionReloadAndEquipmentPerRow() throws Exception
    {
        // Entry 3 with mode -1 shows the same order. KEY_NUM2 from row 0 wraps to the last row, 4,
        // and two KEY_NUM8 presses wrap through 0 to 1.
        openList(3, "hunter", -1);
        assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
        press(Canvas.KEY_NUM2);
        assertEquals(4, list.selectedIndex);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        assertEquals(1, list.selectedIndex);
        final Vector before = list.entries;
        // The left soft key reloads the list. A new entries Vector, rather than a changed old one,
        // marks the reply, and the page resets to 0 in mode -1.
        press(LEFT_SOFT);
        waitFor(new Condition() { public boolean holds() { return list.entries != before; } });
        assertEquals(0, list.page);
        assertEquals(-1, list.mode);
        // Equipment arrives after the rows, so the fourth row is polled until its items are
        // filled, expected as 101 and 205.
        waitFor(new Condition() { public boolean holds() { return ((PlayerStats) list.entries.elementAt(3)).equipment.items != null; } });
        short[] worn = ((PlayerStats) list.entries.elementAt(3)).equipment.items;
        assertEquals(2, worn.length);
        assertEquals(101, worn[0]);
        assertEquals(205, worn[1]);
        // A list opened from home starts at its top.
        for (int i = 0; i < 4; i++)
            press(Canvas.KEY_NUM8);
        home();
        openList(2, "hunter", 0);
        assertEquals(0, list.scrollOffset);
    }

    @Test
    public void numberedPagesSearchAndInviteList() throws Exception
    {
        // Entry 5 with mode 1 lists hunter first and has a second page holding minh_chau.
        openList(5, "hunter", 1);
        assertEquals("hunter mai_anh tuan_kiet phuong longthanh", names());
        press(Canvas.KEY_NUM6);
        waitForPage(1);
        assertEquals("minh_chau", names());
        press(RIGHT_SOFT);

        // A fresh home screen puts the selection back on entry 0, which openEntry needs because it
        // counts KEY_NUM8 presses from the top.
        GameContext.mainScreen = new MainScreen();
        GameContext.mainScreen.show();
        // The search for "AN" with mode 5 returns the three names that hold "an" in either case.
        openList(7, "AN", 5);
        assertEquals("mai_anh tuan_kiet longthanh", names());
        press(RIGHT_SOFT);

        // With phuong logged in as a second client, entry 6 with mode 3 lists only phuong.
        OtherPlayer other = new OtherPlayer("phuong", server.getPort());
        GameContext.mainScreen = new MainScreen();
        GameContext.mainScreen.show();
        openList(6, "hunter", 3);
        assertEquals("phuong", names());
        other.close();
    }

    @Test
    public void friendsAddByNameRemoveAndRefuseShortNames() throws Exception
    {
        // Entry 4 with mode 2 is the friend list. The left soft key and fire open the name prompt,
        // a three-letter name gets the too-short message, and fire closes that message.
        openList(4, "hunter", 2);
        assertEquals("mai_anh tuan_kiet", names());
        press(LEFT_SOFT);
        press(FIRE);
        assertSame(GameContext.inputDialog, GameContext.activeDialog);
        GameContext.inputDialog.field.setText("abc");
        press(FIRE);
        assertEquals(Strings.nameTooShortText(), shownText());
        press(FIRE);

        press(LEFT_SOFT);
        press(FIRE);
        GameContext.inputDialog.field.setText("phuong");
        press(FIRE);
        // A valid name is added at the end once the server replies, which is why the size is
        // polled.
        waitFor(new Condition() { public boolean holds() { return list.entries.size() == 3; } });
        assertNull(GameContext.activeDialog);
        assertEquals("mai_anh tuan_kiet phuong", names());

        // The selection goes down to tuan_kiet (row 1). The menu's third row, reached by two
        // KEY_NUM8 presses, removes that friend.
        press(Canvas.KEY_NUM8);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        waitFor(new Condition() { public boolean holds() { return list.entries.size() == 2; } });
        assertNull(GameContext.activeDialog);
        assertEquals("mai_anh phuong", names());
    }

    @Test
    public void inviteAndPrivateMessageReachTheOtherPlayer() throws Exception
    {
        OtherPlayer other = new OtherPlayer("mai_anh", server.getPort());
        openList(4, "hunter", 2);
        // The friend list's centre command is the invite, so fire invites the selected row,
        // mai_anh.
        assertEquals(Strings.inviteLabel(), list.centerCommand.label);
        press(FIRE);
        assertEquals(Strings.inviteSentText(), shownText());
        // The invited client's INVITE packet carries the inviter's name.
        assertEquals("hunter", other.next(NetworkManager.INVITE).reader.readUTF());
        press(FIRE);

        // The menu's second row opens the message prompt. The CHAT packet then carries the
        // sender's name and the text, in that order.
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        GameContext.inputDialog.field.setText("chao ban");
        press(FIRE);
        assertEquals(Strings.messageSentText(), shownText());
        Packet chat = other.next(NetworkManager.CHAT);
        assertEquals("hunter", chat.reader.readUTF());
        assertEquals("chao ban", chat.reader.readUTF());
        other.close();
    }

    /** A second player logged in through the program's own NetClient. */
    static final class OtherPlayer implements Session
    {

        /**
         * The client gets this object as its Session, so packets it reads come back through
         * handlePacket.
         */
        private final NetClient client = new NetClient(this);
        /**
         * Vector's methods are synchronized, so the client's thread can add packets while the test
         * thread reads and removes them.
         */
        private final Vector packets = new Vector();
        private final String name;

        OtherPlayer(String name, int port) throws Exception
        {
            this.name = name;
            client.connect("socket://127.0.0.1:" + port);
            // The constructor returns only after a LOGIN packet has come back.
            next(NetworkManager.LOGIN);
        }

        public void ping()
        {
            // A LOGIN packet carries the player's name as UTF.
            Packet login = new Packet(NetworkManager.LOGIN);
            try
            {
                login.out.writeUTF(name);
            }
            catch (IOException ignored) { }
            client.send(login);
        }

        public void handlePacket(Packet packet)
        {
            packets.addElement(packet);
        }

        public void connect()
        {
        }

        public void disconnect()
        {
        }

        /** Waits for the next packet of the command, dropping others. */
        Packet next(final int command) throws Exception
        {
            // Each poll drops leading packets of other commands until the wanted one is first.
            // Packets behind it are kept for later calls, and waitFor gives up after 10 s.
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
            client.close();
        }
    }
}
