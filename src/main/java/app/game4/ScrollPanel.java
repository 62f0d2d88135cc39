/*
 * Window screen layered over another GameScreen. attachTo stores that screen as backScreen, starts
 * offsetX one screen width to the left with targetX at 0, and shows the window. paint and update
 * handle the back screen first, then this window. Setting active sends targetX back to −width;
 * five updates later, update clears MainCanvas.popup and shows the back screen again.
 */
package app.game4;

import javax.microedition.lcdui.Graphics;

public class ScrollPanel extends GameScreen {
    public int viewX;
    public int viewY;
    public int contentHeight;
    public int contentWidth;
    public int rowHeight = 4;
    public String caption;
    public boolean active;
    private int tickCount;

    public final void computeHeight() {
        // E.g. rowHeight 4 gives 4 × 32 + 56 = 184.
        contentHeight = (rowHeight << 5) + 20 + 36;
    }

    public void paint(Graphics g) {
        backScreen.paint(g);
        // The translation comes after the back screen is painted, so only the window moves with
        // offsetX.
        g.translate(offsetX, 0);
        drawWindow(
                g, viewY, rowHeight,
                contentWidth, caption);

    }

    public final void paintBase(Graphics g) {
        super.paint(g);
    }

    public void update() {
        slide();
        backScreen.update();
        if (active) {
            targetX = -MainCanvas.width;
            tickCount++;
            // The count is of update calls, whatever slide() has reached by then.
            if (tickCount == 5) {
                tickCount = 0;
                active = false;
                MainCanvas.popup = null;
                backScreen.show();
            }
        }
    }

    public void hide() {
        super.hide();
    }

    public void attachTo(GameScreen base) {
        backScreen = base;
        offsetX = -MainCanvas.width;
        targetX = 0;
        super.show();
    }
}
