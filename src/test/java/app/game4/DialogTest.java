/*
 * Tests the game4 dialogs. The message box fires one of three soft-key commands. The name prompt
 * edits by keypad and answers OK or cancel to its listeners. A tap on the prompt's field opens the
 * phone's own TextBox. A popup list lays out its rows. Each dialog is made current by assigning
 * MainCanvas.dialog directly and must set it back to null when it closes. Recorder collects the
 * codes each Command2 delivers.
 */
package app.game4;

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

    /** Left soft key, fire and right soft key, or a touch on the left, middle and right of the footer. */
    @Test
    public void messageBoxFiresEachSoftKeysCommandByKeyOrTouchAndCloses()
    {
        // The loop runs six cases. The first three press each key; the last three tap x 5, the
        // centre and width - 5, five pixels above the bottom edge. Either way, case i must deliver
        // code i % 3 exactly once.
        int[] keys = { LEFT_SOFT, FIRE, RIGHT_SOFT };
        int[] touchX = { 5, MainCanvas.centerX, MainCanvas.width - 5 };
        for (int i = 0; i < 6; i++)
        {
            Recorder recorder = new Recorder();
            MainCanvas.messageBox.open("Chọn một", new Command2("A", recorder, 0, null), new Command2("B", recorder, 1, null), new Command2("C", recorder, 2, null));
            MainCanvas.dialog = MainCanvas.messageBox;
            // Two ticks run before any input reaches the box.
            tick(2);
            if (i < 3)
                press(keys[i]);
            else
            {
                canvas.pointerPressed(touchX[i - 3], MainCanvas.height - 5);
                tick(1);
            }
            // new Integer compares by value with the recorder's boxed code.
            assertEquals(new Integer(i % 3), recorder.codes.elementAt(0));
            assertEquals(1, recorder.codes.size());
            assertNull(MainCanvas.dialog);
        }
    }

    @Test
    public void aNegativeCodeIsALabelOnly()
    {
        Recorder recorder = new Recorder();
        MainCanvas.messageBox.open("Chờ", null, new Command2("OK", recorder, -1, null), null);
        MainCanvas.dialog = MainCanvas.messageBox;
        // KEY_NUM8 does nothing to the box, so it stays open. FIRE then closes it, but the
        // command's code of -1 is never delivered.
        press(Canvas.KEY_NUM8);
        assertSame(MainCanvas.messageBox, MainCanvas.dialog);
        press(FIRE);
        assertEquals(0, recorder.codes.size());
        assertNull(MainCanvas.dialog);
    }

    @Test
    public void promptKeysEditTheFieldAndOkOrCancelReachTheirListeners()
    {
        Recorder ok = new Recorder();
        Recorder cancel = new Recorder();
        DialogScreen prompt = MainCanvas.prompt;
        // The title is followed by the OK listener with code 7, then the cancel listener with code
        // 8.
        prompt.open("Tên:", ok, 7, null, cancel, 8, null, 0);
        MainCanvas.dialog = prompt;
        // Keypad multi-tap: two presses of 2 make "b", and 5 then adds "j", giving "bj".
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM5);
        assertEquals("bj", prompt.input.text);
        // Here the right soft key deletes the last character instead of closing: the prompt stays
        // and OK has not fired.
        press(RIGHT_SOFT);
        assertEquals("b", prompt.input.text);
        assertSame(prompt, MainCanvas.dialog);
        assertEquals(0, ok.codes.size());
        press(FIRE);
        assertEquals(new Integer(7), ok.codes.elementAt(0));
        assertNull(MainCanvas.dialog);

        prompt.open("Tên:", ok, 7, null, cancel, 8, null, 0);
        MainCanvas.dialog = prompt;
        // On the reopened prompt the left soft key is cancel: code 8 reaches the cancel listener
        // and the OK count stays at 1.
        press(LEFT_SOFT);
        assertEquals(new Integer(8), cancel.codes.elementAt(0));
        assertEquals(1, ok.codes.size());
        assertNull(MainCanvas.dialog);
    }

    @Test
    public void aTapOnTheFieldOpensThePhonesTextBoxWhoseOkHandsTheTextBack() throws Exception
    {
        TextField field = MainCanvas.prompt.input;
        field.setText("abc");
        // The TextBox starts with the field's text. An OK command given to its listener copies the
        // new text into the field, and waitForCanvas checks that the display goes back to the game
        // canvas.
        TextBox textBox = openTextBox(field);
        assertEquals("abc", textBox.getString());
        textBox.setString("Nguyen");
        commandListener(textBox).commandAction(new Command("OK", Command.OK, 1), textBox);
        assertEquals("Nguyen", field.text);
        waitForCanvas();

        textBox = openTextBox(field);
        textBox.setString("ignored");
        // A cancel command, labelled with Strings.cancel(), drops the typed text, so the field
        // keeps "Nguyen".
        commandListener(textBox).commandAction(new Command(Strings.cancel(), Command.CANCEL, 1), textBox);
        assertEquals("Nguyen", field.text);
        waitForCanvas();
    }

    private static TextBox openTextBox(TextField field) throws Exception
    {
        MainCanvas.dialog = MainCanvas.prompt;
        // A press two pixels inside the field's top-left corner counts as a tap on it. The TextBox
        // appears after a display switch, so the method polls for it.
        canvas.pointerPressed(field.x + 2, field.y + 2);
        tick(1);
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(MainMenu.midlet).getCurrent() instanceof TextBox; } });
        return (TextBox) Display.getDisplay(MainMenu.midlet).getCurrent();
    }

    private static CommandListener commandListener(Displayable displayable) throws Exception
    {
        // getCommandListener is not public on Displayable, so it is called by reflection.
        Method getListener = Displayable.class.getDeclaredMethod("getCommandListener");
        getListener.setAccessible(true);
        return (CommandListener) getListener.invoke(displayable);
    }

    private static void waitForCanvas() throws Exception
    {
        waitFor(new Condition() { public boolean holds() { return Display.getDisplay(MainMenu.midlet).getCurrent() == MainMenu.canvas; } });
    }

    @Test
    public void popupListRowsAreCentredOnTheScreen()
    {
        Vector items = new Vector();
        for (int i = 0; i < 3; i++)
            items.addElement(new Command2(i == 1 ? "Dòng thứ hai, dài nhất" : "Dòng " + i, null, i, null));
        // itemCount is 2 before layout and 0 after it. The height still counts all three rows: 30
        // pixels each on a touch screen or 24 otherwise, plus 4. The width is the widest label
        // plus 10, at least 100, centred horizontally, and the top is the screen height minus 24.
        ListLayout list = new ListLayout();
        list.itemCount = 2;
        list.layout(items);
        int row = MainCanvas.touchScreen ? 30 : 24;
        assertEquals(3 * row + 4, list.height);
        int width = Fonts.small.stringWidth("Dòng thứ hai, dài nhất") + 10;
        assertEquals((MainCanvas.width - Math.max(width, 100)) / 2, list.left);
        assertEquals(MainCanvas.height - 24, list.top);
        assertEquals(0, list.itemCount);
    }
}
