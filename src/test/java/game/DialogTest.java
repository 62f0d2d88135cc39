/*
 * Drives the message box, the waiting box, the text prompt and the menu with simulated keys, taps
 * and ticks, then checks which action ids reached each listener and that InputState.activeDialog
 * is cleared when a dialog closes. The prompt tests open InputState.inputDialog and then set it as
 * the active dialog by hand, so that key presses reach it. One test goes out to the phone's
 * TextBox and back, reaching its CommandListener by reflection.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class DialogTest extends Program
{
  /** An ActionListener that records each action it is given. */
  static final class Recorder implements ActionListener
  {
    final Vector actions = new Vector();

    public void handleAction(int action, Object data)
    {
      actions.addElement(new Integer(action));
    }
  }

  @Test
  public void messageBoxClosesOnFireAndAWaitOnATapOnTheFooter()
  {
    InputState.showAlert("Xong");
    // DOWN leaves the message box open; only the FIRE press below closes it.
    press(DOWN);
    assertEquals("Xong", shownText());
    press(FIRE);
    assertNull(InputState.activeDialog);
    InputState.showWaiting("Đang tải...");
    // The text is read through shownText, so the waiting box must be an AlertBox for this check to
    // pass.
    tick(3);
    assertEquals("Đang tải...", shownText());
    // The tap lands 5 px inside the bottom-right corner, on the footer; the box is gone only after
    // the tick that follows the release.
    canvas.pointerPressed(InputState.width - 5, InputState.height - 5);
    canvas.pointerReleased(InputState.width - 5, InputState.height - 5);
    tick(1);
    assertNull(InputState.activeDialog);
  }

  @Test
  public void promptOkAndCancelReachTheirListenersAndTheTextStays()
  {
    Recorder ok = new Recorder();
    Recorder cancel = new Recorder();
    InputDialog prompt = InputState.inputDialog;
    // The OK listener is given id 7 and the cancel listener id 8, so each Recorder can be checked
    // by its own id.
    prompt.open("Tên:", ok, 7, null, cancel, 8, null, 3);
    InputState.activeDialog = prompt;
    // answer submits the text and then presses LEFT_SOFT, so LEFT_SOFT is this prompt's OK key.
    answer("Nguyen");
    assertEquals(new Integer(7), ok.actions.elementAt(0));
    assertNull(InputState.activeDialog);
    // The typed text stays in the field after the prompt closes.
    assertEquals("Nguyen", prompt.textField.text);

    prompt.open("Tên:", ok, 7, null, cancel, 8, null, 3);
    InputState.activeDialog = prompt;
    // RIGHT_SOFT cancels; ok still holds exactly one id, so cancelling never fires the OK
    // listener.
    press(RIGHT_SOFT);
    assertEquals(new Integer(8), cancel.actions.elementAt(0));
    assertEquals(1, ok.actions.size());
    assertNull(InputState.activeDialog);
  }

  @Test
  public void fireOpensThePhonesTextBoxWhoseOkHandsTheTextBack() throws Exception
  {
    InputDialog prompt = InputState.inputDialog;
    prompt.open("Tên:", null, 0, null, null, 0, null, 0);
    InputState.activeDialog = prompt;
    // FIRE keeps the prompt active while the Display switches to a TextBox on another thread,
    // which is why the next step waits for it.
    press(FIRE);
    assertSame(prompt, InputState.activeDialog);
    TextBox textBox = waitForTextBox();
    textBox.setString("hunter");
    commandListener(textBox).commandAction(new Command("OK", Command.OK, 1), textBox);
    assertEquals("hunter", prompt.textField.text);
    // Waiting for the canvas to be current again ensures the second round starts from the canvas.
    waitForCanvas();

    // activate opens the TextBox directly, without a FIRE press.
    prompt.textField.activate("Tên:");
    textBox = waitForTextBox();
    textBox.setString("ignored");
    commandListener(textBox).commandAction(new Command(Strings.cancelLabel(), Command.CANCEL, 1), textBox);
    // A cancelled TextBox leaves the earlier text in place.
    assertEquals("hunter", prompt.textField.text);
    waitForCanvas();
  }

  private static TextBox waitForTextBox() throws Exception
  {
    waitFor(new Condition() { public boolean holds() { return Display.getDisplay(TextInput.midlet).getCurrent() instanceof TextBox; } });
    return (TextBox) Display.getDisplay(TextInput.midlet).getCurrent();
  }

  private static CommandListener commandListener(Displayable displayable) throws Exception
  {
    // MIDP's Displayable has no public getter for its listener, so the emulator's declared
    // getCommandListener is reached by reflection.
    Method getListener = Displayable.class.getDeclaredMethod("getCommandListener");
    getListener.setAccessible(true);
    return (CommandListener) getListener.invoke(displayable);
  }

  private static void waitForCanvas() throws Exception
  {
    waitFor(new Condition() { public boolean holds() { return Display.getDisplay(TextInput.midlet).getCurrent() == TextInput.canvas; } });
  }

  @Test
  public void menuMovesTheSelectionAndRunsTheChosenCommand()
  {
    Recorder recorder = new Recorder();
    Vector rows = new Vector();
    for(int i = 1; i <= 3; i++)
      rows.addElement(new Command2("Dòng " + i, recorder, i, null));
    // The menu opens on row 0; UP wraps to row 2, UP goes to row 1 and DOWN back to row 2, so FIRE
    // runs the third command, id 3.
    InputState.menu.open(rows, 0);
    press(UP);
    press(UP);
    press(DOWN);
    press(FIRE);
    assertEquals(new Integer(3), recorder.actions.elementAt(0));
    assertNull(InputState.activeDialog);
    InputState.menu.open(rows, 0);
    // RIGHT_SOFT closes the menu without running a command, so the recorder still holds one id.
    press(RIGHT_SOFT);
    assertEquals(1, recorder.actions.size());
    assertNull(InputState.activeDialog);
  }
}
