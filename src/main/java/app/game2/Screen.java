/*
 * Common base for the screens. Subclasses draw their content and then call paint, which adds the
 * soft-key labels on top. handleInput lets the three soft keys, or the footer touch zones, fire
 * leftCommand, centerCommand and rightCommand. update only eases translateX toward targetX. The
 * static fields hold layout sizes shared by all screens and the screen recorded by the last open.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the program's screens: three soft-key commands with their footer, and the slide offset
 * translateX that eases toward targetX.
 */
public abstract class Screen implements CommandListener2 {
    public static Screen previous;
    public static int viewWidth;
    public static int viewHeight;
    public static int headerHeight;
    public static int footerHeight;
    public static Image coinIcon;
    public Command2 leftCommand;
    public Command2 centerCommand;
    public Command2 rightCommand;
    public int translateX;
    public int targetX;

    /** Draws the soft-key labels over whatever the screen drew, unless a dialog holds the keys. */
    public void paint(Graphics g) {
        GameMain.resetView(g);
        if (GameContext.currentDialog != null) {
            return;
        }
        // Labels sit one text line above the bottom edge, with a 10 px margin on pointer devices
        // and 3 px otherwise.
        int y = GameMain.height - GfxUtil.mainFont.lineHeight - (GameMain.hasPointer ? 10 : 3);
        if (leftCommand != null) {
            GfxUtil.mainFont.drawString(g, leftCommand.label, 5, y, 0);
        }
        if (centerCommand != null) {
            GfxUtil.mainFont.drawString(g, centerCommand.label, GameMain.centerX, y, 2);
        }
        if (rightCommand != null) {
            GfxUtil.mainFont.drawString(g, rightCommand.label, GameMain.width - 5, y, 1);
        }
    }

    public void update() {
        updateScroll();
    }

    /** Left soft key, fire and right soft key (or their touch zones) run the three commands. */
    public void handleInput() {
        fire(12, 0, leftCommand);
        fire(5, 2, centerCommand);
        fire(13, 1, rightCommand);
    }

    private static void fire(int key, int zone, Command2 command) {
        if (GameMain.keys[key] || UiKit.isSoftKeyPressed((byte) zone)) {
            // Clearing the flag consumes the press, so later checks of the same flag see it as
            // handled.
            GameMain.keys[key] = false;
            if (command != null) {
                command.fire();
            }
        }
    }

    public void activate() {
        GameContext.currentScreen = this;
    }

    public void open(Screen screen) {
        // Records the given screen in the shared previous field, then makes this screen current.
        previous = screen;
        activate();
    }

    /** Eases translateX a quarter of the way to targetX each update. */
    public void updateScroll() {
        int gap = targetX - translateX;
        // The extra step of 1 closes the gap even when gap / 4 truncates to 0. Moving from 0
        // toward 10, translateX goes 3, 5, 7, 8, 9, 10 and then stays at 10.
        translateX += gap / 4 + (gap > 0 ? 1 : gap < 0 ? -1 : 0);
    }

    /** Screens that take no commands ignore them. */
    public void onCommand(int id, Object data) {
    }

    /** A frame of 32 px a row plus 56, width wide and centred, with the title on top. */
    public static void drawFrame(Graphics g, int top, int rows, int width, String title) {
        // For example, 3 rows of width 200 on a 240 px view give a frame at x 20 that is 96 + 56 =
        // 152 px tall.
        UiKit.drawFrame((viewWidth - width) / 2, top, width, (rows << 5) + 56, g);
        if (title != null) {
            GameFont.titleFont.drawString(g, title, viewWidth / 2, top + 6, 17);
        }
    }
}
