/*
 * Animation state holder; the constructor draws speed from MathUtil.randomInt(0, 5), sets loops to
 * -1, clears the flags and loads a fixed offset sequence.
 */
package app.game2;

import javax.microedition.lcdui.Image;

public final class JumpState {
    public Image image;
    public String name;
    public int loops;
    public int speed;
    public int frame;
    public boolean finished;
    public int[] sequence;
    public boolean active;
    public boolean repeat;

    public int delay;       // set to 0 in constructor
    public int startFrame;
    public int stepX;
    public int stepY;

    public JumpState() {
        loops = -1;
        delay = 0;
        speed = MathUtil.randomInt(0, 5);
        finished = false;
        active = false;
        repeat = false;
        sequence = new int[] { -2, 2, -2, 2, -2, 2, 0, 0, 0, 0 };
    }
}
