/*
 * Paged screen that shows one MenuData at a time. Each page has a title, an optional title icon,
 * description lines, a progress line comparing the player's level with the page's required count,
 * a reward row and one row per task. Key indices 4 and 6 cycle through the pages with wrap-around.
 * Held keys or pointer drags move a target scroll, and updateScroll eases toward it each frame.
 * Commands come back through onCommand: back returns to the parent, Menu lists the pages in
 * GameContext.menu, picking one switches to it, and confirm on a claimable page sends an action
 * through NetworkSession.
 */
package app.game;

import java.util.Vector;

import app.game.coreLG.TerrainMidlet;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends BaseScreen2 implements CommandListener2 {
	public Vector pages = new Vector();

	public BaseScreen2 parent;

	/**
	 * Index into pages of the page shown. Every path that changes it calls updateCommands, so the
	 * center command matches the new page.
	 */
	private int pageIndex = 0;

	/**
	 * Current scroll in pixels, applied as a negative vertical translation in paint. It eases
	 * toward targetScroll.
	 */
	private int scroll;

	private int targetScroll;

	private int scrollStep;

	/**
	 * Carry in sixteenths of a pixel, so the easing keeps moving even when one step is smaller
	 * than a pixel.
	 */
	private int scrollRemainder;

	/**
	 * Largest allowed targetScroll. update recomputes it and never lets it drop below 0.
	 */
	private int scrollLimit;
	private int dragStart = 0;
	private boolean dragging = false;

	public final void addPage(MenuData page) {
		this.pages.addElement(page);
	}

	public final void show() {
	}

	/**
	 * Stores the screen to return to on back and builds the commands for the current page, then
	 * displays via super.show. This class's own show is overridden to do nothing.
	 */
	public final void open(BaseScreen2 screen) {
		this.parent = screen;
		updateCommands();
		super.show();
	}

	public final void updateScroll() {
		if (this.scroll != this.targetScroll) {
			// Each frame covers a quarter of the remaining gap; the step is four times the gap,
			// measured in sixteenths. With scroll 0 and target 100, the step is 400, scroll
			// becomes 25 and the carry is 0. The next gap of 75 gives 300, so scroll becomes 43
			// and the carry is 12.
			this.scrollStep = ((this.targetScroll - this.scroll << 2));

			this.scrollRemainder += this.scrollStep;
			this.scroll += (this.scrollRemainder >> 4);

			this.scrollRemainder &= 15;
		}
	}

	public final void handleInput() {
		super.handleInput();

		// Stepping back from page 0 wraps to the last page, and stepping past the last page wraps
		// to 0.
		if (GameContext.keyPressed[4]) {
			GameContext.keyPressed[4] = false;
			this.pageIndex -= 1;
			if (this.pageIndex < 0) {
				this.pageIndex = (this.pages.size() - 1);
			}
			updateCommands();
		}
		if (GameContext.keyPressed[6]) {
			GameContext.keyPressed[6] = false;
			this.pageIndex += 1;
			if (this.pageIndex > this.pages.size() - 1) {
				this.pageIndex = 0;
			}
			updateCommands();
		}
		// Held keys move the target 20 pixels per call, clamped to 0..scrollLimit; updateScroll
		// then eases toward it.
		if (GameContext.keyHeld[8]) {
			this.targetScroll += 20;
			if (this.targetScroll >  this.scrollLimit ) {
				this.targetScroll =  this.scrollLimit ;
			}
		}
		if (GameContext.keyHeld[2]) {
			this.targetScroll -= 20;
			if (this.targetScroll < 0) {
				this.targetScroll = 0;
			}
		}
		// A drag offsets the scroll by the pointer's distance from its start, measured from the
		// scroll value when the drag began; moving the pointer up scrolls down.
		if (GameContext.pointerDragging) {

			// The scroll at the start of a drag is captured only on its first frame; the flag
			// resets once dragging stops.
			if (!this.dragging) {
				this.dragStart = this.scroll;

				this.dragging = true;
			}
			this.targetScroll = (this.dragStart + (GameContext.pointerStartY - GameContext.pointerY));
			if (this.targetScroll < 0) {
				this.targetScroll = 0;
			}
			if (this.targetScroll >  this.scrollLimit ) {
				this.targetScroll =  this.scrollLimit ;
			}
		} else {
			this.dragging = false;
		}
	}

	/**
	 * Back (code 1) and Menu (code 2) are always present. Confirm (code 4) appears only on pages
	 * marked claimable.
	 */
	private void updateCommands() {
		this.rightCommand = new Command2(Strings.backLabel(), this, 1, null);
		this.leftCommand = new Command2("Menu", this, 2, null);

		if (((MenuData) this.pages.elementAt(this.pageIndex)).claimable) {
			this.centerCommand = new Command2(Strings.confirmLabel(), this, 4, null);
		}
		else
			this.centerCommand = null;
	}

	public final void paint(Graphics g) {
		GraphicsUtil.fillBackground(g);
		// The negative translation makes everything drawn below scroll with the content.
		g.translate(0, -this.scroll);

		MenuData page = (MenuData) this.pages.elementAt(this.pageIndex);
		Fonts.title.drawString(g, Strings.itemListTitle(), GameContext.width / 2, 5, 3);

		if (page.titleIcon != null) {
			Fonts.normal.drawString(g, page.titleIcon.name, GameContext.width / 2, 30, 3);
			page.titleIcon.paint(g, GameContext.width / 2 + Fonts.normal.getWidth(page.titleIcon.name) / 2 + 10, 30);
		}
		for (int i = 0; i < page.descriptionLines.length; i++) {
			Fonts.info.drawString(g, page.descriptionLines[i], GameContext.width / 2, 50 + i * 18, 3);
		}

		// Progress is the player's level against the page's required level.
		Fonts.info.drawString(g,
				new StringBuffer().append(Strings.progressLabel()).append(": ").append(TerrainMidlet.player.level).append("/").append(page.requiredCount).toString(),
				GameContext.width / 2, page.contentTop + 53, 3);

		// page.contentTop positions the progress line, the reward row and the task rows.
		page.rewardIcon.paint(g,
				GameContext.width / 2 - 70 - 8, page.contentTop + 78 - 8);

		Fonts.normal.drawString(g, new StringBuffer().append("1x ").append(page.rewardIcon.name).toString(),
				GameContext.width / 2 - 55, page.contentTop + 71, 0);

		Fonts.normal.drawString(g, page.completed ? "1/1" : "0/1",
				GameContext.width / 2 + 70, page.contentTop + 71, 3);

		// taskNames and progressTexts are indexed alongside taskIcons, so they need at least as
		// many entries. A null icon leaves its slot blank.
		for (int i = 0; i < page.taskIcons.length; i++) {
			if (page.taskIcons[i] != null) {
				g.drawImage(page.taskIcons[i], GameContext.width / 2 - 70,
						page.contentTop + 97 + i * 18, Graphics.VCENTER | Graphics.HCENTER);
			}
			Fonts.normal.drawString(g, page.taskNames[i], GameContext.width / 2 - 55, page.contentTop + 89 + i * 18, 0);

			Fonts.normal.drawString(g, page.progressTexts[i], GameContext.width / 2 + 70, page.contentTop + 89 + i * 18, 3);
		}

		super.paint(g);
	}

	public final void update() {
		updateScroll();

		this.pages.elementAt(this.pageIndex);

		// Content height is taken as 105 plus 30 per page, minus the area below the header less a
		// 25-pixel margin. With 3 pages, a 320-pixel screen and a 40-pixel header, that is 195 -
		// 255, which is clamped to 0.
		this.scrollLimit = (105 + this.pages.size() * 30 - (GameContext.height - BaseScreen2.headerHeight - 25));

		if (this.scrollLimit < 0)
			this.scrollLimit = 0;
	}

	public final MenuData getPage(int index)
	{
		return (MenuData)this.pages.elementAt(index);
	}

	/**
	 * Code 3 carries the chosen page index as an Integer. Code 4 sends the current page's id, the
	 * byte 2 and the page index.
	 */
	public final void onCommand(int code, Object arg) {
		switch (code) {
			case 3:
				this.pageIndex = ((Integer) arg).intValue();
				updateCommands();
				break;
			case 4:
				MenuData page = (MenuData) this.pages.elementAt(this.pageIndex);
				NetworkSession.getInstance().sendAction((byte) page.id, (byte) 2, (byte) this.pageIndex);
				break;
			case 1:
				this.parent.show();
				break;
			case 2:
				// Builds one command per page, labelled with a 1-based number; each calls back
				// here with code 3 and its index.
				Vector cmds = new Vector();
				for (int i = 0; i < this.pages.size(); i++) {
					cmds.addElement(new Command2(new StringBuffer().append(Strings.pageLabel()).append(" ").append(i + 1).toString(), this, 3, new Integer(i)));
				}

				GameContext.menu.show(cmds, 0);
		}
	}
}
