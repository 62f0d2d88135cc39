/*
 * Mutable animation record whose public fields callers drive directly. Each instance gets a random
 * speed from MathUtil.randomRange(0, 5) and its own copy of the ten-entry step table.
 */
package app.game3;

import javax.microedition.lcdui.Image;

public final class AnimationState {
    public String name;
    public int delay = -1;
    public int frame;
    public int count = 0;
    public int speed = MathUtil.randomRange(0, 5);
    public int stepY;
    public boolean finished = false;
    public int loops;
    public int stepX;
    public int[] steps = new int[] {
        -2, 2, -2, 2, -2, 2, 0, 0, 0, 0
    };
    public Image image;
    public boolean active = false;
    public boolean flag = false;

    public AnimationState() {
    }
}
