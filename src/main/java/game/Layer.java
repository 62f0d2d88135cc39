/*
 * A list that the loop ticks last to first and paints first to last.
 */
package game;

import java.util.Vector;

/** The FloatingTags over the screen. */
public final class Layer
{
  public Vector items = new Vector();
}
