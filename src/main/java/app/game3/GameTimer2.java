package app.game3;

import javax.microedition.lcdui.Graphics;

public final class GameTimer2 {
    private long start;
    public int seconds;
    private long last;
    public boolean paused = true;
    public int elapsed;

    public GameTimer2() {
        last = start = System.currentTimeMillis();
    }

    public final void setSpeed(byte _timer_speed) {
        seconds = _timer_speed;
    }

    public final void start() {
        elapsed = seconds;
        paused = true;
    }

    public final void tick() {
        if (paused) {
            last = System.currentTimeMillis();
            if (last - start >= 1000L) {
                elapsed--;
                if (Game.mode == Game.gameMode && elapsed == 0) {
                    if (Match.current() != null && Match.current().selection != -1) {

                        Match.current().selection = -1;
                    }
                    paused = false;
                    return;
                }
                start = last;
            }
        }
    }

    public final void draw(Graphics graphics) {
        int _mapH = 0;
        if (Game.touchScreen) {
            _mapH = 25;
        }
        if (paused) {
            if (Game.mode == Game.gameMode) {
                Fonts.menu.drawString(graphics, Integer.toString(elapsed),
                        Renderer.offsetX + Ui.viewWidth - 16,
                        Renderer.offsetY + 2 + _mapH, 2);
            }
            if (Game.mode == Game.gameMode) {
                Fonts.menu.drawString(graphics, Integer.toString(elapsed),
                        Ui.viewWidth - 16, 2, 2);
            }
        }
    }

}
