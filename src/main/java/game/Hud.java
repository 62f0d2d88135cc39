/*
 * A list that the loop updates last to first and draws first to last.
 */
package game;

import java.util.Vector;

/** The FloatingLabels over the screen. */
public final class Hud
{
  public Vector labels = new Vector();
}
