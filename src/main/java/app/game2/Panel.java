/*
 * Base screen with up to three soft-key commands drawn along the bottom edge: top at the left,
 * bottom in the center and side at the right. update polls keys 5, 12 and 13, or soft keys 2, 0
 * and 1, and fires the matching command if it is set. Subclasses call super.draw and super.update
 * so these commands keep working.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public abstract class Panel {
    protected Command2 topCommand;
    protected Command2 bottomCommand;
    protected Command2 sideCommand;

    public void draw(Graphics g) {
        // Undoes any translation a subclass left behind so the labels land in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameMain.width, GameMain.height);
        // Labels sit 10 pixels above the bottom on pointer devices and 3 pixels above it
        // otherwise.
        int yOffset = GameMain.hasPointer ? 10 : 3;
        if (topCommand != null) {
            GfxUtil.mainFont.drawString(g, topCommand.label, 5, (GameMain.height - GfxUtil.mainFont.lineHeight) - yOffset, 0);
        }
        if (bottomCommand != null) {
            GfxUtil.mainFont.drawString(g, bottomCommand.label, GameMain.centerX, (GameMain.height - GfxUtil.mainFont.lineHeight) - yOffset, 2);
        }
        if (sideCommand != null) {
            GfxUtil.mainFont.drawString(g, sideCommand.label, GameMain.width - 5, (GameMain.height - GfxUtil.mainFont.lineHeight) - yOffset, 1);
        }
    }

    public void onKey(int i) {
    }

    public void update() {
        if (GameMain.keys[5] || UiKit.isSoftKeyPressed((byte) 2)) {
            // The flag is cleared even when no command is set, so one press is used up once and
            // never fires on a later frame.
            GameMain.keys[5] = false;
            if (bottomCommand != null) {
                bottomCommand.fire();
            }
        }
        if (GameMain.keys[12] || UiKit.isSoftKeyPressed((byte) 0)) {
            GameMain.keys[12] = false;
            if (topCommand != null) {
                topCommand.fire();
            }
        }
        if (GameMain.keys[13] || UiKit.isSoftKeyPressed((byte) 1)) {
            GameMain.keys[13] = false;
            if (sideCommand != null) {
                sideCommand.fire();
            }
        }
    }
}
