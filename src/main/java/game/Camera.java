/*
 * Two shared static offsets, both starting at zero.
 */
package game;

/** Offset of the battle view's tags on the screen. */
public final class Camera
{
  public static int offsetX;
  public static int offsetY;
}
