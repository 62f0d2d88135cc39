/*
 * Wraps a system-face platform font with a fixed colour. drawString sets both on the Graphics
 * before each draw, so no earlier font or colour carries over. wrap uses stringWidth to build
 * lines greedily. The four static fonts are filled in elsewhere and are null until then.
 */
package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A platform font in one colour, with the program's alignment codes and word wrapping; the class
 * also holds the screens' four fonts (GfxUtil makes them).
 */
public final class GameFont {
    public static GameFont titleFont;
    public static GameFont headerFont;
    public static GameFont textFont;
    public static GameFont smallFont;
    public int lineHeight;
    private final Font font;
    private final int color;

    public GameFont(int style, int size, int color) {
        font = Font.getFont(Font.FACE_SYSTEM, style, size);
        // Lines are spaced by the font's full height, so wrapped text drawn lineHeight apart does
        // not overlap.
        lineHeight = font.getHeight();
        this.color = color;
    }

    public int stringWidth(String s) {
        return font.stringWidth(s);
    }

    /**
     * Same result as stringWidth.
     */
    public int getWidth(String s) {
        return stringWidth(s);
    }

    /** anchor 0: the text starts at x; 1: it ends at x; any other: it is centred on x. */
    public void drawString(Graphics g, String s, int x, int y, int anchor) {
        g.setFont(font);
        g.setColor(color);
        // The y position is always the top of the text.
        g.drawString(s, x, y, Graphics.TOP | (anchor == 0 ? Graphics.LEFT : anchor == 1 ? Graphics.RIGHT : Graphics.HCENTER));
    }

    /** Breaks the text at spaces into lines no wider than width; a longer word stands alone. */
    public String[] wrap(String s, int width) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int start = 0;
        // Using <= lets the loop handle the last word after the final space. For the empty string
        // it runs once with an empty word, so the result is one empty line, never an empty array.
        while (start <= s.length()) {
            int end = s.indexOf(' ', start);
            if (end < 0) {
                end = s.length();
            }
            String word = s.substring(start, end);
            // Only a non-empty line is flushed, so the first word of each line is always taken
            // even if it is wider than width. Example: if "ab cd" is too wide, "ab" is pushed and
            // "cd" starts the next line, giving two lines.
            if (line.length() > 0 && stringWidth(line.toString() + " " + word) > width) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                // Two spaces in a row give an empty word, which adds one extra space to the line.
                line.append(' ');
            }
            line.append(word);
            start = end + 1;
        }
        lines.addElement(line.toString());
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
