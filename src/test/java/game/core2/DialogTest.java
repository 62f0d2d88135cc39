/*
 * Drives the program's dialogs by feeding key codes and pointer events to the shared canvas, then
 * checks what reaches Recorder listeners or stays in GameState.overlay. Each test installs its
 * dialog as the overlay before any input, and every press or touch is followed by one loop update.
 */
package game.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class DialogTest extends Program
{

    @Test
    public void messageBoxFiresEachSoftKeysCommandByKeyAndByTouch()
    {
        Recorder recorder = new Recorder();
        ChatPanel box = new ChatPanel();
        box.open("Chọn một", new Command2("A", recorder, 1, null), new Command2("B", recorder, 2, null), new Command2("C", recorder, 3, null));
        GameState.overlay = box;
        // Left soft, fire and right soft reach the three commands in order, recording 1, 2 and 3;
        // the touch near the bottom-right corner is expected to fire the right command again, a
        // second 3.
        press(LEFT_SOFT);
        press(FIRE);
        press(RIGHT_SOFT);
        canvas.pointerPressed(GameState.width - 5, GameState.height - 5);
        canvas.pointerReleased(GameState.width - 5, GameState.height - 5);
        // The tick lets the touch be handled before the box is reopened.
        tick(1);
        // The final list has no -1, so fire on a box whose only command has an empty label is
        // expected to record nothing.
        box.open("Không", null, new Command2("", recorder, -1, null), null);
        press(FIRE);
        assertEquals("[1, 2, 3, 3]", recorder.actions.toString());
    }

    @Test
    public void loadingStaysUntilReplacedAndTheAlertsOkClosesIt() throws Exception
    {
        GameState.showLoading("Đang tải...");
        // Neither fire nor the left soft key may dismiss the loading box; only a later alert
        // replaces its text.
        press(FIRE);
        press(LEFT_SOFT);
        assertEquals("Đang tải...", shownText());
        GameState.showAlert("Xong");
        // A number key leaves the alert up; fire closes it and clears the overlay.
        press(Canvas.KEY_NUM8);
        assertEquals("Xong", shownText());
        press(FIRE);
        assertNull(GameState.overlay);
    }

    @Test
    public void inputDialogKeysEditTheFieldOkReachesItsListenerAndCancelCloses()
    {
        Recorder ok = new Recorder();
        ConfirmPanel dialog = GameState.inputDialog;
        dialog.show("Tên:", ok, 7, null, GameState.canvas, 0, null, 3);
        GameState.overlay = dialog;
        // Multi-tap entry: two presses of 2 cycle one character to b, then 5 starts a new
        // character, j; the right soft key then deletes the last one.
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM5);
        assertEquals("bj", dialog.input.text);
        press(RIGHT_SOFT);
        assertEquals("b", dialog.input.text);
        assertEquals(0, ok.actions.size());
        // Fire hands action 7 to the listener without closing the dialog; the left soft key then
        // closes it and records nothing more.
        press(FIRE);
        assertEquals(new Integer(7), ok.actions.elementAt(0));
        press(LEFT_SOFT);
        assertNull(GameState.overlay);
        assertEquals(1, ok.actions.size());
    }

    @Test
    public void touchingTheFieldOpensThePhonesTextBoxWhoseOkHandsTheTextBack() throws Exception
    {
        ConfirmPanel dialog = GameState.inputDialog;
        dialog.show("Tên:", null, 1, null, GameState.canvas, 0, null, 0);
        dialog.input.setText("abc");
        GameState.overlay = dialog;
        // A press inside the field opens the platform TextBox with the field's text; the display
        // switch happens off the test thread, hence the waits.
        canvas.pointerPressed(dialog.input.x + 2, dialog.input.y + 2);
        tick(1);
        TextBox textBox = waitForTextBox();
        assertEquals("abc", textBox.getString());
        textBox.setString("Nguyen");
        commandListener(textBox).commandAction(new Command("OK", Command.OK, 1), textBox);
        assertEquals("Nguyen", dialog.input.text);
        waitForCanvas();

        dialog.input.activate();
        textBox = waitForTextBox();
        textBox.setString("bỏ qua");
        // A CANCEL-type command leaves the field's earlier text in place.
        commandListener(textBox).commandAction(new Command(Language.cancelLabel(), Command.CANCEL, 1), textBox);
        assertEquals("Nguyen", dialog.input.text);
        waitForCanvas();
    }

    private static TextBox waitForTextBox() throws Exception
    {
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(InputBox.midlet).getCurrent() instanceof TextBox; } });
        return (TextBox) Display.getDisplay(InputBox.midlet).getCurrent();
    }

    private static CommandListener commandListener(Displayable displayable) throws Exception
    {
        Method getListener = Displayable.class.getDeclaredMethod("getCommandListener");
        getListener.setAccessible(true);
        return (CommandListener) getListener.invoke(displayable);
    }

    private static void waitForCanvas() throws Exception
    {
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(InputBox.midlet).getCurrent() == InputBox.canvas; } });
    }

    @Test
    public void popupIsLaidOutMovesTheSelectionAndFiresTheChosenCommand()
    {
        Recorder recorder = new Recorder();
        Vector rows = new Vector();
        for (int i = 1; i <= 3; i++)
            rows.addElement(new Command2("Dòng " + i, recorder, i, null));
        MenuLayout layout = new MenuLayout();
        layout.layout(rows);
        // Three rows plus 4, with 30-pixel rows on touch screens and 24 otherwise, e.g. 3 * 24 + 4
        // = 76; the menu is 100 pixels wide and centred.
        assertEquals(3 * (GameState.touchScreen ? 30 : 24) + 4, layout.height);
        assertEquals((GameState.width - 100) / 2, layout.left);
        GameState.menu.show(rows, 1);
        assertSame(GameState.menu, GameState.overlay);
        // From row 1, the expected action 2 means the selection ends on row 1, which holds if it
        // wraps: down to 2, down to 0, up to 2, up to 1.
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM2);
        press(FIRE);
        assertEquals("[2]", recorder.actions.toString());
        assertNull(GameState.overlay);
        GameState.menu.show(rows, 0);
        // Aims at the third row: top (height - layout.height) / 2, plus 2 of border, plus two rows
        // of (layout.height - 4) / 3 each, e.g. 48 with 24-pixel rows, plus 3 into row 2, action
        // 3.
        canvas.pointerPressed(GameState.centerX, (GameState.height - layout.height) / 2 + 2 + 2 * (layout.height - 4) / 3 + 3);
        tick(1);
        assertEquals("[2, 3]", recorder.actions.toString());
        assertNull(GameState.overlay);
    }
}
