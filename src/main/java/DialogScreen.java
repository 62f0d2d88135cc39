/*
 * Modal text-entry dialog. open sets the prompt and the Back and OK soft keys. paint draws a box
 * with the wrapped prompt above an InputField. update passes input to the field and handles a
 * touch on it before the shared soft-key handling.
 */
import javax.microedition.lcdui.Graphics;

public final class DialogScreen extends BaseScreen {
  private String[] lines;
  public InputField textField;
  private int yOffset;

  public DialogScreen() {
	// On touch screens the box, prompt and field are all raised by 15 px, presumably leaving room
	// for the larger soft-key margin that BaseScreen uses there.
	this.yOffset =0;
    if (GameState.touchScreen) {
      this.yOffset = 15;
    }
    this.textField = new InputField();
    this.textField.x = 20;
    // The field sits 48 px plus one bar height above the bottom, inset 20 px on each side.
    this.textField.y = (GameState.screenHeight - Panel.barHeight - 48 - this.yOffset); 
    this.
    textField.width = (GameState.screenWidth - 40);
    this.textField.
    height = (Panel.barHeight + 2);
    this.textField.visible = true;
    this.
    softKeyRight = this.textField.command;
  }

  /**
   * Must be called before paint, because paint reads lines. It clears old text so each prompt
   * starts empty. The prompt is wrapped to the same width as the field.
   */
  public final void open(String prompt, CommandListener okListener, int okAction, Object okData, CommandListener backListener, 
    int backAction, Object backData, int inputMode) {
    this.textField.setText("");
    this.textField.inputMode = inputMode;
    this.lines = Fonts.regular.wrap(prompt, GameState.screenWidth - 40);

    this.softKeyLeft = new Command2(Texts.backLabel(), backListener, backAction, backData);
    this.softKeyCenter = new Command2("OK", okListener, okAction, okData);
  }

  public final void paint(Graphics g) {
    Panel.drawBox(8, GameState.screenHeight - 102 - this.yOffset, GameState.screenWidth - 16, 69, g);
    // Moves up by half the line count, so longer prompts grow upward. For example, with 4 lines of
    // height 14 the first line starts at screenHeight - 85 - 28.
    int i = GameState.screenHeight - 35 - 50 - (this.lines.length >> 1) * Fonts.regular.height;
    for (int j = 0; j < this.lines.length; j++) {
      Fonts.regular.drawString(g, this.lines[j], GameState.centerX, i - this.yOffset, 2);
      i += Fonts.regular.height;
    }
    this.textField.paint(g);
    super.paint(g);
  }

  public final void onKey(int keyCode) {
    this.textField.onKey(keyCode);
    super.onKey(keyCode);
  }

  public final void update() {
    this.textField.update();
    // Only a touch that lands inside the field's rectangle activates it.
    if ((GameState.touchScreen) && 
      (GameState.pointerPressed) && (GameState.isPointerIn(this.textField.x, this.textField.y, this.textField.width, this.textField.height))) {
      this.textField.press();
    }
    super.update();
  }
}
