/*
 * Overlay that repaints the screen underneath, then draws a captioned frame shifted by offsetX.
 * attachTo stores the underlying screen in Screen.previous and starts offsetX a full width to the
 * left before showing. Setting active makes update close the overlay five ticks later and show the
 * previous screen.
 */
package app.core;

import javax.microedition.lcdui.Graphics;

public class ScrollPanel extends Screen {

   public String caption;
   public int contentWidth;
   public int contentHeight;
   public int rowHeight = 4;
   public int viewX;
   public int viewY;
   private int tickCount;
   public boolean active = false;


   /**
    * E.g. rowHeight 4 gives 4 * 32 + 56 = 184.
    */
   public final void computeHeight() {
      this.contentHeight = (this.rowHeight << 5) + 56;
   }

   @Override
   public void paint(Graphics g) {
      Screen.previous.paint(g);
      g.translate(this.offsetX, 0);
      Screen.drawFrame(g, this.viewY, this.rowHeight, this.contentWidth, this.caption);
   }

   public final void paintBase(Graphics g) {
      super.paint(g);
   }

   /**
    * The underlying screen keeps updating while the overlay is shown.
    */
   @Override
   public void update() {
      animateScroll();
      Screen.previous.update();
      if (this.active) {
         this.offsetY = -GameContext.width;
         this.tickCount++;
         if (this.tickCount == 5) {
            this.tickCount = 0;
            this.active = false;
            GameContext.overlayScreen = null;
            Screen.previous.show();
         }
      }
   }

   @Override
   public void handleInput() {
      super.handleInput();
   }

   @Override
   public void attachTo(Screen screen) {
      Screen.previous = screen;
      this.offsetX = -GameContext.width;
      this.offsetY = 0;
      super.show();
   }
}
