/*
 * run calls tick, then repaints and waits for the paint to finish, and sleeps whatever is left of
 * a 50 ms frame, but at least 5 ms. The input callbacks only set flags. tick reads them and clears
 * the one-shot ones at its end, so each press is seen by exactly one tick. setup must run before
 * start, because tick reads the widget list, the effects and the game that setup creates.
 */
package game.core2;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The one canvas of the program and its loop. Key and pointer events set GameState's input state;
 * each tick runs the open panel or the current screen, then the screen's own update, the widgets,
 * the effects and the bubbles, and paints them in that order with the panel on top. As the
 * dialogs' cancel listener, its command 0 closes the open panel.
 */
public final class MainCanvas extends Canvas implements Runnable, ScreenListener
{

    /**
     * 50 ms per tick, about 20 ticks per second.
     */
    static final int TICK = 50;
    private boolean running;
    /** Keys released since the last tick; they stay held until that tick has seen them. */
    private final boolean[] released = new boolean[14];

    public MainCanvas()
    {
        setFullScreenMode(true);
    }

    /** Sets every size, input and battle global from this canvas; SplashScreen loads the rest. */
    public final void setup()
    {
        // GameState.cinitclone comes first, so the key arrays and the widget list exist before any
        // event or tick.
        GameState.cinitclone();
        ItemIcon.cinitclone();
        GameState.canvas = this;
        InputBox.canvas = this;
        // One reading of the canvas size fills every module's copy; nothing here updates these
        // copies later.
        GameState.width = Screen.screenWidth = Screen.width = Main.screenWidth = getWidth();
        GameState.height = Screen.screenHeight = Main.screenHeight = Timing.bottom = getHeight();
        GameState.centerX = GameState.halfWidth = GameState.width / 2;
        GameState.halfHeight = GameState.height / 2;
        // This decides the footer height that GameState.loadResources uses.
        GameState.touchScreen = hasPointerEvents();
        GameConfig.effects = new EffectManager();
        Main.game = new Game();
    }

    public final void start()
    {
        running = true;
        // The loop runs on its own thread. stop only clears the flag, so the thread ends after the
        // tick under way.
        new Thread(this).start();
    }

    public final void stop()
    {
        running = false;
    }

    public final void run()
    {
        while (running)
        {
            long started = System.currentTimeMillis();
            tick();
            repaint();
            // Waits for the paint, so each frame is drawn before the next tick changes the state.
            serviceRepaints();
            // Example: a tick and paint taking 30 ms sleep 20 ms. One taking 48 ms sleeps 5 ms,
            // not 2.
            long left = TICK - (System.currentTimeMillis() - started);
            try
            {
                Thread.sleep(left > 5 ? left : 5);
            }
            catch (InterruptedException ignored) { }
        }
    }

    final void tick()
    {
        Screen screen = GameState.currentScreen;
        // An open panel takes the input instead of the screen. The screen's own tick still runs
        // below, so it keeps moving behind the panel.
        if (GameState.overlay != null)
            GameState.overlay.update();
        else if (screen != null)
            screen.handleInput();
        if (screen != null)
            screen.tick();
        // Walking backwards means an element that removes itself during its update does not shift
        // one not yet visited.
        for (int i = GameState.widgets.size() - 1; i >= 0; i--)
            ((Widget) GameState.widgets.elementAt(i)).update();
        GameConfig.effects.update();
        for (int i = Main.game.bubbles.size() - 1; i >= 0; i--)
            ((SpeechBubble) Main.game.bubbles.elementAt(i)).tick();
        Main.ticks++;
        if (GameState.messageCooldown > 0)
            GameState.messageCooldown--;
        // Presses last one tick. A held key drops only when its release has been flagged.
        for (int i = 0; i < released.length; i++)
        {
            GameState.keyPressed[i] = false;
            if (released[i])
                GameState.keyHeld[i] = released[i] = false;
        }
        // A release ends the drag only after this tick has seen both flags.
        if (GameState.pointerReleased)
            GameState.pointerDragged = false;
        GameState.pointerDown = GameState.pointerReleased = false;
    }

    protected final void paint(Graphics g)
    {
        // The screen is drawn first, then the effects, bubbles and widgets, and the panel last,
        // each over the one before.
        if (GameState.currentScreen != null)
            GameState.currentScreen.paint(g);
        // A screen may leave a translation or clip on g; the reset puts the effects in screen
        // coordinates.
        resetView(g);
        GameConfig.effects.render(g);
        for (int i = 0; i < Main.game.bubbles.size(); i++)
            ((SpeechBubble) Main.game.bubbles.elementAt(i)).draw(g);
        for (int i = 0; i < GameState.widgets.size(); i++)
            ((Widget) GameState.widgets.elementAt(i)).paint(g);
        // Reset again, so a widget's translation or clip does not move or cut the panel.
        resetView(g);
        if (GameState.overlay != null)
            GameState.overlay.paint(g);
    }

    static void resetView(Graphics g)
    {
        // Translating by minus the current offset brings the origin back to 0,0.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameState.width, GameState.height);
    }

    /** Cancel: closes the open panel. */
    public final void onCommand(int action, Object data)
    {
        // Other actions do nothing.
        if (action == 0)
            GameState.overlay = null;
    }

    /** The key arrays' index of a key code, or -1. */
    private int keyIndex(int keyCode)
    {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
            return keyCode - KEY_NUM0;
        if (keyCode == KEY_STAR)
            return 10;
        if (keyCode == KEY_POUND)
            return 11;
        // -6 goes to index 12 and -7 to 13, the soft-key slots.
        if (keyCode == -6)
            return 12;
        if (keyCode == -7)
            return 13;
        // Anything not matched above is tried as a game action, so the arrow and fire keys share
        // the slots of 2, 4, 6, 8 and 5.
        switch (getGameAction(keyCode))
        {
        case UP:
            return 2;
        case LEFT:
            return 4;
        case RIGHT:
            return 6;
        case DOWN:
            return 8;
        case FIRE:
            return 5;
        }
        return -1;
    }

    protected final void keyPressed(int keyCode)
    {
        Panel panel = GameState.overlay;
        // The panel sees every key first. The key is then also recorded for the loop, unless the
        // test below returns early.
        if (panel != null)
            panel.onKey(keyCode);
        // Number keys typed into the text prompt are text, not commands.
        if (panel instanceof ConfirmPanel && keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
            return;
        int i = keyIndex(keyCode);
        if (i >= 0)
        {
            // Clearing released undoes a release from the same tick, so a quick press again stays
            // held.
            GameState.keyPressed[i] = GameState.keyHeld[i] = true;
            released[i] = false;
        }
    }

    protected final void keyReleased(int keyCode)
    {
        int i = keyIndex(keyCode);
        // Only flagged here; tick clears keyHeld after it has run, so a short press is not lost.
        if (i >= 0)
            released[i] = true;
    }

    /** A press holds the pointer down (pointerDragged) until the tick that sees its release. */
    protected final void pointerPressed(int x, int y)
    {
        GameState.pointerX = x;
        GameState.pointerY = GameState.pointerPressY = y;
        GameState.pointerDown = GameState.pointerDragged = true;
    }

    protected final void pointerDragged(int x, int y)
    {
        GameState.pointerX = x;
        GameState.pointerY = y;
        GameState.pointerDragged = true;
    }

    protected final void pointerReleased(int x, int y)
    {
        GameState.pointerX = x;
        GameState.pointerY = y;
        // pointerDragged stays true until tick handles this release.
        GameState.pointerReleased = true;
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
