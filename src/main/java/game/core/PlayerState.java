/*
 * Holds a player's id, name, image, score, position and animation state. The constructor starts
 * index at -1 and phase at a random value from MathUtil.randomRange(0, 5).
 */
package game.core;

import javax.microedition.lcdui.Image;

public final class PlayerState {
    public int id;
    public String name;
    public Image image;
    public int score;
    public int index;
    public int frame;
    public boolean hidden;
    public boolean moving;
    public boolean selected;
    public int phase;
    public int[] offsets;
    public int x;
    public int y;

    public PlayerState() {
        this.index = -1;
        this.frame = 0;
        this.phase = MathUtil.randomRange(0, 5);
        this.hidden = false;
        this.moving = false;
        this.selected = false;
        this.offsets = new int[]{-2, 2, -2, 2, -2, 2, 0, 0, 0, 0};
    }
}
