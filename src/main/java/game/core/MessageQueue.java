/*
 * Scrolls the head of a message list across the top band, 2 pixels left per update. When the head
 * has fully left the screen, it is removed, x returns to the right edge and minX comes from the
 * next message's width. The widget drops itself from GameCanvas.widgets when the list runs out.
 */
package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageQueue extends Widget {
    public Vector messages;
    public int x;
    /**
     * Negative width of the head message, so x below it means the text is gone. Both fields start
     * at 0; unless they are set, the first update already drops the head.
     */
    public int minX;

    public MessageQueue() {
        this.messages = new Vector();
    }

    public final void show() {
        boolean found = false;

        // Only one ticker is listed at a time; show does not add a second instance while one is
        // present.
        for(int i = 0; i < GameCanvas.widgets.size(); ++i) {
            if(GameCanvas.widgets.elementAt(i) instanceof MessageQueue) {
                found = true;
                break;
            }
        }

        if(!found) {
            super.show();
        }

    }

    public final void update() {
        this.x -= 2;
        if(this.x < this.minX) {
            this.x = GameCanvas.width;
            this.messages.removeElementAt(0);
            if(this.messages.size() <= 0) {
                GameCanvas.widgets.removeElement(this);
                return;
            }

            this.minX = -TextRenderer.defaultFont.getWidth((String)this.messages.elementAt(0));
        }

    }

    public final void draw(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        g.setClip(0, 0, GameCanvas.width, 50);
        g.translate(this.x, 0);
        String text = (String)this.messages.elementAt(0);
        if(GameCanvas.currentScreen == GameCanvas.gameScreen) {
            TextRenderer.messageFont.drawString(g, text, 10, 20, 0);
        } else {
            TextRenderer.messageFont.drawString(g, text, 10, 2, 0);
        }

    }
}
