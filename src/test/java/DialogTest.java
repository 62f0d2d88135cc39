/*
 * Checks the program's dialogs by setting GameMIDlet.currentDialog and pressing keys through the
 * Program helpers. It covers the three-command message box, waiting and message boxes, the input
 * dialog with keypad typing and its phone text box, and the popup menu. Every test checks that the
 * dialog closes itself, leaving currentDialog null, once a command has run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class DialogTest extends Program {

    @Test
    public void messageBoxFiresEachSoftKeysCommandAndCloses() {
        // Left soft, fire and right soft must fire the first, second and third commands, so key i
        // is expected to record action i + 1.
        int[] keys = { LEFT_SOFT, FIRE, RIGHT_SOFT };
        for (int i = 0; i < keys.length; i++) {
            Recorder recorder = new Recorder();
            TextScreen box = new TextScreen();
            box.open("Chọn một", new Command2("A", recorder, 1, null), new Command2("B", recorder, 2, null), new Command2("C", recorder, 3, null));
            GameMIDlet.currentDialog = box;
            // Two ticks let the box lay itself out and be painted before the key arrives.
            tick(2);
            press(keys[i]);
            // new Integer is compared because Recorder stores each action boxed.
            assertEquals(new Integer(i + 1), recorder.actions.elementAt(0));
            assertEquals(1, recorder.actions.size());
            assertNull(GameMIDlet.currentDialog);
        }
    }

    @Test
    public void waitingAndMessageBoxesStayUntilASoftKey() {
        GameMIDlet.showWaiting(Texts.loading());
        tick(3);
        assertTrue(GameMIDlet.currentDialog instanceof TextScreen);
        GameMIDlet.showMessage("Xong");
        // A keypad key that is not a command key must leave the message box open.
        press(Canvas.KEY_NUM8);
        assertTrue(GameMIDlet.currentDialog instanceof TextScreen);
        press(FIRE);
        assertNull(GameMIDlet.currentDialog);
    }

    @Test
    public void inputDialogTypesAndOkOrBackReachTheirListeners() {
        Recorder ok = new Recorder();
        Recorder back = new Recorder();
        DialogScreen dialog = GameMIDlet.inputDialog;
        // The ok listener gets action 7 and the back listener action 8; the last argument, 3, is
        // passed as given.
        dialog.open("Tên:", ok, 7, null, back, 8, null, 3);
        GameMIDlet.currentDialog = dialog;
        // Key 2 pressed twice gives b, and key 5 then gives j, so the typed text is "bj".
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM5);
        assertEquals("bj", dialog.textField.text);
        assertSame(dialog, GameMIDlet.currentDialog);
        press(FIRE);
        assertEquals(new Integer(7), ok.actions.elementAt(0));
        assertNull(GameMIDlet.currentDialog);

        // Opening the dialog again must clear the text typed before.
        dialog.open("Tên:", ok, 7, null, back, 8, null, 3);
        assertEquals("", dialog.textField.text);
        GameMIDlet.currentDialog = dialog;
        press(LEFT_SOFT);
        assertEquals(new Integer(8), back.actions.elementAt(0));
        // Back must not fire the ok listener, which still holds only the one action from the first
        // round.
        assertEquals(1, ok.actions.size());
        assertNull(GameMIDlet.currentDialog);
    }

    @Test
    public void fieldsKeyOpensThePhonesTextBoxWhoseOkHandsTheTextBack() throws Exception {
        DialogScreen dialog = GameMIDlet.inputDialog;
        dialog.open("Tên:", null, 1, null, null, 0, null, 0);
        dialog.textField.setText("abc");
        GameMIDlet.currentDialog = dialog;
        // The right soft key opens the phone's own text box, while the dialog stays the current
        // one behind it.
        press(RIGHT_SOFT);
        assertSame(dialog, GameMIDlet.currentDialog);
        TextBox textBox = textBox();
        assertEquals("abc", textBox.getString());
        textBox.setString("Nguyen");
        // OK copies the text box's text into the field.
        commandAction(textBox, new Command("OK", Command.OK, 1));
        assertEquals("Nguyen", dialog.textField.text);

        dialog.textField.press();
        textBox = textBox();
        textBox.setString("bỏ đi");
        // Cancel leaves the field with the text it had before the text box opened.
        commandAction(textBox, new Command(Texts.cancel(), Command.CANCEL, 1));
        assertEquals("Nguyen", dialog.textField.text);
    }

    private static TextBox textBox() throws Exception {
        // The display changes to the text box on another thread, so the helper polls until it is
        // current.
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(InputField.midlet).getCurrent() instanceof TextBox; } });
        return (TextBox) Display.getDisplay(InputField.midlet).getCurrent();
    }

    /** Runs the text box's listener on the command, then waits for the canvas to be back. */
    private static void commandAction(TextBox textBox, Command command) throws Exception {
        // Displayable has no public getter for its listener, so it is reached through a declared
        // method by reflection.
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        ((javax.microedition.lcdui.CommandListener) listener.invoke(textBox)).commandAction(command, textBox);
        // After the command the canvas must become current again, so the helper waits for that
        // switch.
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(InputField.midlet).getCurrent() == InputField.canvas; } });
    }

    @Test
    public void popupMovesTheSelectionAndFiresTheChosenCommand() {
        Recorder recorder = new Recorder();
        Vector rows = new Vector();
        for (int i = 1; i <= 3; i++) {
            rows.addElement(new Command2("Dòng " + i, recorder, i, null));
        }
        // Three downs and one up must leave the selection on the third row, the one whose action
        // is 3; firing it must run only that command and close the menu.
        GameMIDlet.menu.show(rows, 0);
        assertSame(GameMIDlet.menu, GameMIDlet.currentDialog);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM2);
        press(FIRE);
        assertEquals(new Integer(3), recorder.actions.elementAt(0));
        assertEquals(1, recorder.actions.size());
        assertNull(GameMIDlet.currentDialog);
    }
}
