/*
 * Draws text in one fixed system font and colour and breaks text into lines that fit a width. Each
 * instance wraps one platform Font, and the static fields are shared instances that cinitclone
 * builds and clears drops again. Several fields point at the same instance, so a change to one,
 * such as its public height, shows through the other names too. drawString always anchors at the
 * top, so y is the top of the text and not its baseline.
 */
package game.core2;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** A platform font in one colour, with the program's alignment codes and word wrapping. */
public final class TextRenderer
{

    public static TextRenderer menuFont;
    public static TextRenderer defaultFont;
    public static TextRenderer tickerFont;
    public static TextRenderer titleFont;
    public static TextRenderer normalFont;
    public static TextRenderer smallFont;
    public static TextRenderer headerFont;
    public static TextRenderer renderer;
    /**
     * Line height in pixels, taken from the font when the instance is built; it is public and
     * nothing here updates it.
     */
    public int height;
    private final Font font;
    private final int color;

    public TextRenderer(int style, int size, int color)
    {
        // Every instance uses the system face; only style, size and colour differ between them.
        font = Font.getFont(Font.FACE_SYSTEM, style, size);
        height = font.getHeight();
        this.color = color;
    }

    public int stringWidth(String s)
    {
        return font.stringWidth(s);
    }

    public int getWidth(String s)
    {
        return stringWidth(s);
    }

    /** align 0: the text starts at x; 1: it ends at x; any other: it is centred on x. */
    public void drawString(Graphics g, String s, int x, int y, int align)
    {
        g.setFont(font);
        // The colour is set on every call because the Graphics is shared, and another draw may
        // have changed it in between.
        g.setColor(color);
        g.drawString(s, x, y, Graphics.TOP | (align == 0 ? Graphics.LEFT : align == 1 ? Graphics.RIGHT : Graphics.HCENTER));
    }

    public void draw(Graphics g, String s, int x, int y, int align)
    {
        drawString(g, s, x, y, align);
    }

    /** Breaks the text at spaces into lines no wider than width; a longer word stands alone. */
    public String[] splitLines(String s, int width)
    {
        // The loop takes the text between spaces one piece at a time and keeps adding to the
        // current line until the next piece would push it past width. For example, "ab cd ef" with
        // room for five characters gives "ab cd" and "ef". Two spaces in a row give an empty
        // piece, so the extra space stays inside the line. An empty string still gives one empty
        // line, and a null string throws.
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int start = 0;
        // The test is <= so that the piece after the last space, which ends at s.length(), is
        // still read. After it, start is s.length() + 1 and the loop stops.
        while (start <= s.length())
        {
            int end = s.indexOf(' ', start);
            if (end < 0)
                end = s.length();
            String word = s.substring(start, end);
            // Only a non-empty line is cut, so a word wider than width starts a line of its own
            // and is never split.
            if (line.length() > 0 && stringWidth(line.toString() + " " + word) > width)
            {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0)
                line.append(' ');
            line.append(word);
            start = end + 1;
        }
        // The last line is added here because the loop only adds a line when the next word does
        // not fit.
        lines.addElement(line.toString());
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    static void cinitclone()
    {
        // normalFont and defaultFont share one instance, and so do smallFont with menuFont and
        // tickerFont with headerFont.
        normalFont = defaultFont = new TextRenderer(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x000000);
        smallFont = menuFont = new TextRenderer(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x000000);
        tickerFont = headerFont = new TextRenderer(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
        titleFont = new TextRenderer(Font.STYLE_BOLD, Font.SIZE_LARGE, 0x1F3A93);
        renderer = new TextRenderer(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xFFD400);
    }

    static void clears()
    {
        menuFont = defaultFont = tickerFont = titleFont = normalFont = smallFont = headerFont = renderer = null;
    }
}
