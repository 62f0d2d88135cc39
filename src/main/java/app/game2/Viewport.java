/*
 * Four shared offsets with set-up and reset hooks; clears calls cinitclone, so both hooks return
 * all four to zero.
 */
package app.game2;

/** Top left of the battle view in world coordinates. */
public final class Viewport {
    public static int offsetX;
    public static int offsetY;
    public static int left;
    public static int top;

    static void cinitclone() {
        offsetX = offsetY = left = top = 0;
    }

    static void clears() {
        cinitclone();
    }
}
