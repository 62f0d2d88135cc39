/*
 * Forwards each call unchanged to app.core.MathUtil, renaming normalize to wrapAngle and the
 * two-argument random to randomBetween.
 */
package game;

/** The effects' random numbers and whole-degree trigonometry (x 1024): app.core's MathUtil under this program's names. */
public final class MathUtil
{
  /** 0 to n - 1. */
  public static int random(int n)
  {
    return app.core.MathUtil.random(n);
  }

  /** lo to hi, both included. */
  public static int randomBetween(int lo, int hi)
  {
    return app.core.MathUtil.random(lo, hi);
  }

  /**
   * Same as randomBetween, with both bounds included.
   */
  public static int randomRange(int lo, int hi)
  {
    return randomBetween(lo, hi);
  }

  /** 0 to 359. */
  public static int wrapAngle(int degrees)
  {
    // For example, -90 gives 270 and 360 gives 0.
    return app.core.MathUtil.normalize(degrees);
  }

  public static int angle(int dx, int dy)
  {
    return app.core.MathUtil.angle(dx, dy);
  }

  public static int cos(int degrees)
  {
    return app.core.MathUtil.cos(degrees);
  }

  public static int sin(int degrees)
  {
    return app.core.MathUtil.sin(degrees);
  }
}
