/*
 * Opens the achievements screen and the item screen as the logged-in player and checks the values
 * from the server's data. For the item screen it also checks paging, scrolling by held key and by
 * drag, claiming a reward through the menu, and the refusal message; Back returns home from both.
 * The private scroll offset is read by reflection.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class ScreensTest extends Online
{
  /**
   * Forty ticks between the drag and the release let the view follow before the finger lifts, and
   * two more let it settle.
   */
  private static void drag(int x, int fromY, int toY)
  {
    canvas.pointerPressed(x, fromY);
    tick(1);
    canvas.pointerDragged(x, toY);
    tick(40);
    canvas.pointerReleased(x, toY);
    tick(2);
  }

  @Test
  public void achievementsShowThePlayersRecordAndBackReturnsHome() throws Exception
  {
    LevelScreen screen = (LevelScreen) open(0, LevelScreen.class);
    assertEquals(1200, screen.count);
    assertEquals("Hạng 4", screen.subtitle);
    assertEquals(300, screen.gold);
    assertEquals(20, screen.coins);
    assertEquals(5, screen.baseLevel);
    assertEquals(10, screen.bonus);
    assertEquals(450, screen.currentValue);
    assertEquals(1000, screen.maxCount);
    press(RIGHT_SOFT);
    assertSame(InputState.homeScreen, InputState.currentScreen);
  }

  @Test
  public void itemPagesPageScrollPickAndConfirmShowsTheReward() throws Exception
  {
    final InventoryScreen screen = (InventoryScreen) open(1, InventoryScreen.class);
    assertEquals(3, screen.items.size());
    assertEquals(Strings.claimLabel(), screen.centerCommand.label);
    // LEFT moves to a page with no claim command, and two RIGHT presses reach a page that has one
    // again.
    press(LEFT);
    assertNull(screen.centerCommand);
    press(RIGHT);
    press(RIGHT);
    assertEquals(Strings.claimLabel(), screen.centerCommand.label);

    // Holding DOWN for 20 ticks scrolls the list down.
    canvas.keyPressed(DOWN);
    tick(20);
    canvas.keyReleased(DOWN);
    Field scroll = InventoryScreen.class.getDeclaredField("scrollOffset");
    scroll.setAccessible(true);
    assertTrue(((Integer) scroll.get(screen)).intValue() > 0);
    // A drag back to the top, then a second drag of 1 px: the view follows from the top.
    drag(100, 100, 300);
    drag(100, 100, 99);
    // The offset ends at 1, the drag's 1 px counted from the top.
    assertEquals(1, ((Integer) scroll.get(screen)).intValue());

    // LEFT_SOFT opens the menu; DOWN and FIRE pick its second row, and the next FIRE answers the
    // box that follows.
    press(LEFT_SOFT);
    assertSame(InputState.menu, InputState.activeDialog);
    press(DOWN);
    press(FIRE);
    press(FIRE);
    waitForText("Bạn nhận được 200 vàng.");
    // The first item's first reward now shows its progress as "50/500".
    assertEquals("50/500", screen.getItem(0).rewardAmounts[0]);
    press(FIRE);
    assertNull(screen.centerCommand);

    // Action 4 is sent straight to the screen, which answers with the refusal text.
    screen.handleAction(4, null);
    waitForText("Chưa đủ điều kiện.");
    press(FIRE);
    press(RIGHT_SOFT);
    assertSame(InputState.homeScreen, InputState.currentScreen);
  }
}
