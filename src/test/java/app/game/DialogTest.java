/*
 * Tests the dialogs on their own, without a server: the message box with its three soft-key
 * commands, the waiting box and alert, the text prompt with key-by-key typing, the phone's TextBox
 * round trip and the popup menu. Commands carry a Recorder so each test can see which codes ran.
 * The dialog under test is set as Manager.currentDialog directly, and keys go through the canvas
 * as in play.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import app.game.coreLG.TerrainMidlet;

import org.junit.Test;

public class DialogTest extends Program
{

    @Test
    public void messageBoxRunsEachSoftKeysCommandButNotANegativeCode()
    {
        // Left soft, fire and right soft map to the first, second and third command in turn.
        int[] keys = { LEFT_SOFT, FIRE, RIGHT_SOFT };
        for (int i = 0; i < keys.length; i++)
        {
            Recorder recorder = new Recorder();
            TextScreen box = new TextScreen();
            // The third command has code -3, and its key records nothing, so a negative code never
            // reaches the listener.
            box.open("Chọn một", new Command2("A", recorder, 1, null), new Command2("B", recorder, 2, null), new Command2("C", recorder, -3, null));
            Manager.currentDialog = box;
            tick(2);
            press(keys[i]);
            assertEquals(i == 2 ? "[]" : "[" + (i + 1) + "]", recorder.codes.toString());
        }
    }

    @Test
    public void waitingHoldsUntilReplacedAndAnAlertClosesOnOk() throws Exception
    {
        Manager.showWaiting("Đang tải...");
        // Fire and left soft leave the waiting box open; only showAlert replaces it.
        press(FIRE);
        press(LEFT_SOFT);
        assertEquals("Đang tải...", shownText());
        Manager.showAlert("Xong");
        // A navigation key does not close the alert; fire does.
        press(Canvas.KEY_NUM8);
        assertEquals("Xong", shownText());
        press(FIRE);
        assertNull(Manager.currentDialog);
    }

    @Test
    public void promptKeysTypeIntoTheFieldItsCommandDeletesAndOkOrCancelRun()
    {
        Recorder ok = new Recorder();
        DialogScreen prompt = Manager.inputDialog;
        prompt.open("Tên:", ok, 7, null, Manager.instance, 0, null, 3);
        Manager.currentDialog = prompt;
        // Multi-tap: two KEY_NUM2 presses in a row give that key's second letter, b, and KEY_NUM5
        // starts a new letter, j.
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM5);
        assertEquals("bj", prompt.input.text);
        // Right soft deletes the last letter and runs no command.
        press(RIGHT_SOFT);
        assertEquals("b", prompt.input.text);
        assertEquals(0, ok.codes.size());
        press(FIRE);
        assertEquals("[7]", ok.codes.toString());
        // Left soft runs the second command, whose listener is Manager.instance with code 0, so
        // the prompt closes and the recorder still holds one code.
        press(LEFT_SOFT);
        assertNull(Manager.currentDialog);
        assertEquals(1, ok.codes.size());
    }

    @Test
    public void fieldOpensThePhonesTextBoxWhoseOkHandsTheTextBack() throws Exception
    {
        InputField field = Manager.inputDialog.input;
        field.setText("abc");
        TextBox textBox = openTextBox(field);
        assertEquals("abc", textBox.getString());
        textBox.setString("Nguyen");
        // OK copies the TextBox's text into the field; the Cancel command below leaves the field
        // as it was.
        field.commandAction(new Command("OK", Command.OK, 1), textBox);
        assertEquals("Nguyen", field.text);
        // Waits for the display to return to the canvas so the next open starts from the game
        // screen.
        waitForCanvas();

        textBox = openTextBox(field);
        textBox.setString("bỏ");
        field.commandAction(new Command(Strings.cancelLabel(), Command.CANCEL, 1), textBox);
        assertEquals("Nguyen", field.text);
        waitForCanvas();
    }

    private static TextBox openTextBox(InputField field) throws Exception
    {
        // select hands the field over to the phone's TextBox; the switch is polled because
        // Display.setCurrent may take effect later.
        field.select();
        waitFor(new Condition() { public boolean holds() { return display().getCurrent() instanceof TextBox; } });
        return (TextBox) display().getCurrent();
    }

    private static Display display()
    {
        return Display.getDisplay(TerrainMidlet.instance);
    }

    private static void waitForCanvas() throws Exception
    {
        waitFor(new Condition() { public boolean holds() { return display().getCurrent() == Manager.instance; } });
    }

    @Test
    public void popupMovesTheSelectionRunsTheChosenCommandOrCloses()
    {
        Recorder recorder = new Recorder();
        Vector rows = new Vector();
        for (int i = 1; i <= 3; i++)
            rows.addElement(new Command2("Dòng " + i, recorder, i, null));
        // Rows 1 to 3 carry codes 1 to 3, with the first row selected.
        GameContext.menu.show(rows, 0);
        assertSame(GameContext.menu, Manager.currentDialog);
        // Three steps down from the first row wrap back to it, and one step up wraps to the last,
        // so FIRE runs code 3.
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM2);
        press(FIRE);
        assertEquals("[3]", recorder.codes.toString());
        assertNull(Manager.currentDialog);
        GameContext.menu.show(rows, 1);
        // Right soft closes the menu without running a command.
        press(RIGHT_SOFT);
        assertNull(Manager.currentDialog);
        assertTrue(recorder.codes.size() == 1);
    }
}
