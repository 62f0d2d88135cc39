/*
 * Sizes a popup list for a Vector of Command2. Width is the widest label in the title font plus
 * 10, at least 100. Height is 30 per row on touch (24 otherwise) plus 4. The list is centred
 * vertically, made visible and starts with the first item selected.
 */
package app.game;

import java.util.Vector;

public final class ListLayout {
	private int width;

	public int selected;
	public int top;
	public int height;
	public boolean visible;
	public Vector items;
	public int bottom;

	public final void show(Vector v) {
		int rowH = GameContext.isTouch ? 30 : 24;

		this.items = v;
		this.width = 0;
		this.height = 0;

		for (int i = 0; i < v.size(); i++) {
			int w;
			if ((w = Fonts.title.getWidth(((Command2) v.elementAt(i)).label)) > this.width) {
				this.width = w;
			}
			this.height += rowH;
		}

		this.width += 10;

		if (this.width < 100) this.width = 100;

		this.height += 4;
		this.top = (GameContext.height - this.height >> 1);
		this.bottom = (GameContext.height - 24);
		this.visible = true;
		this.selected = 0;
	}
}
