/*
 * Subclasses draw their content and then call paint, which adds the footer. They call update so
 * the slide offsets ease. handleInput turns soft-key presses and footer touches into Choice.fire
 * calls. show makes the screen current in both GameContext and Engine, and attachTo also records
 * the screen to return to in the shared previous.
 */
package app.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the program's screens: three soft-key commands with their footer, the rising labels
 * drawn over the screen, and the slide offsets that ease back to 0.
 */
public abstract class Screen implements Listener
{

    public static Screen previous;
    public static int screenWidth;
    public static int screenHeight;
    public static int footerHeight;
    public static int barHeight;
    public static Image scoreIcon;

    public Choice leftCommand;
    public Choice centerCommand;
    public Choice rightCommand;
    public int offsetX;
    public int offsetY;
    public Vector labels = new Vector();

    /** Draws the soft-key footer over whatever the screen drew, unless a dialog holds the keys. */
    public void paint(Graphics g)
    {
        MainCanvas.resetView(g);
        if (GameContext.activeDialog != null)
            return;
        // The footer text sits above the bottom edge, 10 px up on touch screens and 3 px
        // otherwise.
        int y = screenHeight - Fonts.normal.height - (MainCanvas.touchScreen ? 10 : 3);
        if (leftCommand != null)
            Fonts.normal.drawString(g, leftCommand.label, 5, y, 0);
        if (centerCommand != null)
            Fonts.normal.drawString(g, centerCommand.label, screenWidth / 2, y, 2);
        if (rightCommand != null)
            Fonts.normal.drawString(g, rightCommand.label, screenWidth - 5, y, 1);
    }

    public void update()
    {
        animateScroll();
    }

    /** Left soft key, fire and right soft key (or their touch zones) run the three commands. */
    public void handleInput()
    {
        fire(12, 0, leftCommand);
        fire(5, 2, centerCommand);
        fire(13, 1, rightCommand);
    }

    private static void fire(int key, int zone, Choice command)
    {
        if (MainCanvas.keys[key] || Ui.buttonPressed((byte) zone))
        {
            // Clearing the key stops one press from firing again in a later tick. A touch in the
            // zone is not cleared here.
            MainCanvas.keys[key] = false;
            if (command != null)
                command.fire();
        }
    }

    public void show()
    {
        GameContext.currentScreen = Engine.screen = this;
    }

    public void attachTo(Screen screen)
    {
        previous = screen;
        show();
    }

    /** Eases the slide offsets a quarter of the way to 0 each update. */
    public void animateScroll()
    {
        // The extra step of 1 toward 0 lets the offset reach 0 even once offset / 4 is 0. For
        // example, 10 becomes 10 - (2 + 1) = 7, then 5, 3, 2, 1, 0. Negative offsets mirror this,
        // since Java division truncates toward 0.
        offsetX -= offsetX / 4 + (offsetX > 0 ? 1 : offsetX < 0 ? -1 : 0);
        offsetY -= offsetY / 4 + (offsetY > 0 ? 1 : offsetY < 0 ? -1 : 0);
    }

    /** Screens that take no events from their commands ignore them. */
    public void onEvent(int event, Object data)
    {
    }

    /** A panel of 32 rows of rowHeight plus 56 px, w wide and centred, with the caption on top. */
    public static void drawFrame(Graphics g, int y, int rowHeight, int w, String caption)
    {
        // rowHeight << 5 is rowHeight times 32, so a rowHeight of 2 gives a panel 64 + 56 = 120 px
        // tall.
        Ui.drawPanel((screenWidth - w) / 2, y, w, (rowHeight << 5) + 56, g);
        if (caption != null)
            Fonts.titleFont.drawString(g, caption, screenWidth / 2, y + 6, 17);
    }
}
