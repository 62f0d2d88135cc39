/*
 * Subclasses draw their content and then call super.paint for the footer, and handleInput turns
 * the soft keys into command fires. A command's notify goes straight to handleCommand, which
 * subclasses override by id. show makes the screen current in both Game and Engine, and open also
 * records the parent in previousScreen. offsetX moves toward targetX only when updateScroll is
 * called.
 */
package app.game3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the program's screens: three soft-key commands with their footer, the screen it was
 * opened from, the bubbles floating over it and a slide offset that eases toward its target.
 * Commands reach handleCommand.
 */
public abstract class Screen implements Listener {
    public static int viewWidth;
    public static int viewHeight;
    public static int headerHeight;
    public static int footerHeight;
    public static Image pointIcon;

    /**
     * Set only by open; show on its own leaves it unchanged.
     */
    public Screen previousScreen;
    public Command2 leftCommand;
    public Command2 centerCommand;
    public Command2 rightCommand;
    public int offsetX;
    public int targetX;
    public Vector bubbles = new Vector();

    /** Draws the soft-key footer over whatever the screen drew, unless a dialog holds the keys. */
    public void paint(Graphics g) {
        Game.resetView(g);
        if (Game.currentDialog != null)
            return;
        // The labels sit one font height above the bottom, with a gap of 10 px on touch screens
        // and 3 px otherwise.
        int y = viewHeight - Fonts.regular.height - (Game.touchScreen ? 10 : 3);
        if (leftCommand != null)
            Fonts.regular.drawString(g, leftCommand.label, 5, y, 0);
        if (centerCommand != null)
            Fonts.regular.drawString(g, centerCommand.label, viewWidth / 2, y, 2);
        if (rightCommand != null)
            Fonts.regular.drawString(g, rightCommand.label, viewWidth - 5, y, 1);
    }

    /** Left soft key, fire and right soft key (or their touch zones) run the three commands. */
    public void handleInput() {
        // Each key index is paired with the touch zone in the same place: 12 with zone 0 on the
        // left, 5 with zone 2 in the middle, and 13 with zone 1 on the right.
        fire(12, 0, leftCommand);
        fire(5, 2, centerCommand);
        fire(13, 1, rightCommand);
    }

    private static void fire(int key, int zone, Command2 command) {
        if (Game.keys[key] || Ui.softKeyPressed((byte) zone)) {
            // Clearing the key means nothing that reads keys later in the same tick acts on this
            // press. A null command still uses up the press.
            Game.keys[key] = false;
            if (command != null)
                command.fire();
        }
    }

    public void tick() {
    }

    public void show() {
        Game.currentScreen = Engine.scene = this;
    }

    /** Shows this screen over parent, which it returns to. */
    public void open(Screen parent) {
        previousScreen = parent;
        show();
    }

    /** Eases offsetX a quarter of the way to targetX. */
    public void updateScroll() {
        int gap = targetX - offsetX;
        // The extra step of one keeps it moving when gap / 4 truncates to zero, and it never
        // passes the target. From 0 toward 100 the first steps are 26 and then 19, and a gap of 3
        // moves by 1.
        offsetX += gap / 4 + (gap > 0 ? 1 : gap < 0 ? -1 : 0);
    }

    public void notify(int id, Object arg) {
        handleCommand(id, arg);
    }

    /** Screens whose commands send nothing ignore them. */
    public void handleCommand(int id, Object arg) {
    }

    /** A panel of rows × 32 + 56 px at y, w wide and centred, with the label on top. */
    public static void drawPanel(Graphics g, int y, int rows, int w, String label) {
        // rows << 5 is rows × 32, so three rows give a panel 152 px tall.
        Ui.drawPanel((viewWidth - w) / 2, y, w, (rows << 5) + 56, g);
        if (label != null)
            Fonts.titleFont.drawString(g, label, viewWidth / 2, y + 6, 2);
    }
}
