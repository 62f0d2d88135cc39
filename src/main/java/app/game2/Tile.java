/*
 * Stores a tile's position and type; the constructor also creates a TileMarker from y and type and
 * keeps no reference to it.
 */
package app.game2;

public final class Tile {
  public int x;
  
  public int y;
  
  public int type;
  
  public boolean visible;
  
  public boolean solid;
  
  public boolean animated;
  
  public int id;
  
  public Tile(int x, int y, int type) {
    this.x = x;
    this.y = y;
    this.type = type;
    new TileMarker(y, type, (byte)1);
  }
}
