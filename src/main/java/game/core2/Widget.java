/*
 * Base for overlays kept in GameState.widgets. attach appends this widget, update does nothing by
 * default, and paint must be supplied by subclasses.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
  public Widget() {
  }

  public void attach() {
    GameState.widgets.addElement(this);
  }

  public void update() {
  }
  public abstract void paint(Graphics gfx);
}
