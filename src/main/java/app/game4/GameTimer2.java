package app.game4;

import javax.microedition.lcdui.Graphics;

public final class GameTimer2 {
    public int  seconds;
    public int speed;

    public boolean paused;
    private long start;
    private long elapsed;

    public GameTimer2() {
        paused = true;
        start = System.currentTimeMillis();
        elapsed=start;
    }

    public final void setSpeed(byte speed) {
        this.speed = speed;
    }

    /**
     * Restarts the countdown from the seconds set by setSpeed, resets elapsed to the last tick
     * mark and enables counting.
     */
    public final void start() {
        seconds = speed;
        elapsed = start;
        new StringBuffer("second= ").append(seconds);
        paused = true;
    }

    public final void tick() {
        // Counting happens only while paused is true.
        if (paused) {
            elapsed = System.currentTimeMillis();
            if (elapsed - start >= 1000L) {
                seconds--;
                if (MainCanvas.screen == MainCanvas.gameScreen && seconds == 0) {
                    if (Session.getInstance() != null
                            && Session.getInstance().activeTurn != -1) {
                        Session.getInstance().activeTurn = -1;
                    }
                    // Returns before start is advanced, so every later tick also decrements
                    // seconds.
                    return;
                }
                // Moving start to now drops any time over one second. A tick arriving 1300 ms
                // after start loses 300 ms.
                start = elapsed;
            }
        }
    }

    public final void draw(Graphics graphics) {
        // On touch screens the first drawing is shifted down by 25 px.
        int y = MainCanvas.touchScreen ? 25 : 0;
        if (paused) {
            if (MainCanvas.screen == MainCanvas.gameScreen) {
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
