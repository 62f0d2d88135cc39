/*
 * Gives every screen three optional soft-key commands. handleInput turns the left soft key (key
 * 12, zone 0), fire (key 5, zone 2) and the right soft key (key 13, zone 1) into command fires.
 * paint then draws the commands' names along the bottom, over the screen's own content. Screen
 * size and the shared icon live in static fields that every screen reads.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the program's screens: three soft-key commands and their footer. Left soft key, fire
 * and right soft key (or their touch zones) fire the left, centre and right commands.
 */
public abstract class Screen extends Panel {

    public static int screenWidth;
    public static int screenHeight;
    public static int footerHeight;
    /** The score icon. */
    public static Image icon;
    public static Screen homeScreen;
    public Command2 leftCommand;
    public Command2 centerCommand;
    public Command2 rightCommand;

    public void activate() {
        show();
    }

    /** Opens this screen over parent; the way back is each screen's own. */
    public void show(Screen parent) {
        // The default ignores parent and only activates this screen.
        activate();
    }

    public void handleInput() {
        fire(12, 0, leftCommand);
        fire(5, 2, centerCommand);
        fire(13, 1, rightCommand);
    }

    private static void fire(int key, int zone, Command2 command) {
        if (GameState.keys[key] || softKeyPressed((byte) zone)) {
            // The key is cleared even when no command is set, so one press fires at most once and
            // is never left pending.
            GameState.keys[key] = false;
            if (command != null) {
                command.fire();
            }
        }
    }

    /** Draws the soft-key footer over what the screen drew, unless a dialog holds the keys. */
    public void paint(Graphics g) {
        super.paint(g);
        if (GameMIDlet.currentDialog != null) {
            return;
        }
        // The footer sits one font height plus a margin above the bottom: 10 pixels on touch
        // screens, 3 otherwise; e.g. screenHeight 320, font 16, touch gives y = 294.
        int y = screenHeight - Fonts.normalFont.height - (GameState.touchScreen ? 10 : 3);
        if (leftCommand != null) {
            Fonts.normalFont.drawString(g, leftCommand.name, 5, y, 0);
        }
        if (centerCommand != null) {
            Fonts.normalFont.drawString(g, centerCommand.name, screenWidth / 2, y, 2);
        }
        if (rightCommand != null) {
            Fonts.normalFont.drawString(g, rightCommand.name, screenWidth - 5, y, 1);
        }
    }
}
