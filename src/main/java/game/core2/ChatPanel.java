/*
 * Shows a message as a bottom panel of centred lines with up to three soft-key commands, unless
 * ChatManager takes the message instead. open must run before paint, because it splits the text
 * into lines and sets the commands that Panel paints and fires.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;

public final class ChatPanel extends Panel {
  private String[] lines;
  public ChatPanel() {
  }

  public final void open(String message, Command2 left, Command2 right,
                         Command2 middle) {
    // When goesToChat returns true, the panel keeps its previous lines and commands.
    if (ChatManager.getInstance().goesToChat(message)) {
      return;
    }
    lines = TextRenderer.defaultFont.splitLines(message, GameState.width - 50);

    super.softKeyLeft = left;
    super.softKeyRight = right;
    super.softKeyMiddle = middle;
  }

  public final void paint(Graphics gfx) {
    gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());

    int yOffset = 0;
    if (GameState.height < 200) {
      yOffset += 10;
    }
    int extra = 0;
    if (lines.length > 3) {
      // Each line past three adds 8 px. With five lines, extra is 16, so the panel starts 16 px
      // higher and is 69 + 32 = 101 px tall.
      extra = (lines.length - 3) << 3;
    }
    Screen.drawPanel(8, GameState.height - 34 - 48 - 30 - extra, GameState.width - 16,
               69 + (extra << 1), gfx);
    // Precedence makes this (lines × font height) >> 1, so the text block is centred about height
    // − 70. On screens under 200 px it sits 10 px lower.
    int y = yOffset + GameState.height - 20 - 50 - (lines.length *
        TextRenderer.defaultFont.height >> 1);
    for (int i = 0; i < lines.length; i++) {
      TextRenderer.defaultFont.drawString(gfx, lines[i], GameState.centerX, y - 10, 2);
      y += TextRenderer.defaultFont.height;
    }
    super.paint(gfx);
  }

  public final void update() {
    super.update();
  }

}
