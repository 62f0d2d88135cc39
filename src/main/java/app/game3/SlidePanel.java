/*
 * Draws a panel over the previous screen, which it keeps painting and ticking underneath. open
 * sets previousScreen, places the panel one screen width to the left and sets targetX to 0. While
 * animating is set, tick sets targetX to -screenWidth, and on the fifth such tick it shows the
 * previous screen again.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;

public class SlidePanel extends Screen {
    public int barHeight;
    public int barWidth;
    public int originX;
    public int top;
    public String label;
    public int segments = 4;

    public boolean animating;
    private int frameCounter;

    /**
     * Each segment adds 32 px on top of a 56 px base, so the default of 4 segments gives 184.
     */
    public final void computeLayout() { this.barHeight = (this.segments << 5) + 56; }

    public void paint(Graphics g)
    {
        previousScreen.paint(g);
        g.translate(offsetX, 0);
        drawPanel(g, this.top, this.segments, this.barWidth, this.label);
    }

    public final void paintBase(Graphics g) {
        super.paint(g);
    }

    public void tick() {
        updateScroll();
        previousScreen.tick();
        if (this.animating) {
            this.targetX = (-Game.screenWidth);
            this.frameCounter += 1;
            // After five animating ticks, currentScreen is cleared and control returns to the
            // previous screen.
            if (this.frameCounter == 5) {
                this.frameCounter = 0;
                this.animating = false;
                Game.currentScreen = null;
                previousScreen.show();
            }
        }
    }

    public void handleInput() {
        super.handleInput();
    }

    public void open(Screen parent) {
        previousScreen = parent;
        this.offsetX = -Game.screenWidth;
        this.targetX = 0;
        super.show();
    }
}
