/*
 * Base for full-screen views that draw up to three soft-key labels along the bottom edge and turn
 * key flags or soft-key taps into Command2.fire calls. Subclasses paint their own content first
 * and then call super.paint and super.update, so the labels land on top and key handling runs
 * last. A null soft key shows no label and ignores its key.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {

    protected Command2 softKeyLeft;
    protected Command2 softKeyCenter;
    protected Command2 softKeyRight;

    public void paint(Graphics graphics) {
        // Removes any translation left by earlier drawing, so the label coordinates below are
        // absolute screen pixels.
        graphics.translate(-graphics.getTranslateX(),
                -graphics.getTranslateY());
        graphics.setClip(0, 0, Game.width, Game.height);
        // Label offset from the bottom edge is font height plus 3, with 7 more on touch screens.
        // For example, a 12 px font gives 15, or 22 with touch.
        int _softH = Fonts.regular.height + 3;
        if (Game.touchScreen) {
            _softH += 7;
        }
        if (softKeyLeft != null) {
            Fonts.regular.drawString(graphics, softKeyLeft.label, 5, Game.height - _softH,
                    0);
        }
        if (softKeyCenter != null) {
            Fonts.regular.drawString(graphics, softKeyCenter.label, Game.centerX,
                    Game.height - _softH, 2);
        }
        if (softKeyRight != null) {
            Fonts.regular.drawString(graphics, softKeyRight.label, Game.width - 5,
                    Game.height - _softH, 1);
        }
    }

    public void onKey(int keyCode) {
    }

    public void update() {
        // The key flag is cleared before firing so that one press fires the command once. It is
        // cleared even when the press came from a soft-key tap, and even when no command is set.
        if (Game.keys[5] || Ui.softKeyPressed((byte) 2)) {
            Game.keys[5] = false;
            if (softKeyCenter != null) {
                softKeyCenter.fire();
            }
        }
        if (Game.keys[12] || Ui.softKeyPressed((byte) 0)) {
            Game.keys[12] = false;
            if (softKeyLeft != null) {
                softKeyLeft.fire();
            }
        }
        if (Game.keys[13] || Ui.softKeyPressed((byte) 1)) {
            Game.keys[13] = false;
            if (softKeyRight != null) {
                softKeyRight.fire();
            }
        }
    }
}
