package game.core2;

/** Offset of the battle view's countdown on the screen: the camera's (Camera.offsetX, offsetY). */
public final class Layout extends Camera
{
}
