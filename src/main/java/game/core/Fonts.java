/*
 * Holds the four shared fonts, which loadResources fills.
 */
package game.core;

/** The screens' fonts: titles, text, small text, and the header bar's. */
public final class Fonts
{

    public static GameFont bigFont;
    public static GameFont mediumFont;
    public static GameFont smallFont;
    public static GameFont wrapFont;
}
