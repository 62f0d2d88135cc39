/*
 * A second name for the small bold font, set by Fonts.load.
 */
package game;

/** The font of the FloatingTags: Fonts.font. */
public final class Assets
{
  public static GameFont font;
}
