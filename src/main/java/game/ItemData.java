/*
 * Mutable record of one item's fields, with no methods or checks.
 */
package game;

public final class ItemData
{
  public int id;
  public String name;
  public String description;  
  public int price;           
  public int rarity;          
  public int level;           
  public boolean equipped;    
}
