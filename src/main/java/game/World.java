/*
 * Holds the battle view's size, frame counter and HUD for the code that draws it. rotateImage
 * hands its work on to Engine unchanged.
 */
package game;

import app.core.Engine;

import javax.microedition.lcdui.Image;

/** The battle view as ParticleManager, FloatingLabel and SpriteSheet read it: its size, frame count and HUD. */
public final class World
{
  public int width;
  public int height;
  public int frame;
  public Hud hud = new Hud();

  /** The image turned by degrees about its centre (app.core's Engine does the turning). */
  public Image rotateImage(Image image, int degrees, int[] pixels, int width, int height, boolean processAlpha)
  {
    // Every argument is passed through as it is, so this behaves exactly like Engine's rotation.
    return Engine.rotateImage(image, degrees, pixels, width, height, processAlpha);
  }
}
