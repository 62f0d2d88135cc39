/*
 * Logs in against the in-process server set up by Online, opens list screens from home entries and
 * checks their mode, rows, paging, selection and commands. Rows come from the server's data file,
 * so the names and ranks asserted here follow that data. Page loads and reloads finish
 * asynchronously, so the tests wait on list fields or on the dialog closing before reading rows.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Test;

public class ListTest extends Online
{
  private ListScreen list;

  /**
   * Fails early when the entry opens a list in a different mode than expected.
   */
  private void openList(int entry, int mode) throws Exception
  {
    list = (ListScreen) open(entry, ListScreen.class);
    assertEquals(mode, list.mode);
  }

  /**
   * Joins the row names with single spaces, in row order, for comparison as one string.
   */
  private String names()
  {
    StringBuffer names = new StringBuffer();
    for(int i = 0; i < list.items.size(); i++)
      names.append(i == 0 ? "" : " ").append(((ListEntry) list.items.elementAt(i)).name);
    return names.toString();
  }

  /**
   * Waits until the page is reached and no dialog, such as the loading box, is open, then ticks
   * once so the screen is updated for the new page.
   */
  private void waitForPage(final int page) throws Exception
  {
    waitFor(new Condition() { public boolean holds() { return list.page == page && InputState.activeDialog == null; } });
    tick(1);
  }

  /**
   * Press, drag and release each get their own tick, so the screen sees them as separate updates
   * at y = 100.
   */
  private void swipe(int fromX, int toX)
  {
    canvas.pointerPressed(fromX, 100);
    tick(1);
    canvas.pointerDragged(toX, 100);
    tick(1);
    canvas.pointerReleased(toX, 100);
    tick(1);
  }

  @Test
  public void rankingByLevelPagesWithKeysAndSwipes() throws Exception
  {
    // Five rows per page: page 0 holds ranks 1 to 5, and the sixth row sits alone on page 1 with
    // rank 6.
    openList(2, 0);
    assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
    assertEquals(4, ((ListEntry) list.items.elementAt(3)).rank);
    // The title counts pages from 1, so page 0 reads "Trang 1".
    assertEquals("Trang 1", list.title);
    press(RIGHT);
    waitForPage(1);
    assertEquals("minh_chau", names());
    assertEquals(6, ((ListEntry) list.items.elementAt(0)).rank);
    // From page 1, a swipe from x 100 to x 20 goes back to page 0, and the opposite swipe goes
    // forward again.
    swipe(100, 20);
    waitForPage(0);
    swipe(20, 100);
    waitForPage(1);
    press(RIGHT_SOFT);
    assertSame(Screen.mainScreen, InputState.currentScreen);
  }

  @Test
  public void rankingByScoreSelectsReloadsAndGetsWhatEachRowWears() throws Exception
  {
    openList(3, -1);
    assertEquals("phuong longthanh mai_anh hunter tuan_kiet", names());
    // UP from row 0 wraps to the last row, 4; then DOWN, DOWN goes 4 to 0 to 1.
    press(UP);
    assertEquals(4, list.selected);
    press(DOWN);
    press(DOWN);
    assertEquals(1, list.selected);
    final Vector before = list.items;
    // LEFT_SOFT reloads the list, which replaces the items Vector; the wait compares by identity.
    press(LEFT_SOFT);
    waitFor(new Condition() { public boolean holds() { return list.items != before; } });
    assertEquals(-1, list.mode);
    // Equipment arrives after the rows, so row 3 is waited on until it is filled.
    waitFor(new Condition() { public boolean holds() { return ((ListEntry) list.items.elementAt(3)).equipment != null; } });
    short[] worn = ((ListEntry) list.items.elementAt(3)).equipment;
    assertEquals(2, worn.length);
    assertEquals(205, worn[1]);
    // A list opened from home starts at its top.
    for(int i = 0; i < 4; i++)
      press(DOWN);
    home();
    openList(2, 0);
    // Even after moving down before going home, the reopened list scrolls from 0.
    assertEquals(0, list.scrollTarget);
  }

  @Test
  public void tappingTheSelectedRowRunsItsCommand() throws Exception
  {
    openList(3, -1);
    // Two bar heights plus 5 px lands on the first row, which is selected on open, so the tap runs
    // its command and opens the prompt.
    int y = 2 * Screen.barHeight + 5;
    canvas.pointerPressed(100, y);
    canvas.pointerReleased(100, y);
    tick(1);
    assertSame(InputState.inputDialog, InputState.activeDialog);
  }

  @Test
  public void aTapAfterTheMenuWasOpenedByATapSelectsItsRow() throws Exception
  {
    openList(4, 2);
    // A tap at the bottom-left footer, with a tick between press and release, opens the menu.
    canvas.pointerPressed(5, InputState.height - 5);
    tick(1);
    canvas.pointerReleased(5, InputState.height - 5);
    tick(1);
    assertSame(InputState.menu, InputState.activeDialog);
    // After the menu closes, the very next tap at two bar heights plus 45 px selects row 1; it is
    // not swallowed.
    press(RIGHT_SOFT);
    tick(1);
    int y = 2 * Screen.barHeight + 45;
    canvas.pointerPressed(InputState.width - 5, y);
    canvas.pointerReleased(InputState.width - 5, y);
    tick(1);
    assertEquals(1, list.selected);
  }

  @Test
  public void playersPageByNumberAndSearchFindsNames() throws Exception
  {
    openList(5, 1);
    assertEquals("hunter mai_anh tuan_kiet phuong longthanh", names());
    // LEFT on the first page loads nothing, so no waiting box opens.
    press(LEFT);
    assertNull(InputState.activeDialog);
    press(RIGHT);
    waitForPage(1);
    assertEquals("minh_chau", names());
    press(RIGHT_SOFT);

    home();
    // The search "AN" matches names containing "an" in any case, keeping the data's order.
    openEntry(7, "AN");
    list = (ListScreen) shown(ListScreen.class);
    assertEquals(5, list.mode);
    assertEquals("mai_anh tuan_kiet longthanh", names());
  }

  @Test
  public void friendsAddByNameRefuseShortNamesAndRemove() throws Exception
  {
    openList(4, 2);
    assertEquals("mai_anh tuan_kiet", names());
    // LEFT_SOFT opens the menu and FIRE takes its first row, the add prompt.
    press(LEFT_SOFT);
    press(FIRE);
    assertSame(InputState.inputDialog, InputState.activeDialog);
    // A three-letter name is refused with a message box that FIRE then closes.
    answer("abc");
    assertEquals(Strings.nameTooShortText(), shownText());
    press(FIRE);

    press(LEFT_SOFT);
    press(FIRE);
    answer("phuong");
    waitFor(new Condition() { public boolean holds() { return list.items.size() == 3; } });
    assertEquals("mai_anh tuan_kiet phuong", names());

    // DOWN selects row 1, LEFT_SOFT opens the menu and UP wraps to its last row, which removes
    // that friend.
    press(DOWN);
    press(LEFT_SOFT);
    press(UP);
    press(FIRE);
    waitFor(new Condition() { public boolean holds() { return list.items.size() == 2; } });
    assertNull(InputState.activeDialog);
    assertEquals("mai_anh phuong", names());
  }

  @Test
  public void inviteListAnInviteAndAMessageReachTheOtherPlayer() throws Exception
  {
    // The second player logs in first, so it appears in the invite list.
    otherPlayer("mai_anh");
    openList(6, 3);
    assertEquals("mai_anh", names());
    press(RIGHT_SOFT);

    home();
    openList(4, 2);
    assertEquals(Strings.inviteLabel(), list.centerCommand.label);
    press(FIRE);
    // Both clients live in this process and share InputState, so the invitation the other client
    // receives shows up in this canvas.
    waitForText("hunter" + Strings.invitedYouText());
    press(FIRE);

    press(LEFT_SOFT);
    press(DOWN);
    press(FIRE);
    answer("chao ban");
    waitForText("hunter: chao ban");
    press(FIRE);
    press(LEFT_SOFT);
    press(DOWN);
    // A second message sent right after the first is refused until GameClient.MESSAGE_WAIT ticks
    // have passed; after that, the prompt opens again.
    press(FIRE);
    assertEquals(Strings.messageBlockedText(), shownText());
    press(FIRE);
    tick(GameClient.MESSAGE_WAIT);
    press(LEFT_SOFT);
    press(DOWN);
    press(FIRE);
    assertSame(InputState.inputDialog, InputState.activeDialog);
  }
}
