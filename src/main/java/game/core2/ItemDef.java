/*
 * Public data holder for an item: id, kind, rarity, price, name, bio, icon and text lines, plus
 * numeric stats and profile-like fields. It has no behaviour.
 */
package game.core2;

import javax.microedition.lcdui.Image;

public final class ItemDef {
  public short id;
  public byte kind;
  public byte rarity;
  public int  price;
  public String name;
  public String bio;
  public Image icon;
  public String[] lines;
  public int[]  values;
  public int    level;
  public int    quantity;
  public int    duration;
  public String nickname;
  public int age;
  public int weight;
  public String email;
  public int category;

}
