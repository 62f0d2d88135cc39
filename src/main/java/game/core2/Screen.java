/*
 * All screens share the static metrics, the back target and the current-screen slot in GameState.
 * attach records where Back leads and then calls onEnter, which makes the screen current. Each
 * update, tick eases the slide offset and handleInput runs a soft-key command, while paint draws
 * the footer labels. The footer is skipped while a panel holds GameState.overlay. Key and touch
 * presses are consumed as they fire, so a command runs only once per press.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the program's screens: three soft-key commands with their footer, and the slide offset
 * that eases toward its target.
 */
public class Screen
{

    public static int screenWidth;
    public static int screenHeight;
    public static int width;
    public static int fontHeight;
    public static int footerHeight;
    public static int headerHeight;
    /**
     * There is a single back target for all screens; each attach overwrites it.
     */
    public static Screen previousScreen;
    public static Image scoreIcon;

    public Command2 leftCommand;
    public Command2 centerCommand;
    public Command2 rightCommand;
    public int posX;
    public int targetX;

    /** Draws the soft-key footer over whatever the screen drew, unless a panel holds the keys. */
    public void paint(Graphics g)
    {
        MainCanvas.resetView(g);
        if (GameState.overlay != null)
            return;
        TextRenderer font = TextRenderer.defaultFont;
        // The labels sit one font height plus a margin above the bottom. A 320 px screen and a 14
        // px font give 296 on touch screens and 303 otherwise.
        int y = screenHeight - font.height - (GameState.touchScreen ? 10 : 3);
        if (leftCommand != null)
            font.drawString(g, leftCommand.label, 5, y, 0);
        if (centerCommand != null)
            font.drawString(g, centerCommand.label, screenWidth / 2, y, 2);
        if (rightCommand != null)
            font.drawString(g, rightCommand.label, screenWidth - 5, y, 1);
    }

    public void tick()
    {
        updateScroll();
    }

    /** Left soft key, fire and right soft key (or their touch zones) run the three commands. */
    public void handleInput()
    {
        fire(12, 0, leftCommand);
        fire(5, 2, centerCommand);
        fire(13, 1, rightCommand);
    }

    private static void fire(int key, int area, Command2 command)
    {
        // When the key is held, the || skips softKeyTouched, so a touch in the same update is not
        // consumed.
        if (GameState.keyHeld[key] || softKeyTouched((byte) area))
        {
            // The key is cleared before the command runs, even when there is no command, so the
            // press cannot fire again on a screen the command opens.
            GameState.keyHeld[key] = false;
            if (command != null)
                command.fire();
        }
    }

    public void onEnter()
    {
        GameState.currentScreen = this;
    }

    public void attach(Screen previous)
    {
        // previousScreen is set before onEnter, so a screen entering can already read where Back
        // leads.
        previousScreen = previous;
        onEnter();
    }

    /** Eases posX a quarter of the way to targetX each update. */
    public void updateScroll()
    {
        int d = targetX - posX;
        // The extra 1 makes every step at least one pixel, so posX always lands on targetX without
        // overshooting. A gap of 10 moves 3, a gap of 3 moves 1 and a gap of -10 moves -3.
        posX += d / 4 + (d > 0 ? 1 : d < 0 ? -1 : 0);
    }

    public static void drawPanel(int x, int y, int w, int h, Graphics g)
    {
        g.setColor(0x3F6C9B);
        // The outer fill is the border colour; the inner fill, 2 px in, leaves a border 2 px wide.
        g.fillRoundRect(x, y, w, h, 10, 10);
        g.setColor(0xFFF5D6);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    /** A panel from x to the screen's width less x, rows of 32 px plus 56 high, the caption on top. */
    public static void drawBox(Graphics g, int x, int rows, int y, String caption)
    {
        // A box of 3 rows is 3 × 32 + 56, which is 152 px high.
        drawPanel(x, y, screenWidth - 2 * x, (rows << 5) + 56, g);
        if (caption != null)
            TextRenderer.titleFont.drawString(g, caption, screenWidth / 2, y + 6, 2);
    }

    /** True, once, in the tick the footer was touched in its area: 0 left third, 2 middle, 1 right third. */
    public static boolean softKeyTouched(byte area)
    {
        int third = screenWidth / 3;
        // A 240 px screen gives thirds of 80 px: area 0 starts at 0, area 2 at 80 and area 1 at
        // 160.
        int x = area == 0 ? 0 : area == 1 ? third * 2 : third;
        if (!GameState.pointerDown || !GameState.pointerIn(x, screenHeight - footerHeight, third, footerHeight))
            return false;
        // Clearing pointerDown consumes the tap, so no other check in the same update sees it.
        GameState.pointerDown = false;
        return true;
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
        previousScreen = null;
        scoreIcon = null;
    }
}
