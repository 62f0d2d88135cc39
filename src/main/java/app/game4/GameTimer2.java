/*
 * Per-second countdown polled from a game loop: tick compares the clock with the last one-second
 * mark and decrements seconds, and draw prints the count on the game screen. setSpeed stores the
 * starting count and start() reloads seconds from it.
 */
package app.game4;

import javax.microedition.lcdui.Graphics;

public final class GameTimer2 {
    public int  seconds;
    public int speed;

    public boolean running;
    private long start;
    private long now;

    public GameTimer2() {
        running = true;
        start = System.currentTimeMillis();
        now=start;
    }

    public final void setSpeed(byte speed) {
        this.speed = speed;
    }

    /**
     * Restarts the countdown from the seconds set by setSpeed, resets now to the last tick
     * mark and enables counting.
     */
    public final void start() {
        seconds = speed;
        now = start;
        running = true;
    }

    public final void tick() {
        if (running) {
            now = System.currentTimeMillis();
            // At most one second is counted per tick call: with calls at 0 ms and 2500 ms, seconds
            // drops by one and the mark moves to 2500.
            if (now - start >= 1000L) {
                seconds--;
                // When the count reaches 0 on the game screen, the active turn is set to -1 and
                // the method returns before moving the mark.
                if (MainCanvas.screen == MainCanvas.gameScreen && seconds == 0) {
                    if (Session.getInstance() != null
                            && Session.getInstance().activeTurn != -1) {
                        Session.getInstance().activeTurn = -1;
                    }
                    return;
                }
                start = now;
            }
        }
    }

    public final void draw(Graphics graphics) {
        // Touch screens move the first number 25 px down.
        int y = MainCanvas.touchScreen ? 25 : 0;
        if (running) {
            if (MainCanvas.screen == MainCanvas.gameScreen) {
                // This draw is placed relative to Layout's origin; the one below uses fixed
                // coordinates (viewWidth − 16, 2).
                Fonts.small.drawString(graphics, Integer.toString(seconds), Layout.originX
                        + GameScreen.viewWidth - 16, Layout.originY + 2 + y, 2);
            }
            if (MainCanvas.screen == MainCanvas.gameScreen) {
                Fonts.small.drawString(graphics, Integer.toString(seconds),
                        GameScreen.viewWidth - 16, 2, 2);
            }
        }
    }
}
