package game.core;

import javax.microedition.lcdui.Graphics;

public abstract class Panel {
    protected Request titleText;
    protected Request bodyText;
    protected Request footerText;

    public void onKey(int keyCode) {
    }

    public void draw(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        int bottomMargin = 3;
        if(GameCanvas.large) {
            bottomMargin = 10;
        }

        if(this.titleText != null) {
            TextRenderer.defaultFont.drawString(g, this.titleText.label, 5, GameCanvas.height - TextRenderer.defaultFont.lineHeight - bottomMargin, 0);
        }

        if(this.bodyText != null) {
            TextRenderer.defaultFont.drawString(g, this.bodyText.label, GameCanvas.centerX, GameCanvas.height - TextRenderer.defaultFont.lineHeight - bottomMargin, 2);
        }

        if(this.footerText != null) {
            TextRenderer.defaultFont.drawString(g, this.footerText.label, GameCanvas.width - 5, GameCanvas.height - TextRenderer.defaultFont.lineHeight - bottomMargin, 1);
        }
    }

    public void update() {
        if(GameCanvas.keys[5] || Screen2.softKeyPressed((byte)2)) {
            GameCanvas.keys[5] = false;
            if(this.bodyText != null) {
                this.bodyText.fire();
            }
        }

        if(GameCanvas.keys[12] || Screen2.softKeyPressed((byte)0)) {
            GameCanvas.keys[12] = false;
            if(this.titleText != null) {
                this.titleText.fire();
            }
        }

        if(GameCanvas.keys[13] || Screen2.softKeyPressed((byte)1)) {
            GameCanvas.keys[13] = false;
            if(this.footerText != null) {
                this.footerText.fire();
            }
        }

    }
}
