/*
 * Ticker widget that scrolls queued messages one at a time, right to left, in the top 50 px band.
 * update moves the text 2 px per call. Once the current message has fully left the screen, update
 * drops it and starts the next at the right edge. When the queue runs out, the ticker removes
 * itself from MainCanvas.widgets.
 */
package app.game4;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageTicker extends Widget {
    public int offset;
    public int limit;
    public Vector messages;

    public MessageTicker() {
        messages = new Vector();
    }

    /**
     * Adds the ticker only if no MessageTicker is attached yet, so this method never adds a second
     * one.
     */
    public final void attach() {
        boolean present = false;
        for (int i = 0; i < MainCanvas.widgets.size(); i++)
            if (MainCanvas.widgets.elementAt(i) instanceof MessageTicker)
                present = true;

        if (!present)
            super.attach();
    }

    public final void update() {
        offset -= 2;
        // limit is minus the width of the current message; e.g. a width of 80 starting at offset
        // 240 takes 161 updates to pass −80. offset and limit start at 0, so the caller sets them
        // for the first message; otherwise the first update drops it.
        if (offset < limit) {
            offset = MainCanvas.width;
            messages.removeElementAt(0);
            if (messages.size() > 0)
                limit = -Fonts.normal
                        .stringWidth((String) messages.elementAt(0));
            else
                MainCanvas.widgets.removeElement(this);
        }
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.width,
                MainCanvas.height);
        // This later clip narrows drawing to the top 50 px band.
        g.setClip(0, 0, MainCanvas.width, 50);
        g.translate(offset, 0);
        // messages must be non-empty while the ticker is attached; update detaches it as soon as
        // the queue empties.
        String s = (String) messages.elementAt(0);
        if (MainCanvas.screen == MainCanvas.gameScreen) {
            Fonts.ticker.drawString(g, s, 10, 20, 0);
        } else {
            Fonts.ticker.drawString(g, s, 10, 2, 0);
        }
    }
}
