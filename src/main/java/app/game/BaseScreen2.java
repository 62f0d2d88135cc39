/*
 * Subclasses draw their content and then call paint, which resets the view to the full screen
 * before drawing the soft-key labels. update eases offsetX toward targetOffsetX, and handleInput
 * runs the commands for soft-key presses and footer touches. show sets GameContext.currentScreen,
 * and onResume also records where to go back in the shared previousScreen.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the program's screens: three soft-key commands with their footer, and the slide offset
 * that eases to its target.
 */
public abstract class BaseScreen2
{

    public static int width;
    public static int height;
    public static int viewWidth;
    /** Height of a text field's row. */
    public static int itemHeight;
    /** Height of a list's header bar. */
    public static int headerHeight;
    /** Height of the soft-key footer, whose thirds are the touch areas of the soft keys. */
    public static int footerHeight;
    public static Image pointIcon;
    /** The screen under an open ScrollPanel. */
    public static BaseScreen2 previous;
    /** The screen that onResume was given: where a list goes back to. */
    public static BaseScreen2 previousScreen;

    protected Command2 leftCommand;
    protected Command2 centerCommand;
    protected Command2 rightCommand;
    public int offsetX;
    public int targetOffsetX;

    /** Draws the soft-key labels over whatever the screen drew, unless a dialog holds the keys. */
    public void paint(Graphics g)
    {
        // Translating by minus the current translation puts the origin back at the screen's
        // corner. The labels then land in screen coordinates whatever translation the subclass
        // left.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // A full-screen clip keeps a narrower clip left by the subclass from cutting off the
        // footer.
        g.setClip(0, 0, GameContext.width, GameContext.height);
        if (Manager.currentDialog != null)
            return;
        // The labels sit above the bottom edge, 10 px up on touch screens and 3 px otherwise.
        int y = GameContext.height - Fonts.normal.height - (GameContext.isTouch ? 10 : 3);
        if (leftCommand != null)
            Fonts.normal.drawString(g, leftCommand.label, 5, y, 0);
        if (centerCommand != null)
            Fonts.normal.drawString(g, centerCommand.label, GameContext.centerX, y, 2);
        if (rightCommand != null)
            Fonts.normal.drawString(g, rightCommand.label, GameContext.width - 5, y, 1);
    }

    public void update()
    {
        updateScroll();
    }

    /** Left soft key, fire and right soft key (or their touch areas) run the three commands. */
    public void handleInput()
    {
        fire(12, 0, leftCommand);
        fire(5, 2, centerCommand);
        fire(13, 1, rightCommand);
    }

    private static void fire(int key, int area, Command2 command)
    {
        if (GameContext.keyPressed[key] || isSoftKeyPressed((byte) area))
        {
            // Clearing the key stops one press from running the command again in a later tick.
            GameContext.keyPressed[key] = false;
            if (command != null)
                command.perform();
        }
    }

    public void show()
    {
        GameContext.currentScreen = this;
    }

    public void onExit()
    {
        show();
    }

    /** Shows this screen over prev, which is where it goes back to. */
    public void onResume(BaseScreen2 prev)
    {
        previousScreen = prev;
        show();
    }

    /** Eases offsetX a quarter of the way to targetOffsetX each update. */
    public void updateScroll()
    {
        // The extra step of 1 keeps the offset moving once d / 4 is 0, and it never overshoots,
        // since |d / 4| + 1 never exceeds |d| when d is not 0. For example, from 10 toward 0 the
        // offset steps 7, 5, 3, 2, 1, 0.
        int d = targetOffsetX - offsetX;
        offsetX += d / 4 + (d > 0 ? 1 : d < 0 ? -1 : 0);
    }

    public static void drawFrame(int x, int y, int w, int h, Graphics g)
    {
        // The outer rectangle is the border colour and the inner one, inset 2 px, is the fill,
        // leaving a 2 px border.
        g.setColor(0x3F6C9B);
        g.fillRoundRect(x, y, w, h, 10, 10);
        g.setColor(0xFFF5D6);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    /** A panel panelWidth px wide, centred, of rows rows of 32 px plus 56, with the title on top. */
    public static void drawPanel(Graphics g, int y, int rows, int panelWidth, String title)
    {
        // rows << 5 is rows times 32, so 3 rows give a panel 96 + 56 = 152 px tall. The panel is
        // centred on the static width, not on GameContext.width.
        drawFrame((width - panelWidth) / 2, y, panelWidth, (rows << 5) + 56, g);
        if (title != null)
            Fonts.titleFont.drawString(g, title, width / 2, y + 6, 17);
    }

    /** True in the tick the footer was touched in the area: 0 left third, 2 middle, 1 right third. */
    public static boolean isSoftKeyPressed(byte area)
    {
        int third = GameContext.width / 3;
        // On a 240 px screen, third is 80. Area 0 covers x 0 to 79, area 2 covers 80 to 159, and
        // area 1 covers 160 to 239.
        int x = area == 0 ? 0 : area == 1 ? third * 2 : third;
        return GameContext.pointerPressed && GameContext.isPointerIn(x, GameContext.height - footerHeight, third, footerHeight);
    }
}
