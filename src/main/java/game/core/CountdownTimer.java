/*
 * Made to be ticked every frame: a second comes off only once 1000 ms have passed since startTime,
 * and startTime then moves to the current time. Reaching zero on the game screen clears the
 * Session index to -1 instead of advancing startTime.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

// Counts whole seconds down from the set value while running and draws the remaining count.
public final class CountdownTimer
{
    private long startTime;
    private long lastTime;
    public int startSeconds;
    public int secondsLeft;
    public boolean running;

    public CountdownTimer()
    {
        running = true;
        startTime = lastTime = System.currentTimeMillis();
    }

    /**
     * Only stored here; the count takes this value at the next reset.
     */
    public final void setStartSeconds(byte seconds)
    {
        startSeconds = seconds;
    }

    public final void reset()
    {
        secondsLeft = startSeconds;
        running = true;
    }

    public final void tick()
    {
        if(!running)
            return;
        lastTime = System.currentTimeMillis();
        if(lastTime - startTime < 1000L)
            return;
        // With ticks 1300 ms apart, one second comes off and the extra 300 ms is dropped, because
        // startTime jumps to lastTime.
        secondsLeft--;
        if(GameCanvas.currentScreen == GameCanvas.gameScreen && secondsLeft == 0)
        {
            if(Session.getInstance() != null && Session.getInstance().index != -1)
                Session.getInstance().index = -1;
            return;
        } else
        {
            startTime = lastTime;
            return;
        }
    }

    public final void draw(Graphics graphics)
    {
        // Moves the game-screen count 25 pixels down on large screens.
        short yOffset = 0;
        if(GameCanvas.large)
            yOffset = 25;
        if(!running)
            return;
        if(GameCanvas.currentScreen == GameCanvas.gameScreen)
            TextRenderer.menuFont.drawString(graphics, Integer.toString(secondsLeft), Layout.offsetX + Screen2.width - 16, (Layout.offsetY + 2) + yOffset, 2);
        if(GameCanvas.currentScreen == GameCanvas.gameScreen)
            TextRenderer.menuFont.drawString(graphics, Integer.toString(secondsLeft), Screen2.width - 16, 2, 2);
    }
}
