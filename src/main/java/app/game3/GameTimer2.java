/*
 * Countdown of whole seconds, driven by repeated tick calls. setSpeed stores the length, start
 * loads it into remaining, and each tick that finds at least a second passed since start
 * decrements it once. In game mode, reaching zero clears the current match's selection and stops
 * the timer. draw shows remaining at two positions while the timer runs in game mode.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;

public final class GameTimer2 {
    private long start;
    public int seconds;
    private long last;
    public boolean running = true;
    public int remaining;

    public GameTimer2() {
        last = start = System.currentTimeMillis();
    }

    public final void setSpeed(byte _timer_speed) {
        seconds = _timer_speed;
    }

    public final void start() {
        remaining = seconds;
        running = true;
    }

    public final void tick() {
        if (running) {
            last = System.currentTimeMillis();
            // Counts by wall time, not by calls, and drops only one second per tick. A 2.5 s gap
            // therefore costs one second, and start moves to now.
            if (last - start >= 1000L) {
                remaining--;
                // Outside game mode nothing stops the count, so remaining keeps going below zero.
                if (Game.mode == Game.gameMode && remaining == 0) {
                    if (Match.current() != null && Match.current().selection != -1) {

                        Match.current().selection = -1;
                    }
                    running = false;
                    return;
                }
                // Skipped on the stopping path, so start keeps its older timestamp.
                start = last;
            }
        }
    }

    public final void draw(Graphics graphics) {
        int _mapH = 0;
        if (Game.touchScreen) {
            _mapH = 25;
        }
        if (running) {
            if (Game.mode == Game.gameMode) {
                Fonts.menu.drawString(graphics, Integer.toString(remaining),
                        Renderer.offsetX + Ui.viewWidth - 16,
                        Renderer.offsetY + 2 + _mapH, 2);
            }
            if (Game.mode == Game.gameMode) {
                Fonts.menu.drawString(graphics, Integer.toString(remaining),
                        Ui.viewWidth - 16, 2, 2);
            }
        }
    }

}
