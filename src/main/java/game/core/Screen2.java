/*
 * Holds what every screen shares: the three soft-key commands, the slide offsets, the screen sizes
 * and the one back screen. Each tick, handleInput fires a command on its key or on its touched
 * third of the bar, and update eases the offsets. paint is called after a subclass draws, so it
 * puts the labels on top. enter records the back screen before making this screen current.
 */
package game.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the program's screens: three soft-key commands with their labels, the slide offsets
 * that ease back to 0, and the sizes and frames the screens share. leftCommand runs on the left
 * soft key, centerCommand on fire (its label in the middle), rightCommand on the right soft key.
 */
public abstract class Screen2
{

    /** The screen to go back to. */
    public static Screen2 previous;
    /** The view's width, and the height of a text field. */
    public static int width;
    public static int height;
    public static int screenWidth;
    public static int screenHeight;
    /** Height of the header bar, and of the soft-key bar. */
    public static int unit;
    public static int barHeight;
    public static Image icon;

    public Request leftCommand;
    public Request centerCommand;
    public Request rightCommand;
    public int offsetX;
    public int offsetY;

    /** Draws the soft-key labels over whatever the screen drew, unless a dialog or popup holds the keys. */
    public void paint(Graphics g)
    {
        // Undoes any translation and clip a subclass left, so the labels land at screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
        if (GameCanvas.dialog != null || GameCanvas.menu.visible)
            return;
        // Labels sit one line height plus 10 px (large screens) or 3 px above the bottom.
        int y = screenHeight - TextRenderer.defaultFont.lineHeight - (GameCanvas.large ? 10 : 3);
        if (leftCommand != null)
            TextRenderer.defaultFont.drawString(g, leftCommand.label, 5, y, 0);
        if (centerCommand != null)
            TextRenderer.defaultFont.drawString(g, centerCommand.label, screenWidth / 2, y, 2);
        if (rightCommand != null)
            TextRenderer.defaultFont.drawString(g, rightCommand.label, screenWidth - 5, y, 1);
    }

    public void update()
    {
        updateScroll();
    }

    public void handleInput()
    {
        fire(12, 0, leftCommand);
        fire(5, 2, centerCommand);
        fire(13, 1, rightCommand);
    }

    private static void fire(int key, int area, Request command)
    {
        if (GameCanvas.keys[key] || softKeyPressed((byte) area))
        {
            // Consumes the key so one press fires only once, even when there is no command.
            GameCanvas.keys[key] = false;
            if (command != null)
                command.fire();
        }
    }

    public void activate()
    {
        GameCanvas.currentScreen = this;
    }

    public void enter(Screen2 prev)
    {
        // This is one shared slot, so entering another screen overwrites it.
        previous = prev;
        activate();
    }

    /** Eases the slide offsets a quarter of the way to 0 each update. */
    public void updateScroll()
    {
        // The extra 1 keeps the offset moving once offset / 4 is 0: 20 goes to 14, 10, 7, 5, 3, 2,
        // 1 and then 0.
        offsetX -= offsetX / 4 + (offsetX > 0 ? 1 : offsetX < 0 ? -1 : 0);
        offsetY -= offsetY / 4 + (offsetY > 0 ? 1 : offsetY < 0 ? -1 : 0);
    }

    public static void drawFrame(int x, int y, int w, int h, Graphics g)
    {
        g.setColor(0x3F6C9B);
        g.fillRoundRect(x, y, w, h, 10, 10);
        g.setColor(0xFFF5D6);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    /** True in the tick the soft-key bar was touched in the area: 0 left third, 2 middle, 1 right third. */
    public static boolean softKeyPressed(byte area)
    {
        int third = screenWidth / 3;
        // On a 240 px screen, third is 80: the left area starts at 0, the middle at 80 and the
        // right at 160.
        int x = area == 0 ? 0 : area == 1 ? third * 2 : third;
        return GameCanvas.pointerDown && GameCanvas.isPointerIn(x, screenHeight - barHeight, third, barHeight);
    }

    /** A frame of 32 rows of rowHeight plus 56 px, w wide and centred, with the caption on top. */
    public static void drawText(Graphics g, int y, int rowHeight, int w, String caption)
    {
        // rowHeight << 5 makes 32 rows, so rowHeight 10 gives a frame 376 px tall.
        drawFrame((screenWidth - w) / 2, y, w, (rowHeight << 5) + 56, g);
        if (caption != null)
            Fonts.bigFont.drawText(g, caption, screenWidth / 2, y + 6, 17);
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
        // Drops the back screen and the icon so neither outlives a clear.
        previous = null;
        icon = null;
    }
}
