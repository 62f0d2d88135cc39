/*
 * Per-second countdown drawn as a number in the top-right corner. start copies startSeconds into
 * displaySeconds, and tick, called repeatedly, drops the value by one each time at least 1000 ms
 * have passed since startTime. When the count reaches zero, an active Battle turn is forced to -1.
 * paint draws the value only while running.
 */
package app.core;

import javax.microedition.lcdui.Graphics;

public final class CountdownTimer
{

    public CountdownTimer()
    {
        running = true;
        // Both timestamps start at construction, and displaySeconds stays 0 until start is called.
        startTime = lastTime = System.currentTimeMillis();
    }

    public final void setStartSeconds(byte value)
    {
        startSeconds = value;
    }

    public final void start()
    {
        // Restarts the countdown from the configured number of seconds
        displaySeconds = startSeconds;
        running = true;
    }

    public final void tick()
    {
        if(running)
        {
            lastTime = System.currentTimeMillis();
            // With startSeconds 10, each elapsed second moves displaySeconds 10, 9, 8 and so on,
            // and startTime moves forward to the tick that saw the gap.
            if(lastTime - startTime >= 1000L)
            {
                displaySeconds--;
                if(MainCanvas.state == MainCanvas.state && displaySeconds == 0)
                {
                    // Only a battle that exists and whose turn is not already -1 is changed;
                    // startTime is not advanced in this branch.
                    if(Battle.getInstance() != null && Battle.getInstance().turn != -1)
                        Battle.getInstance().turn = -1;
                } else
                {
                    startTime = lastTime;
                }
            }
        }
    }

    public final void paint(Graphics graphics)
    {
        // On touch screens the number is drawn 25 px lower.
        int offset = MainCanvas.touchScreen ? 25 : 0;
        if(running)
        {
            if(MainCanvas.state == MainCanvas.state)
                Fonts.small.drawString(graphics, Integer.toString(displaySeconds), Camera.x + Ui.width - 16, Camera.y + 2 + offset, 2);
            if(MainCanvas.state == MainCanvas.state)
                Fonts.small.drawString(graphics, Integer.toString(displaySeconds), Ui.width - 16, 2, 2);
        }
    }

    public int startSeconds;
    public boolean running;
    private long startTime;
    private long lastTime;
    public int displaySeconds;
}
