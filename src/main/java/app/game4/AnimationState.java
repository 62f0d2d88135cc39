/*
 * Mutable animation record whose fields are read and written directly; the constructor fills in
 * defaults, including a random speed and a default ten-entry sequence.
 */
package app.game4;

import javax.microedition.lcdui.Image;

public final class AnimationState {
    public Image image;
    public String name;
    public int[] sequence;
    public int index;
    public int frame;
    public int delay;
    public int stepX;
    public int stepY;
    public int count;
    public boolean loops;
    public boolean active;
    public int speed;
    public boolean finished;

    public AnimationState() {
        count = -1;
        delay = 0;
        speed = MathUtil.randomInt(0,5);
        finished = false;
        active = false;
        loops = false;
        // Default sequence alternates -2 and 2 six times, then holds 0 for the last four entries.
        sequence = new int[] { -2, 2, -2, 2, -2, 2, 0, 0, 0, 0 };
    }
}
