/*
 * Plain data holder for one item's fields, with no behaviour.
 */
package app.core;

public final class ItemData {
   public int count;

   public String iconPath;

   public String name;

   public int level;

   public int price;

   public int id;

   public boolean equipped;
}
