/*
 * Plain data holder with no behaviour. It keeps arrays of ids, sub-items, images, labels and
 * hints, two icons, an index, count and cursor, and fields for a result icon, required level,
 * material and ingredient icons, names and counts. All fields start at Java defaults: null arrays
 * and zero numbers until a caller fills them.
 */
package game.core2;

import javax.microedition.lcdui.Image;

public final class ResourceTable {
  public int[]    ids;
  public String[] subItems;
  public Image[]  images;
  public String[] labels;
  public String[] hints;
  public Icon     icon;
  public Icon     altIcon;
  public int      index;
  public int      count;
  public int      cursor;
  public boolean  enabled;
  public boolean  wrap;
  public int      id;
  public boolean  craftable;
  public Icon     result;
  public String[] descriptionLines;
  public int      textBottom;
  public int      requiredLevel;
  public Icon     material;
  public boolean  hasMaterial;
  public Image[]  ingredientIcons;
  public String[] ingredientNames;
  public String[] ingredientCounts;
  public ResourceTable() {
  }
}
