/*
 * Wraps a system-face platform font fixed to one colour. It maps the program's small alignment
 * codes to Graphics anchors and breaks text into lines that fit a width, as measured by this font.
 */
package app.game3;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** A platform font in one colour, drawn with the program's alignment codes, and word wrapping. */
public final class GameFont {
    public int height;
    private final Font font;
    private final int color;

    public GameFont(int style, int size, int color) {
        font = Font.getFont(Font.FACE_SYSTEM, style, size);
        height = font.getHeight();
        this.color = color;
    }

    public int stringWidth(String s) {
        return font.stringWidth(s);
    }

    /** align 0: the text starts at x; 1: it ends at x; any other (2, 3, 17): it is centred on x. y is its top. */
    public void drawString(Graphics g, String s, int x, int y, int align) {
        g.setFont(font);
        g.setColor(color);
        // TOP is always part of the anchor, so y is always the top of the text and only the
        // horizontal anchor depends on align.
        g.drawString(s, x, y, Graphics.TOP | (align == 0 ? Graphics.LEFT : align == 1 ? Graphics.RIGHT : Graphics.HCENTER));
    }

    /** The text broken at spaces into lines no wider than width; a longer word stands on a line of its own. */
    public String[] wrap(String s, int width) {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        // Words are split at single spaces. Because the loop runs while start <= length, text that
        // ends in a space gives a final empty word, and empty text gives one empty line.
        do {
            int end = s.indexOf(' ', start);
            if (end < 0)
                end = s.length();
            String word = s.substring(start, end);
            // The first word of a line is taken whole, even when it is wider than width. That is
            // how an over-long word ends up on a line of its own.
            if (line.length() == 0)
                line = word;
            else if (stringWidth(line + " " + word) <= width)
                line = line + " " + word;
            else {
                // The finished line is stored and the word that did not fit starts the next one.
                // The last line is stored after the loop.
                lines.addElement(line);
                line = word;
            }
            start = end + 1;
        } while (start <= s.length());
        lines.addElement(line);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
