/*
 * Runs the same dialog checks against game.core's GameCanvas: a message panel with three soft-key
 * requests, the loading and message boxes, a ConfirmPanel typed on the keypad, the phone's TextBox
 * reached by touch, and the popup menu. Each dialog is opened and set into GameCanvas.dialog by
 * hand, then closed by keys, and the Recorder ids show which request fired.
 */
package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

public class DialogTest extends Program
{

    @Test
    public void messageBoxFiresEachSoftKeysRequestAndCloses()
    {
        // LEFT_SOFT fires the first request, FIRE the second and RIGHT_SOFT the third, so round i
        // expects id i + 1.
        int[] keys = { LEFT_SOFT, FIRE, RIGHT_SOFT };
        for (int i = 0; i < keys.length; i++)
        {
            Recorder recorder = new Recorder();
            // A new box and recorder each round, so every check starts empty.
            MessagePanel box = new MessagePanel();
            box.open("Chọn một", new Request("A", recorder, 1, null), new Request("B", recorder, 2, null), new Request("C", recorder, 3, null));
            GameCanvas.dialog = box;
            tick(2);
            press(keys[i]);
            assertEquals(1, recorder.ids.size());
            assertEquals(new Integer(i + 1), recorder.ids.elementAt(0));
            assertNull(GameCanvas.dialog);
        }
    }

    @Test
    public void showLoadingAndShowMessageKeepTheBoxUntilASoftKey() throws Exception
    {
        GameCanvas.showLoading("Đang tải...");
        tick(3);
        assertEquals("Đang tải...", shownText());
        GameCanvas.showMessage("Xong");
        // KEY_NUM8 leaves the message box open; FIRE closes it.
        press(Canvas.KEY_NUM8);
        assertEquals("Xong", shownText());
        press(FIRE);
        assertNull(GameCanvas.dialog);
    }

    @Test
    public void promptKeysTypeAndDeleteAndOkOrCancelReachTheirCallbacks()
    {
        Recorder ok = new Recorder();
        Recorder cancel = new Recorder();
        ConfirmPanel prompt = GameCanvas.inputDialog;
        prompt.open("Tên:", ok, 7, null, cancel, 8, null, 3);
        GameCanvas.dialog = prompt;
        // Multi-tap: two presses of 2 give "b" and 5 starts a new letter, "j", making "bj".
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM5);
        assertEquals("bj", prompt.input.text);
        // Here RIGHT_SOFT deletes the last character and keeps the prompt open; FIRE is OK and
        // LEFT_SOFT is cancel.
        press(RIGHT_SOFT);
        assertEquals("b", prompt.input.text);
        assertSame(prompt, GameCanvas.dialog);
        press(FIRE);
        assertEquals(new Integer(7), ok.ids.elementAt(0));
        assertNull(GameCanvas.dialog);

        prompt.open("Tên:", ok, 7, null, cancel, 8, null, 3);
        GameCanvas.dialog = prompt;
        press(LEFT_SOFT);
        assertEquals(new Integer(8), cancel.ids.elementAt(0));
        assertEquals(1, ok.ids.size());
        assertNull(GameCanvas.dialog);
    }

    @Test
    public void touchingTheFieldOpensThePhonesTextBoxWhoseOkHandsTheTextBack() throws Exception
    {
        ConfirmPanel prompt = GameCanvas.inputDialog;
        prompt.open("Tên:", null, 1, null, null, 2, null, 0);
        prompt.input.setText("abc");
        GameCanvas.dialog = prompt;
        // The touch path is checked only when GameCanvas.large holds.
        assertTrue(GameCanvas.large);
        // A tap 5 px inside the field opens the TextBox, filled with the field's current text.
        canvas.pointerPressed(prompt.input.x + 5, prompt.input.y + 5);
        canvas.pointerReleased(prompt.input.x + 5, prompt.input.y + 5);
        TextBox textBox = textBox();
        assertEquals("abc", textBox.getString());
        textBox.setString("Nguyen");
        listener(textBox).commandAction(new Command("OK", Command.OK, 1), textBox);
        assertEquals("Nguyen", prompt.input.text);
        waitForCanvas();

        // fire opens the TextBox again without a tap.
        prompt.input.fire();
        textBox = textBox();
        textBox.setString("bỏ qua");
        listener(textBox).commandAction(new Command(Strings.cancelLabel(), Command.CANCEL, 1), textBox);
        assertEquals("Nguyen", prompt.input.text);
        waitForCanvas();
    }

    private static TextBox textBox() throws Exception
    {
        // One tick first, so the canvas acts on the request before the wait starts.
        tick(1);
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(TextInput.midlet).getCurrent() instanceof TextBox; } });
        return (TextBox) Display.getDisplay(TextInput.midlet).getCurrent();
    }

    private static CommandListener listener(Displayable displayable) throws Exception
    {
        Method getListener = Displayable.class.getDeclaredMethod("getCommandListener");
        getListener.setAccessible(true);
        return (CommandListener) getListener.invoke(displayable);
    }

    private static void waitForCanvas() throws Exception
    {
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(TextInput.midlet).getCurrent() == TextInput.canvas; } });
    }

    @Test
    public void popupMovesTheChoiceAndFiresTheChosenRequestOrClosesOnASoftKey()
    {
        Recorder recorder = new Recorder();
        Vector rows = new Vector();
        for (int i = 1; i <= 3; i++)
            rows.addElement(new Request("Dòng " + i, recorder, i, null));
        // Opens on row 0; three DOWN presses go 1, 2 and wrap to 0, then UP wraps to 2, so FIRE
        // runs id 3.
        GameCanvas.menu.setList(rows, 0);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM2);
        assertTrue(GameCanvas.menu.visible);
        press(FIRE);
        assertEquals(new Integer(3), recorder.ids.elementAt(0));
        assertFalse(GameCanvas.menu.visible);

        // Opened on row 1 and closed by RIGHT_SOFT with nothing fired, leaving the home screen
        // current.
        GameCanvas.menu.setList(rows, 1);
        press(RIGHT_SOFT);
        assertFalse(GameCanvas.menu.visible);
        assertEquals(1, recorder.ids.size());
        assertSame(GameCanvas.homeScreen, GameCanvas.currentScreen);
    }
}
