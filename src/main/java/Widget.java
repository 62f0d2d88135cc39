/*
 * Overlay drawn above screens. attach adds it to GameState.widgets, and subclasses supply paint
 * and may override update.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Widget {
	public void update(){}
	  public abstract void paint(Graphics g);
	 
	  public void attach() {
	    GameState.widgets.addElement(this);
	  }
}
