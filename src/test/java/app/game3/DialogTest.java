/*
 * Exercises the game3 dialogs by pressing keys and running updates by hand: splash-to-login
 * timing, message boxes and their soft-key commands, the text prompt's multi-tap typing, the
 * phone's own TextBox reached by tapping the field, and the popup list. Command ids reach Recorder
 * listeners, so each test checks both which command fired and how often. The TextBox test finds
 * the emulator's command listener through reflection and waits for the display to return to the
 * game canvas before going on.
 */
package app.game3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class DialogTest extends Program {
    @Test
    public void logoLoadsOnItsFirstUpdateThenTheLoginScreenAsksForTheNameAtUpdate55() {
        // Clearing logoFrames first lets the test see the splash load them on its first update.
        Renderer.logoFrames = null;
        SplashScreen2 splash = new SplashScreen2();
        splash.show();
        tick(1);
        assertNotNull(Renderer.logoFrames);
        tick(54);
        assertSame(splash, Game.currentScreen);
        // Update 56 replaces the splash with the login screen, whose class is exactly
        // SplashScreen. Update 57 opens the name dialog.
        tick(1);
        assertEquals(SplashScreen.class, Game.currentScreen.getClass());
        tick(1);
        assertSame(Game.inputDialog, Game.currentDialog);
    }

    @Test
    public void messageBoxFiresEachSoftKeysCommandAndCloses() {
        // Left soft, fire and right soft fire the first, second and third command, ids 1 to 3;
        // each pass uses a fresh box and recorder, so exactly one id must be recorded.
        int[] keys = { LEFT_SOFT, FIRE, RIGHT_SOFT };
        for (int i = 0; i < keys.length; i++) {
            Recorder recorder = new Recorder();
            TextScreen box = new TextScreen();
            box.open("Chọn một", new Command2("A", recorder, 1, null), new Command2("B", recorder, 2, null), new Command2("C", recorder, 3, null));
            Game.currentDialog = box;
            tick(2);
            press(keys[i]);
            assertEquals(new Integer(i + 1), recorder.ids.elementAt(0));
            assertEquals(1, recorder.ids.size());
            assertNull(Game.currentDialog);
        }
    }

    @Test
    public void waitingAndAlertBoxesStayUntilAKey() {
        Game.showWaiting(Texts.loadingText());
        // A waiting box ignores keys and stays open; the alert that follows is dismissed by FIRE.
        press(Canvas.KEY_NUM8);
        assertTrue(Game.currentDialog instanceof TextScreen);
        Game.showAlert("Xong");
        tick(3);
        press(FIRE);
        assertNull(Game.currentDialog);
    }

    @Test
    public void promptKeysTypeAndDeleteAndOkOrCancelReachTheirListeners() {
        Recorder ok = new Recorder();
        Recorder cancel = new Recorder();
        DialogScreen prompt = Game.inputDialog;
        prompt.show("Tên:", ok, 7, null, cancel, 8, null, 3);
        Game.currentDialog = prompt;
        // Multi-tap on the phone keypad: two presses of 2 give "b" and two presses of 5 give "k".
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM5);
        press(Canvas.KEY_NUM5);
        assertEquals("bk", prompt.input.text);
        // Right soft deletes the last character and neither closes the prompt nor fires OK.
        press(RIGHT_SOFT);
        assertEquals("b", prompt.input.text);
        assertSame(prompt, Game.currentDialog);
        assertEquals(0, ok.ids.size());
        press(FIRE);
        assertEquals(new Integer(7), ok.ids.elementAt(0));
        assertNull(Game.currentDialog);

        // Showing the prompt again clears its text, and left soft then fires only the cancel
        // listener with id 8.
        prompt.show("Tên:", ok, 7, null, cancel, 8, null, 0);
        assertEquals("", prompt.input.text);
        Game.currentDialog = prompt;
        press(LEFT_SOFT);
        assertEquals(new Integer(8), cancel.ids.elementAt(0));
        assertEquals(1, ok.ids.size());
        assertNull(Game.currentDialog);
    }

    @Test
    public void tappingTheFieldOpensThePhonesTextBoxWhoseOkAloneHandsTheTextBack() throws Exception {
        DialogScreen prompt = Game.inputDialog;
        prompt.show("Tên:", null, 1, null, null, 0, null, 0);
        prompt.input.setText("abc");
        Game.currentDialog = prompt;
        // A press and release inside the field, followed by one update, hands editing to the
        // phone's native TextBox, pre-filled with the field's text.
        canvas.pointerPressed(prompt.input.x + 5, prompt.input.y + 5);
        canvas.pointerReleased(prompt.input.x + 5, prompt.input.y + 5);
        tick(1);
        TextBox box = textBox();
        assertEquals("abc", box.getString());
        box.setString("Nguyen");
        commandListener(box).commandAction(new Command("OK", Command.OK, 1), box);
        assertEquals("Nguyen", prompt.input.text);
        waitForCanvas();

        prompt.input.activate();
        box = textBox();
        box.setString("bỏ qua");
        // Cancel must leave the field unchanged; only the OK command copies the TextBox text back.
        commandListener(box).commandAction(new Command(Avatars.cancelLabel(), Command.CANCEL, 1), box);
        assertEquals("Nguyen", prompt.input.text);
        waitForCanvas();
    }

    private static TextBox textBox() throws Exception {
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(MainMenu.midlet).getCurrent() instanceof TextBox; } });
        return (TextBox) Display.getDisplay(MainMenu.midlet).getCurrent();
    }

    private static CommandListener commandListener(Displayable displayable) throws Exception {
        // The listener is read through a non-public Displayable method, because MIDP offers no
        // public getter for it.
        Method getListener = Displayable.class.getDeclaredMethod("getCommandListener");
        getListener.setAccessible(true);
        return (CommandListener) getListener.invoke(displayable);
    }

    private static void waitForCanvas() throws Exception {
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(MainMenu.midlet).getCurrent() == MainMenu.canvas; } });
    }

    @Test
    public void popupLaysOutItsRowsMovesTheSelectionAndFiresTheChosenCommand() {
        Recorder recorder = new Recorder();
        Vector rows = new Vector();
        for (int i = 1; i <= 3; i++)
            rows.addElement(new Command2("Dòng " + i, recorder, i, null));
        // After two moves down and one up, FIRE must fire the third row's command, exactly once,
        // and close the popup.
        Game.popupMenu.show(rows, 1);
        assertSame(Game.popupMenu, Game.currentDialog);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM2);
        press(FIRE);
        assertEquals(new Integer(3), recorder.ids.elementAt(0));
        assertEquals(1, recorder.ids.size());
        assertNull(Game.currentDialog);

        ListLayout layout = new ListLayout();
        layout.layout(rows);
        int rowHeight = Game.touchScreen ? 30 : 24;
        // Height is one row per command plus 4: rows are 30 high on touch screens and 24
        // otherwise, so three rows give 94 or 76. The left edge centres a width of 100, for
        // example 70 on a 240-wide screen.
        assertEquals(3 * rowHeight + 4, layout.height);
        assertEquals((Game.width - 100) / 2, layout.left);
        assertTrue(layout.open);
    }
}
