/*
 * A Badge that also carries a name; drawing is inherited unchanged.
 */
package game.core2;

import javax.microedition.lcdui.Image;

/** A named item picture. */
public final class Icon extends Badge
{

    public String name;

    public Icon(String name, Image image)
    {
        super(image);
        this.name = name;
    }
}
