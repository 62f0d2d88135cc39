/*
 * Exercises the dialogs by sending key codes through the hand-run canvas. A message box with three
 * choices, the wait and message boxes, the text prompt, the phone TextBox behind an input field,
 * and the popup menu are each checked. Every choice reports to a Recorder, so a test can check
 * which event number fired and that it fired once. After a choice fires, each dialog is expected
 * to clear activeDialog.
 */
package app.core;

import static org.junit.Assert.assertEquals;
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
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class DialogTest extends Program
{

    /**
     * These are the key codes the tests send for the left soft key, the right soft key and fire.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5;

    @Test
    public void messageBoxFiresEachSoftKeysChoiceAndCloses()
    {
        // Each key picks the choice in its position: the left soft key fires event 1, fire fires 2
        // and the right soft key fires 3. A fresh box and recorder are used each round.
        int[] keys = { LEFT_SOFT, FIRE, RIGHT_SOFT };
        for (int i = 0; i < keys.length; i++)
        {
            Recorder recorder = new Recorder();
            TextDialog box = new TextDialog();
            box.show("Chọn một", new Choice("A", recorder, 1, null), new Choice("B", recorder, 2, null), new Choice("C", recorder, 3, null));
            GameContext.activeDialog = box;
            tick(2);
            press(keys[i]);
            assertEquals(new Integer(i + 1), recorder.events.elementAt(0));
            assertEquals(1, recorder.events.size());
            assertNull(GameContext.activeDialog);
        }
    }

    @Test
    public void showMessageAndShowWaitingOpenTheBoxUntilAKey()
    {
        GameContext.showWaiting("Đang tải...");
        tick(3);
        assertTrue(GameContext.activeDialog instanceof TextDialog);
        // The message replaces the waiting box. A number key leaves it open, and only fire closes
        // it.
        GameContext.showMessage("Xong");
        press(Canvas.KEY_NUM8);
        assertTrue(GameContext.activeDialog instanceof TextDialog);
        press(FIRE);
        assertNull(GameContext.activeDialog);
    }

    @Test
    public void promptKeysEditTheFieldAndOkOrCancelReachTheirListeners()
    {
        Recorder ok = new Recorder();
        Recorder cancel = new Recorder();
        ChoiceDialog prompt = GameContext.inputDialog;
        // The OK listener gets event 7 and the cancel listener gets event 8.
        prompt.show("Tên:", ok, 7, null, cancel, 8, null, 3);
        GameContext.activeDialog = prompt;
        // Keys go through multi-tap. Two presses of key 2 step to b, and key 5 starts a new
        // letter, j, so the text is "bj".
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM5);
        assertEquals("bj", prompt.field.text);
        // The right soft key deletes the last letter, while the prompt stays open and nothing
        // fires.
        press(RIGHT_SOFT);
        assertEquals("b", prompt.field.text);
        assertSame(prompt, GameContext.activeDialog);
        assertEquals(0, ok.events.size());
        press(FIRE);
        assertEquals(new Integer(7), ok.events.elementAt(0));
        assertNull(GameContext.activeDialog);

        prompt.show("Tên:", ok, 7, null, cancel, 8, null, 3);
        GameContext.activeDialog = prompt;
        // On the reopened prompt, the left soft key fires cancel's 8 and leaves the OK count at 1.
        press(LEFT_SOFT);
        assertEquals(new Integer(8), cancel.events.elementAt(0));
        assertEquals(1, ok.events.size());
        assertNull(GameContext.activeDialog);
    }

    @Test
    public void fieldOpensThePhonesTextBoxWhoseOkHandsTheTextBack() throws Exception
    {
        InputBox field = GameContext.inputDialog.field;
        field.setText("abc");
        TextBox textBox = openTextBox(field);
        assertEquals("abc", textBox.getString());
        textBox.setString("Nguyen");
        // Calling the listener directly with an OK command copies the TextBox string into the
        // field.
        commandListener(textBox).commandAction(new Command("OK", Command.OK, 1), textBox);
        assertEquals("Nguyen", field.text);
        // Waiting for the canvas to be current again makes sure the next activate starts from the
        // game screen.
        waitForCanvas();

        textBox = openTextBox(field);
        textBox.setString("ignored");
        // A CANCEL command leaves the field at its last accepted text, "Nguyen".
        commandListener(textBox).commandAction(new Command(Texts.cancelLabel(), Command.CANCEL, 1), textBox);
        assertEquals("Nguyen", field.text);
        waitForCanvas();
    }

    private static TextBox openTextBox(InputBox field) throws Exception
    {
        field.activate();
        // activate switches the display on its own schedule, so the TextBox is polled for rather
        // than read at once.
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(TextEntry.midlet).getCurrent() instanceof TextBox; } });
        return (TextBox) Display.getDisplay(TextEntry.midlet).getCurrent();
    }

    private static CommandListener commandListener(Displayable displayable) throws Exception
    {
        // Displayable has no public getter for its listener, so getCommandListener is called
        // through reflection with access forced.
        Method getListener = Displayable.class.getDeclaredMethod("getCommandListener");
        getListener.setAccessible(true);
        return (CommandListener) getListener.invoke(displayable);
    }

    private static void waitForCanvas() throws Exception
    {
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(TextEntry.midlet).getCurrent() == TextEntry.canvas; } });
    }

    @Test
    public void popupMovesTheSelectionAndFiresTheChosenChoice()
    {
        Recorder recorder = new Recorder();
        Vector rows = new Vector();
        for (int i = 1; i <= 3; i++)
            rows.addElement(new Choice("Dòng " + i, recorder, i, null));
        // The menu opens with row 0 selected and becomes the active dialog. KEY_NUM8 then moves
        // the selection to row 1, the middle one.
        GameContext.menu.open(rows, 0);
        assertSame(GameContext.menu, GameContext.activeDialog);
        press(Canvas.KEY_NUM8);
        // The list is as wide as its longest row (at least 100 px) and centred: the selected
        // middle row is lit beside the text, not at the screen's left edge.
        Image shown = Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight);
        GameContext.menu.paint(shown.getGraphics());
        int[] row = new int[MainCanvas.screenWidth];
        // This reads the single pixel row at half the screen height, where the middle row is
        // drawn.
        shown.getRGB(row, 0, row.length, 0, MainCanvas.screenHeight / 2, row.length, 1);
        assertEquals(0xFFFFD400, row[MainCanvas.centerX - 45]);
        assertEquals(0xFFFFFFFF, row[12]);
        // The selection wraps both ways: 1 goes down to 2 and then to 0, KEY_NUM2 goes back up to
        // 2, and fire sends the third choice's event 3.
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM2);
        press(FIRE);
        assertEquals(new Integer(3), recorder.events.elementAt(0));
        assertEquals(1, recorder.events.size());
        assertNull(GameContext.activeDialog);
    }
}
