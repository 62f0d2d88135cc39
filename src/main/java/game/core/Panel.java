/*
 * Base for dialogs with left, center and right commands. draw puts their labels along the bottom
 * edge, and update fires them from keys 12, 5 and 13 or from soft keys 0, 2 and 1. ConfirmPanel
 * and MessagePanel call super.draw last, so the labels are drawn over their content.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

public abstract class Panel {
    protected Request leftCommand;
    protected Request centerCommand;
    protected Request rightCommand;

    public void onKey(int keyCode) {
    }

    public void draw(Graphics g) {
        // Translation and clip are reset first, so the labels land in screen coordinates whatever
        // a subclass left set.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        // Labels sit one font line plus 3 pixels above the bottom edge, or plus 10 on large
        // screens.
        int bottomMargin = 3;
        if(GameCanvas.large) {
            bottomMargin = 10;
        }

        if(this.leftCommand != null) {
            TextRenderer.defaultFont.drawString(g, this.leftCommand.label, 5, GameCanvas.height - TextRenderer.defaultFont.lineHeight - bottomMargin, 0);
        }

        if(this.centerCommand != null) {
            TextRenderer.defaultFont.drawString(g, this.centerCommand.label, GameCanvas.centerX, GameCanvas.height - TextRenderer.defaultFont.lineHeight - bottomMargin, 2);
        }

        if(this.rightCommand != null) {
            TextRenderer.defaultFont.drawString(g, this.rightCommand.label, GameCanvas.width - 5, GameCanvas.height - TextRenderer.defaultFont.lineHeight - bottomMargin, 1);
        }
    }

    public void update() {
        if(GameCanvas.keys[5] || Screen2.softKeyPressed((byte)2)) {
            // The key flag is cleared before firing, so the same press is not handled again by
            // other code that reads GameCanvas.keys.
            GameCanvas.keys[5] = false;
            if(this.centerCommand != null) {
                this.centerCommand.fire();
            }
        }

        if(GameCanvas.keys[12] || Screen2.softKeyPressed((byte)0)) {
            GameCanvas.keys[12] = false;
            if(this.leftCommand != null) {
                this.leftCommand.fire();
            }
        }

        if(GameCanvas.keys[13] || Screen2.softKeyPressed((byte)1)) {
            GameCanvas.keys[13] = false;
            if(this.rightCommand != null) {
                this.rightCommand.fire();
            }
        }

    }
}
