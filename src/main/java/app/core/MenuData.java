/*
 * Holds the state of one menu: arrays of labels, ids, hints, images and sub-labels, a cursor and
 * item count, looping and wrap options, a column count, normal and selected icons, and requirement
 * data (level, item, icons, names and values).
 */
package app.core;

import javax.microedition.lcdui.Image;

public final class MenuData
{

    public MenuData()
    {
    }

    public String labels[];
    public int ids[];
    public String hints[];
    public Image images[];
    public String subLabels[];
    public int cursor;
    public int count;
    public boolean looping;
    public boolean wrap;
    public SpriteSheet icon;
    public SpriteSheet selectedIcon;
    public int columns;
    public int id;
    public boolean available;
    public Icon badge;
    public String descriptionLines[];
    public int requiredLevel;
    public int contentY;
    public Icon requiredItem;
    public boolean hasRequiredItem;
    /**
     * The three requirement arrays are filled separately by other code; nothing here keeps their
     * lengths in step.
     */
    public Image requirementIcons[];
    public String requirementNames[];
    public String requirementValues[];
}
