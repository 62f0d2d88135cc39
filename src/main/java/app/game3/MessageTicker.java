/*
 * Scrolling banner widget that shows queued strings one at a time, moving from right to left.
 * update moves the text 2 px per call. Once the current string's width has scrolled past, the
 * string is dropped and the next one restarts at the right edge. When the queue empties, the
 * widget removes itself from Game.widgets.
 */
package app.game3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageTicker extends Widget {
    public Vector messages;
    public int limit;
    public int offset;

    public MessageTicker() {
        messages = new Vector();
    }

    public final void show() {
        boolean _shown = false;
        // Allows one ticker on screen at a time; if any ticker is already registered, nothing is
        // added.
        for (int i = 0; i < Game.widgets.size(); i++) {
            if (Game.widgets.elementAt(i) instanceof MessageTicker) {
                _shown = true;
                break;
            }
        }
        if (!_shown) {
            super.show();
        }
    }

    public final void update() {
        offset -= 2;
        // limit is the negative width of the current string. An 80 px string gives -80, so it is
        // replaced once offset drops below -80.
        if (offset < limit) {
            offset = Game.width;
            messages.removeElementAt(0);
            if (messages.size() <= 0) {
                Game.widgets.removeElement(this);
                return;
            }
            limit = -Fonts.regular.stringWidth((String) messages.elementAt(0));
        }
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.width, Game.height);
        // Replaces the full-screen clip just set, which limits drawing to the top 50 px band.
        g.setClip(0, 0, Game.width, 50);
        g.translate(offset, 0);
        String _text = (String) messages.elementAt(0);
        if (Game.mode != Game.gameMode) {
            Fonts.ticker.drawString(g, _text, 10, 2, 0);
        } else {
            Fonts.ticker.drawString(g, _text, 10, 20, 0);
        }
    }
}
