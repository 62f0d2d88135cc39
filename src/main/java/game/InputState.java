/*
 * Owns the canvas and a fixed-rate loop on its own thread, and turns key and pointer events into
 * static flags that the screens poll during a tick. setup must run before start, because tick and
 * paint use the world, layer, effects and particles that setup creates; init must run before any
 * alert or prompt. Presses last exactly one tick, because tick clears them after everything has
 * read them. Screens, dialogs and network answers switch views by writing currentScreen and
 * activeDialog.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The program's one canvas, its loop, and the input and screen state the screens read. Each tick
 * runs the open dialog (else the current screen), updates the screen, the effects, the particles,
 * the floating labels and tags, then paints them in that order with the dialog on top.
 */
public final class InputState extends Canvas implements Runnable, ActionListener
{
  /**
   * Target length of one loop pass in ms; run sleeps whatever is left of it, never less than 5 ms.
   */
  static final int TICK = 50;
  public static InputState instance;
  public static int width;
  public static int height;
  public static int halfWidth;
  public static int halfHeight;
  /** Pressed in this tick, by index: 0-9 the number keys (2, 4, 6, 8 also the arrows, 5 also fire), 12 left soft key, 13 right soft key. */
  public static boolean[] keyPressed = new boolean[14];
  /**
   * keyHeld stays true from press to release across ticks, while keyPressed is cleared at the end
   * of every tick.
   */
  public static boolean[] keyHeld = new boolean[14];
  /** pointerPressed in the tick of the press; pointerDragged while the pointer is down, until the tick that sees it released. */
  public static boolean pointerPressed;
  public static boolean pointerDragged;
  public static boolean pointerReleased;
  public static int pointerX;
  public static int pointerY;
  /**
   * pressY keeps where the pointer went down, while pointerY follows the drag.
   */
  public static int pressY;
  public static Screen homeScreen;
  public static Screen currentScreen;
  public static Screen activeDialog;
  public static Popup menu;
  public static InputDialog inputDialog;
  /** Ticks left before another private message may be sent. */
  public static int lockCount;
  /**
   * One box is reused for every alert and wait, so a new message replaces the one shown.
   */
  private static AlertBox alertBox;
  private boolean running;

  public InputState()
  {
    instance = this;
    setFullScreenMode(true);
  }

  /** Sets the sizes and the battle view's globals from this canvas. */
  public void setup()
  {
    // Chained assignments give Ticker, GameTimer and Screen the same sizes.
    width = Ticker.width = getWidth();
    height = Ticker.height = GameTimer.time = Screen.bottom = getHeight();
    halfWidth = width / 2;
    halfHeight = height / 2;
    Screen.barHeight = 25;
    Screen.footerHeight = 30;
    GameSettings.game = new World();
    GameSettings.game.width = width;
    GameSettings.game.height = height;
    Ticker.layer = new Layer();
    Game.effects = new EffectManager();
    GameSettings.particleManager = new ParticleManager();
  }

  /** Loads what the screens draw with. There is no art: each image is a blank of the size the code draws. */
  public static void init()
  {
    Fonts.load();
    // A 71 px wide strip holding four 51 px frames stacked vertically.
    Backdrop.loadingSprite = Image.createImage(71, 4 * 51);
    Screen.coinIcon = Image.createImage(16, 16);
    Icons.groundTile = Image.createImage(32, 32);
    Icons.statusIcons = new Image[] { Image.createImage(8, 8), Image.createImage(8, 8) };
    // One 16 px row per entry of levelNames, matching drawLevel's cut; 18 names make it 288 px
    // tall.
    Icons.levelIcons = Image.createImage(16, 16 * ListEntry.levelNames.length);
    Particle.load();
    // The shared dialogs exist only after this, so showAlert, showWaiting and the prompts need
    // init to have run.
    menu = new Popup();
    inputDialog = new InputDialog();
    alertBox = new AlertBox();
  }

  /** A message with OK. */
  public static void showAlert(String text)
  {
    alertBox.show(text, true);
  }

  /** The text alone, until the answer that was asked for replaces it. */
  public static void showWaiting(String text)
  {
    alertBox.show(text, false);
  }

  public static boolean isPointerInside(int x, int y, int w, int h)
  {
    // Left and top edges count as inside, right and bottom as outside; for example, x 0 with w 80
    // covers 0 to 79.
    return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
  }

  /** Pressed in this tick on a third of the footer: 0 left, 1 middle, 2 right. */
  static boolean footerTapped(int third)
  {
    // Example: width 240, height 320 and a 30 px footer make third 1 cover x 80 to 159 and y 290
    // to 319.
    return pointerPressed && isPointerInside(third * width / 3, height - Screen.footerHeight, width / 3, Screen.footerHeight);
  }

  static void resetView(Graphics g)
  {
    // Undoes any translate and clip that a screen left behind, so the overlays draw in screen
    // coordinates.
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    g.setClip(0, 0, width, height);
  }

  /** The prompt's cancel: the prompt has closed and nothing else is to be done. */
  public void handleAction(int action, Object data)
  {
  }

  public void start()
  {
    running = true;
    // The loop runs on its own thread until stop clears the flag; the pass in progress still
    // finishes.
    new Thread(this).start();
  }

  public void stop()
  {
    running = false;
  }

  public void run()
  {
    while(running)
    {
      long started = System.currentTimeMillis();
      tick();
      repaint();
      serviceRepaints();
      // For example, a 30 ms pass sleeps 20 ms, while a 48 ms pass still sleeps 5 ms, so slow
      // passes stretch the tick.
      long left = TICK - (System.currentTimeMillis() - started);
      try
      {
        Thread.sleep(left > 5 ? left : 5);
      }
      catch(InterruptedException e)
      {
      }
    }
  }

  void tick()
  {
    // When a dialog is open, only the dialog ticks, so the screen under it gets no input, but it
    // still updates.
    Screen dialog = activeDialog;
    Screen screen = currentScreen;
    if(dialog != null)
      dialog.tick();
    else if(screen != null)
      screen.tick();
    if(screen != null)
      screen.update();
    Game.effects.update();
    GameSettings.particleManager.updateParticles();
    Vector labels = GameSettings.game.hud.labels;
    // Walking backward keeps the loop correct if an update removes the current element.
    for(int i = labels.size() - 1; i >= 0; i--)
      ((FloatingLabel) labels.elementAt(i)).update();
    Vector tags = Ticker.layer.items;
    for(int i = tags.size() - 1; i >= 0; i--)
      ((FloatingTag) tags.elementAt(i)).tick();
    // Both counters advance once per tick.
    Ticker.ticks++;
    GameSettings.game.frame++;
    // The countdown stops at 0.
    if(lockCount > 0)
      lockCount--;
    // Presses are cleared after every reader in this tick has seen them, so each press counts
    // once.
    for(int i = 0; i < keyPressed.length; i++)
      keyPressed[i] = false;
    pointerPressed = false;
    // Dragged and released clear only after a tick has seen the release, so a screen sees the
    // pointer down until then.
    if(pointerReleased)
      pointerDragged = pointerReleased = false;
  }

  protected void paint(Graphics g)
  {
    if(currentScreen != null)
      currentScreen.paint(g);
    resetView(g);
    Game.effects.render(g);
    GameSettings.particleManager.drawParticles(g);
    Vector labels = GameSettings.game.hud.labels;
    for(int i = 0; i < labels.size(); i++)
      ((FloatingLabel) labels.elementAt(i)).draw(g);
    Vector tags = Ticker.layer.items;
    for(int i = 0; i < tags.size(); i++)
      ((FloatingTag) tags.elementAt(i)).draw(g);
    if(activeDialog != null)
      activeDialog.paint(g);
  }

  /** The keyPressed index of a key code, or -1. */
  private int keyIndex(int keyCode)
  {
    // Number keys map directly to 0-9, and -6 and -7 map to 12 and 13; other codes go through
    // their game action, so arrows and fire share the slots of 2, 4, 6, 8 and 5.
    if(keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
      return keyCode - KEY_NUM0;
    if(keyCode == -6)
      return 12;
    if(keyCode == -7)
      return 13;
    int action = getGameAction(keyCode);
    // Any other key gives -1, which the press and release handlers ignore.
    return action == UP ? 2 : action == LEFT ? 4 : action == RIGHT ? 6 : action == DOWN ? 8 : action == FIRE ? 5 : -1;
  }

  protected void keyPressed(int keyCode)
  {
    int i = keyIndex(keyCode);
    if(i >= 0)
      keyPressed[i] = keyHeld[i] = true;
  }

  protected void keyReleased(int keyCode)
  {
    int i = keyIndex(keyCode);
    if(i >= 0)
      keyHeld[i] = false;
  }

  protected void pointerPressed(int x, int y)
  {
    pointerX = x;
    pointerY = pressY = y;
    pointerPressed = pointerDragged = true;
  }

  protected void pointerDragged(int x, int y)
  {
    pointerX = x;
    pointerY = y;
    pointerDragged = true;
  }

  protected void pointerReleased(int x, int y)
  {
    pointerX = x;
    pointerY = y;
    pointerReleased = true;
  }
}
