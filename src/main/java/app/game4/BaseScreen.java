/*
 * Base for screens with up to three soft keys, each a Command2 or null. update turns a key flag
 * from MainCanvas.keys, or a touch on a GameScreen soft-key area, into fire() on the matching
 * command. paint draws the non-null labels along the bottom edge. DialogScreen and TextScreen call
 * these after their own work, so the keys stay live and the labels are drawn after their content.
 */
package app.game4;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {
    protected Command2 softKeyLeft;
    protected Command2 softKeyMiddle;

    protected Command2 softKeyRight;

    /**
     * Each soft key is triggered by a key flag or a touch area: keys[5] or area 2 fires
     * softKeyMiddle, keys[12] or area 0 fires softKeyLeft, and keys[13] or area 1 fires
     * softKeyRight.
     */
    public void update() {
        if (MainCanvas.keys[5] || GameScreen.softKeyTouched((byte) 2)) {
            // Clearing the flag consumes the press, so the command fires once per press rather
            // than on every update while the flag stays set. A press with no command bound is
            // still consumed.
            MainCanvas.keys[5] = false;
            if (softKeyMiddle != null) {
                softKeyMiddle.fire();
            }
        }
        if (MainCanvas.keys[12] || GameScreen.softKeyTouched(
                (byte) 0)) {
            MainCanvas.keys[12] = false;
            if (softKeyLeft != null) {
                softKeyLeft.fire();
            }
        }
        if (MainCanvas.keys[13] || GameScreen.softKeyTouched(
                (byte) 1)) {
            MainCanvas.keys[13] = false;
            if (softKeyRight != null) {
                softKeyRight.fire();
            }
        }
    }
    public void onKey(int code) {
    }
    public void paint(Graphics g) {
        // Undoes any translation left by the subclass's painting and opens the clip to the whole
        // screen, so the labels land at absolute screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.width,
                MainCanvas.height);
        // Labels sit 10 px above the bottom on touch screens and 3 px otherwise; e.g. height 320
        // and font height 14 give y = 296 on touch and 303 without.
        final int offset = MainCanvas.touchScreen ? 10 : 3;
        // The x positions 5, centerX and width − 5 spread the left, middle and right labels along
        // the bottom row.
        if (softKeyLeft != null) {
            Fonts.normal.drawString(g, softKeyLeft.action, 5,
                    (MainCanvas.height - Fonts.normal.height) - offset, 0);
        }
        if (softKeyMiddle != null) {
            Fonts.normal.drawString(g, softKeyMiddle.action, MainCanvas.centerX,
                    (MainCanvas.height - Fonts.normal.height) - offset, 2);
        }

        if (softKeyRight != null) {
            Fonts.normal.drawString(g, softKeyRight.action,
                    MainCanvas.width - 5,
                    (MainCanvas.height - Fonts.normal.height) - offset,
                    1);
        }

    }
}
