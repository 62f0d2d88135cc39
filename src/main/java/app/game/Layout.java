/*
 * Only holds two shared pixel offsets; no code here sets them.
 */
package app.game;

/** Offset of the battle view's labels on the screen. */
public final class Layout
{

    public static int offsetX;
    public static int offsetY;
}
