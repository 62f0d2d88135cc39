/*
 * Mutable animation or screen state. It starts at phase -1 and step 0, with a delay from
 * MathUtil.random(0, 5), all flags false, and a 10-entry pattern.
 */
package app.core;

import javax.microedition.lcdui.Image;

public final class ScreenState
{

    public ScreenState()
    {
        phase = -1;
        step = 0;
        delay = MathUtil.random(0, 5);
        active = false;
        done = false;
        paused = false;
        // The first six pattern entries alternate -2 and 2, and the last four stay 0.
        int values[] = new int[10];
        values[0] = -2;
        values[1] = 2;
        values[2] = -2;
        values[3] = 2;
        values[4] = -2;
        values[5] = 2;
        pattern = values;
    }

    public int step;
    public int phase;
    public int delay;
    public int mode;
    public int count;
    public int pattern[];
    public String title;
    public Image icon;
    public int width;
    public int height;
    public boolean active;
    public boolean done;
    public boolean paused;
}
