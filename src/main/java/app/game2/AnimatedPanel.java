/*
 * Paints Screen.previous first, then a captioned frame of rowCount rows shifted by translateX, and
 * passes each update on to that previous screen as well. Once active is set, the fifth update
 * after it clears GameContext.currentDialog and reactivates the previous screen.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

/**
 * Panel drawn over the previous screen; while active it closes itself
 * after a few frames and hands control back to that screen.
 */
public class AnimatedPanel extends Screen {
    public int offsetX;
    public int top;
    public int height;
    public int width;
    public String caption;
    public int rowCount = 4;
    public boolean active;
    private int frames;

    public final void updateHeight() {
        // Each row takes 32 pixels (the shift by 5) plus 56 for the rest, so the default 4 rows
        // give 4 * 32 + 56 = 184.
        this.height = (this.rowCount << 5) + 56;
    }

    @Override
    public void paint(final Graphics graphics) {
        Screen.previous.paint(graphics);
        graphics.translate(translateX, 0);
        Screen.drawFrame(graphics, this.top, this.rowCount, this.width, this.caption);
    }

    public final void paintBase(final Graphics graphics) {
        super.paint(graphics);
    }

    @Override
    public void update() {
        updateScroll();
        Screen.previous.update();
        if (this.active) {
            targetX = -GameContext.screenWidth;
            ++this.frames;
            // frames goes back to 0 so a later activation counts its five updates from zero again.
            if (this.frames == 5) {
                this.frames = 0;
                this.active = false;
                GameContext.currentDialog = null;
                Screen.previous.activate();
            }
        }
    }

    @Override
    public void handleInput() {
        super.handleInput();
    }

    @Override
    public void open(final Screen screen) {
        Screen.previous = screen;
        translateX = -GameContext.screenWidth;
        targetX = 0;
        super.activate();
    }
}
