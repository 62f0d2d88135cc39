/*
 * Slides a boxed label in over the previous screen and later back out. attach starts the panel one
 * screen width to the left with a target of zero. Once visible is set, tick aims it back to the
 * left, and after five ticks it drops the overlay and re-enters the previous screen. The previous
 * screen keeps painting and ticking underneath the whole time.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;

public class BannerPanel extends Screen {

    public int id;

    public boolean visible;

    public String label;

    public int height;

    public int textY;
    public int textX;
    private int closingTicks;
    public int rowCount=4;

    public final void updateHeight() {
        // Each row adds 32 pixels, plus a fixed 56; the default of four rows gives 184.
        height = (rowCount << 5) + 24 + 32;
    }

    @Override
    public void paint(Graphics graphics) {
        Screen.previousScreen.paint(graphics);

        // Only the box is shifted by posX; the previous screen was painted unshifted just before.
        graphics.translate(this.posX, 0);
        Screen.drawBox(graphics, textX, rowCount, textY, label);
    }

    public final void paintBackground(Graphics graphics) {
        super.paint(graphics);
    }

    @Override
    public void tick() {
        this.updateScroll();
        Screen.previousScreen.tick();
        if (this.visible) {
            this.targetX = -GameState.width;
            this.closingTicks++;
            if (this.closingTicks == 5) {
                this.closingTicks = 0;
                this.visible = false;
                GameState.overlay = null;
                Screen.previousScreen.onEnter();
            }
        }

    }

    @Override
    public void handleInput() {
        super.handleInput();
    }

    public void attach(Screen previous) {
        Screen.previousScreen = previous;
        this.posX = -GameState.width;
        super.targetX = 0;
        super.onEnter();
    }

    public BannerPanel() {
    }
}
