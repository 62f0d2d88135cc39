/*
 * A text prompt whose OK and cancel commands come from the caller, while its centre command sends
 * fire back to this object to start text entry in the field. paint asks drawBox to leave room
 * under the prompt, then draws the field there and lets Screen draw the soft-key bar.
 */
package game;

import javax.microedition.lcdui.Graphics;

/**
 * The prompt: its text and its field, OK on the left soft key, cancel on the right; fire opens the
 * phone's own text box on the field. The field keeps its text after the prompt closes.
 */
public final class InputDialog extends Screen implements ActionListener
{
  public TextInput textField = new TextInput();
  private String prompt;

  /** mode is the kind of text the callers ask for (3 a name, 0 a message); the phone's text box takes any text. */
  public void open(String prompt, ActionListener okListener, int okAction, Object okData, ActionListener cancelListener, int cancelAction, Object cancelData, int mode)
  {
    this.prompt = prompt;
    // Each open starts with an empty field, and after OK textField.text holds what was typed.
    textField.text = "";
    leftCommand = new Command2("OK", okListener, okAction, okData);
    centerCommand = new Command2(Strings.typeLabel(), this, 0, null);
    rightCommand = new Command2(Strings.cancelLabel(), cancelListener, cancelAction, cancelData);
  }

  public void paint(Graphics g)
  {
    int height = Fonts.regular.height + 2;
    // The field sits 4 px below the position drawBox returns, in the extra height + 4 requested
    // for it.
    int y = drawBox(g, prompt, height + 4) + 4;
    g.setColor(0xFFFFFF);
    g.fillRect(20, y, screenWidth - 40, height);
    g.setColor(0x3F6C9B);
    g.drawRect(20, y, screenWidth - 40, height);
    Fonts.regular.drawString(g, textField.text, 23, y + 1, 0);
    super.paint(g);
  }

  /** Fire: the prompt stays open under the phone's text box. */
  public void handleAction(int action, Object data)
  {
    InputState.activeDialog = this;
    textField.activate(prompt);
  }
}
