/*
 * Checks the game2 dialogs by key: the message box, the text prompt, the phone's own text box and
 * the popup menu. Each dialog is set as GameContext.currentDialog, and keys go through press, so
 * each key is followed by one painted tick. Recorder notes which command ids fire. Every path must
 * fire exactly one command and leave no dialog open. The text box tests wait for the display to
 * switch between the native TextBox and the game canvas, since that switch is not done at once.
 */
package app.game2;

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

public class DialogTest extends Program {
    @Test
    public void messageBoxFiresEachSoftKeysCommandAndCloses() {
        // Left soft, FIRE and right soft must fire the first, second and third command, ids 1 to
        // 3.
        int[] keys = { LEFT_SOFT, FIRE, RIGHT_SOFT };
        for (int i = 0; i < keys.length; i++) {
            Recorder recorder = new Recorder();
            MessageScreen box = new MessageScreen();
            box.show("Chọn một", new Command2("A", recorder, 1, null), new Command2("B", recorder, 2, null), new Command2("C", recorder, 3, null));
            GameContext.currentDialog = box;
            // Two ticks before the key let the box settle before it takes input.
            tick(2);
            press(keys[i]);
            assertEquals(new Integer(i + 1), recorder.ids.elementAt(0));
            assertEquals(1, recorder.ids.size());
            assertNull(GameContext.currentDialog);
        }
    }

    @Test
    public void promptKeysEditTheFieldAndOkOrCancelReachTheirListeners() {
        Recorder ok = new Recorder();
        Recorder cancel = new Recorder();
        MessageDialog prompt = GameContext.inputScreen;
        prompt.setup("Tên:", ok, 7, null, cancel, 8, null, 3);
        GameContext.currentDialog = prompt;
        // Multi-tap typing: KEY_NUM2 twice gives b, and KEY_NUM5 then starts a new letter, j,
        // giving "bj".
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM5);
        assertEquals("bj", prompt.field.text);
        // In the prompt the right soft key deletes the last character and leaves the dialog open,
        // with nothing fired.
        press(RIGHT_SOFT);
        assertEquals("b", prompt.field.text);
        assertSame(prompt, GameContext.currentDialog);
        assertEquals(0, ok.ids.size());
        press(FIRE);
        assertEquals(new Integer(7), ok.ids.elementAt(0));
        assertNull(GameContext.currentDialog);

        prompt.setup("Tên:", ok, 7, null, cancel, 8, null, 3);
        GameContext.currentDialog = prompt;
        // A new setup empties the field, and the left soft key cancels, firing id 8 while ok stays
        // at one call.
        press(LEFT_SOFT);
        assertEquals(new Integer(8), cancel.ids.elementAt(0));
        assertEquals(1, ok.ids.size());
        assertNull(GameContext.currentDialog);
    }

    @Test
    public void fieldOpensThePhonesTextBoxWhoseOkHandsTheTextBack() throws Exception {
        InputField field = GameContext.inputScreen.field;
        field.setText("abc");
        TextBox textBox = openTextBox(field);
        assertEquals("abc", textBox.getString());
        textBox.setString("Nguyen");
        // MIDP offers no public getter for a Displayable's listener, so the listener is fetched by
        // reflection and called as if OK were pressed.
        commandListener(textBox).commandAction(new Command("OK", Command.OK, 1), textBox);
        assertEquals("Nguyen", field.text);
        // Waiting for the canvas to come back keeps the next text box from opening over the old
        // one.
        waitForCanvas();

        textBox = openTextBox(field);
        textBox.setString("ignored");
        // Cancel must leave the field as the last OK set it.
        commandListener(textBox).commandAction(new Command(Texts.cancelLabel(), Command.CANCEL, 1), textBox);
        assertEquals("Nguyen", field.text);
        waitForCanvas();
    }

    private static TextBox openTextBox(InputField field) throws Exception {
        field.open();
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(MainMenu.midlet).getCurrent() instanceof TextBox; } });
        return (TextBox) Display.getDisplay(MainMenu.midlet).getCurrent();
    }

    /**
     * Calls the non-public getCommandListener by reflection.
     */
    private static CommandListener commandListener(Displayable displayable) throws Exception {
        Method getListener = Displayable.class.getDeclaredMethod("getCommandListener");
        getListener.setAccessible(true);
        return (CommandListener) getListener.invoke(displayable);
    }

    private static void waitForCanvas() throws Exception {
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(MainMenu.midlet).getCurrent() == MainMenu.canvas; } });
    }

    @Test
    public void popupMovesTheSelectionAndFiresTheChosenCommand() {
        Recorder recorder = new Recorder();
        Vector rows = new Vector();
        for (int i = 1; i <= 3; i++) {
            rows.addElement(new Command2("Dòng " + i, recorder, i, null));
        }
        MenuLayout layout = new MenuLayout();
        layout.layout(rows);
        // Each row is 30 pixels tall on pointer screens and 24 without, plus 4, so three rows give
        // 94 or 76. The menu is 100 wide and centred, so a 240 wide screen gives left 70.
        assertEquals(3 * (GameMain.hasPointer ? 30 : 24) + 4, layout.height);
        assertEquals((GameMain.width - 100) / 2, layout.left);
        GameContext.menu.show(rows, 0);
        assertSame(GameContext.menu, GameContext.currentDialog);
        // The selection wraps: three presses down go from row 0 back to row 0, then one up goes to
        // row 2, which fires id 3.
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM2);
        press(FIRE);
        assertEquals(new Integer(3), recorder.ids.elementAt(0));
        assertEquals(1, recorder.ids.size());
        assertNull(GameContext.currentDialog);
    }
}
