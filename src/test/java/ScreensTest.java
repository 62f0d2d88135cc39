/*
 * Checks the achievement and mission screens reached from home entries 0 and 1 against the test
 * server. One test reads the achievement numbers, one pages and claims a mission reward, and one
 * checks that a drag scrolls from the current position. Key paging, menu choices and the claim
 * command are all driven through the Program helpers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScreensTest extends ServerTest {

    @Test
    public void achievementsShowThePlayersRecordAndBackReturnsHome() throws Exception {
        openEntry(0, "hunter");
        waitForScreen(AchievementScreen.class);
        AchievementScreen screen = (AchievementScreen) GameState.screen;
        // These are the record values the test server sends for this player, and the subtitle
        // shows the rank from it.
        assertEquals(1200, screen.score);
        assertEquals("Hạng 4", screen.subtitle);
        assertEquals(300, screen.currentCount);
        assertEquals(20, screen.totalCount);
        assertEquals(10, screen.levelBonus);
        assertEquals(450, screen.progressCurrent);
        assertEquals(1000, screen.progressMax);
        press(FIRE);
        assertSame(GameMIDlet.mainScreen, GameState.screen);
    }

    @Test
    public void missionPagesByKeysAndMenuThenConfirmShowsTheReward() throws Exception {
        openEntry(1, "hunter");
        waitForScreen(MissionScreen.class);
        final MissionScreen screen = (MissionScreen) GameState.screen;
        assertEquals(3, screen.items.size());
        assertEquals(Texts.claim(), screen.rightCommand.name);
        // The page before has no claimable reward, so its right command is null; the page after
        // brings Claim back.
        press(Canvas.KEY_NUM4);
        assertNull(screen.rightCommand);
        press(Canvas.KEY_NUM6);
        assertEquals(Texts.claim(), screen.rightCommand.name);

        press(LEFT_SOFT);
        assertSame(GameMIDlet.menu, GameMIDlet.currentDialog);
        // The third menu row opens a page with nothing to claim, and the second one a page that
        // can be claimed.
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        assertNull(screen.rightCommand);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        // Claiming shows the reward text, the claimed mission becomes not claimable, and the first
        // mission's progress reads 50/500 and is not complete.
        press(RIGHT_SOFT);
        waitForText("Bạn nhận được 200 vàng.");
        waitFor(new Condition() { public boolean holds() { return !screen.itemAt(1).claimable; } });
        assertEquals("50/500", screen.itemAt(0).rewardAmounts[0]);
        assertFalse(screen.itemAt(0).completed);

        // A mission action the server refuses shows its error. The first fire closes that message,
        // and the second one leaves for home.
        Service.getInstance().sendMissionAction((byte) 3, (byte) 2, (byte) 2);
        waitForText("Chưa đủ điều kiện.");
        press(FIRE);
        press(FIRE);
        assertSame(GameMIDlet.mainScreen, GameState.screen);
    }

    @Test
    public void aSecondDragMovesTheMissionPageFromWhereItIs() throws Exception {
        openEntry(1, "hunter");
        waitForScreen(MissionScreen.class);
        MissionScreen screen = (MissionScreen) GameState.screen;
        // Holding the down key for ten ticks scrolls the page, and thirty more ticks let it
        // settle.
        canvas.keyPressed(Canvas.KEY_NUM8);
        tick(10);
        canvas.keyReleased(Canvas.KEY_NUM8);
        tick(30);
        // The first drag moves up by the current scroll and brings it back to 0.
        drag(100, 100 + scrollY(screen));
        assertEquals(0, scrollY(screen));
        // The second drag of 5 pixels gives a scroll of 5, which shows the drag starts from where
        // the page is rather than from its first offset.
        drag(100, 95);
        assertEquals(5, scrollY(screen));
    }

    private static void drag(int fromY, int toY) {
        canvas.pointerPressed(80, fromY);
        // The tick between press and drag keeps this from counting as a click, which is press and
        // release in one tick.
        tick(1);
        canvas.pointerDragged(80, toY);
        canvas.pointerReleased(80, toY);
        tick(30);
    }

    private static int scrollY(MissionScreen screen) throws Exception {
        // scrollY is private, so it is read by reflection.
        Field field = MissionScreen.class.getDeclaredField("scrollY");
        field.setAccessible(true);
        return field.getInt(screen);
    }
}
