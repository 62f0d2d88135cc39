/*
 * Panel that slides in over another panel. attachTo remembers the underlying panel and starts this
 * one a full screen width to the left. paint and update run the underlying panel first, then this
 * one. Setting active starts a five-tick slide out, after which the underlying panel is shown
 * again.
 */
import javax.microedition.lcdui.Graphics;

public class ScrollPanel extends Panel {
	public int frameHeight;
	public int contentWidth;
	public String caption;
	public int rowHeight = 4;
	public int viewY;
	public int originX;
	public boolean active;
	private int tickCount;
	public final void computeHeight() {
	    // With the default rowHeight of 4, this gives 4*32+56 = 184.
	    this.frameHeight = ((this.rowHeight << 5) + 56);
	            }
	  
	  public void paint(Graphics g)
	  {
	    // The panel underneath is painted first, so this frame is drawn on top of it, shifted by
	    // offsetX.
	    Panel.previous.paint(g);

	    g.translate(this.offsetX, 0);

	    Panel.drawFrame(g, this.viewY, this.rowHeight, this.contentWidth, this.caption);
	  }
	  
	  public final void paintBase(Graphics g) {
	    super.paint(g);
	  }
	  
	  public void update()
	  {
	    animate();

	    Panel.previous.update();

	    // slide out over five ticks, then bring the underlying panel back
	    if (this.active) {
	      this.targetX = (-GameState.screenWidth);
	      this.tickCount += 1;
	      if (this.tickCount == 5) {
	        this.tickCount = 0;
	        this.active = false;
	        GameState.transition = null;
	        Panel.previous.show();
	      }
	    }
	  }
	  
	  public void hide()
	  {
	    super.hide();
	  }
	  
	  public void attachTo(Panel panel)
	  {
	    Panel.previous = panel;
	    // Starts one screen width to the left with target 0, so the slide-in starts from
	    // off-screen.
	    this.offsetX = (-GameState.screenWidth);
	    this.targetX = 0;
	    super.show();
	  }
	}
