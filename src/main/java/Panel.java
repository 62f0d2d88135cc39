/*
 * Subclasses override paint and update, and call show to become the screen the loop drives. hide
 * returns to whatever panel the static previous field holds; that one field is shared by all
 * panels. The static helpers test touches on the footer's soft key zones and draw framed boxes.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Base of everything that can be the current screen (GameState.screen): drawn and updated by the
 * loop, with a horizontal offset that eases to its target, and the panel it covers (previous).
 */
public abstract class Panel {

    /**
     * Shared by every panel; hide throws NullPointerException while it is null.
     */
    public static Panel previous;
    public static int barHeight;
    public static int panelWidth;
    public int offsetX;
    public int targetX;

    /** Resets the view to the whole screen; the panels draw over it. */
    public void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    public void update() {
        animate();
    }

    /** Moves offsetX a quarter of the way to targetX, at least 1 px. */
    public final void animate() {
        int d = targetX - offsetX;
        // Integer division truncates toward zero, and the extra 1 keeps small gaps closing without
        // overshooting: going from 0 to 100, it moves 26, then 19, and with d at 2 it moves 1.
        offsetX += d / 4 + (d > 0 ? 1 : d < 0 ? -1 : 0);
    }

    public void show() {
        // GameCanvas reads GameState.screen on every tick and paint, so the switch takes effect on
        // the next one.
        GameState.screen = this;
    }

    /** Gives the screen back to the panel this one covers. */
    public void hide() {
        previous.show();
    }

    /** True in the tick the footer was touched in soft key n's zone: 0 left third, 2 middle, 1 right third. */
    public static boolean softKeyPressed(byte n) {
        int third = GameState.screenWidth / 3;
        // At width 240 each third is 80 px: zone 0 covers x 0 to 79, zone 2 covers 80 to 159, and
        // zone 1 covers 160 to 239. Pixels past three thirds, as at width 241, belong to no zone.
        int x = n == 0 ? 0 : n == 1 ? third * 2 : third;
        return GameState.pointerPressed && GameState.isPointerIn(x, GameState.screenHeight - Screen.footerHeight, third, Screen.footerHeight);
    }

    public static void drawBox(int x, int y, int w, int h, Graphics g) {
        g.setColor(0x3F6C9B);
        g.fillRoundRect(x, y, w, h, 10, 10);
        g.setColor(0xFFF5D6);
        // The inner fill is inset by 2 px, which leaves a 2 px border of the outer colour.
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    /** A box of 32 rows of rowHeight plus 56 px, w wide and centred, with the caption on top. */
    public static void drawFrame(Graphics g, int y, int rowHeight, int w, String caption) {
        // rowHeight << 5 is rowHeight times 32, so a rowHeight of 10 gives a box 376 px tall.
        drawBox((GameState.screenWidth - w) / 2, y, w, (rowHeight << 5) + 56, g);
        if (caption != null) {
            Fonts.titleFont.drawString(g, caption, GameState.centerX, y + 6, 2);
        }
    }
}
