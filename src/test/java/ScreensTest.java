import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScreensTest extends ServerTest {

    @Test
    public void achievementsShowThePlayersRecordAndBackReturnsHome() throws Exception {
        openEntry(0, "hunter");
        waitForScreen(AchievementScreen.class);
        AchievementScreen screen = (AchievementScreen) GameState.screen;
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
        press(Canvas.KEY_NUM4);
        assertNull(screen.rightCommand);
        press(Canvas.KEY_NUM6);
        assertEquals(Texts.claim(), screen.rightCommand.name);

        press(LEFT_SOFT);
        assertSame(GameMIDlet.menu, GameMIDlet.currentDialog);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        assertNull(screen.rightCommand);
        press(LEFT_SOFT);
        press(Canvas.KEY_NUM8);
        press(FIRE);
        press(RIGHT_SOFT);
        waitForText("Bạn nhận được 200 vàng.");
        waitFor(new Condition() { public boolean holds() { return !screen.itemAt(1).claimable; } });
        assertEquals("50/500", screen.itemAt(0).rewardAmounts[0]);
        assertFalse(screen.itemAt(0).completed);

        Service.getInstance().sendMissionAction((byte) 3, (byte) 2, (byte) 2);
        waitForText("Chưa đủ điều kiện.");
        press(FIRE);
        press(FIRE);
        assertSame(GameMIDlet.mainScreen, GameState.screen);
    }
}
