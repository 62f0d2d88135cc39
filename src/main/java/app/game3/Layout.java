/*
 * Two shared offsets, set and read elsewhere.
 */
package app.game3;

/** Offset of the battle view's bubbles on the screen. */
public final class Layout {
    public static int offsetX;
    public static int offsetY;
}
