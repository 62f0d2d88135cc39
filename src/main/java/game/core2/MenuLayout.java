/*
 * Sizes and centres a menu for a Vector of Command2 items, working from the width of each label.
 */
package game.core2;

import java.util.Vector;

public final class MenuLayout {
  public Vector items;
  public int    left, top;
  public int height;
  public int maxWidth;
  public int selected;
  public boolean ready;
  public MenuLayout() {
  }
  public final void layout(Vector allItems) {
    // Each item adds one row: 30 px on touch screens, 24 px otherwise.
    int rowHeight = GameState.touchScreen ? 30 : 24;
    items = allItems;
    maxWidth = 0;
    height = 0;
    for (int i = 0; i < allItems.size(); i++) {
      Command2 item = (Command2) allItems.elementAt(i);
      int width = TextRenderer.menuFont.getWidth(item.label);
      if (width > this.maxWidth) {
    	this.maxWidth = width;
      }
      this.height += rowHeight;
    }
    // Adds 10 px of padding with a 100 px floor, so short labels still get a 100 px wide menu.
    this.maxWidth = this.maxWidth + 10;
    if (this.maxWidth < 100) {
      this.maxWidth = 100;
    }
    this.height = this.height + 4;
    // Shift binds looser than minus. With width 240 and maxWidth 100, left is 70.
    this.left = GameState.width - this.maxWidth >> 1;
    this.top = GameState.height - 24;
    this.ready = true;
    this.selected = 0;
  }
}
