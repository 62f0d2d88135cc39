/*
 * Countdown shown on the battle screen. setSeconds stores the length, start copies it into
 * elapsed, and tick lowers elapsed by one each time 1000 ms have passed since startTime. draw
 * prints the remaining value only while running and only on the battle screen.
 */
import javax.microedition.lcdui.Graphics;

public final class GameTimer2 {
  public int seconds;
  public int elapsed;
  private long startTime;
  private long lastTime;
  public boolean running;
  public GameTimer2() {
	    this.running = true;
	    // elapsed stays 0 until start copies seconds into it.
	    this.startTime = (this.lastTime = System.currentTimeMillis());
	  }

	  public final void setSeconds(byte seconds) { this.seconds = seconds; }

	  public final void start()
	  {
	    this.elapsed = this.seconds;
	    this.running = true;
	  }

	  public final void tick()
	  {
	    if (this.running) {
	      this.lastTime = System.currentTimeMillis();
	      // startTime jumps to the current time, not to startTime + 1000, so any overshoot is
	      // dropped. For example, a tick at 1030 ms counts one second and restarts the count from
	      // 1030.
	      if (this.lastTime - this.startTime >= 1000L) {
	          this.elapsed -= 1;
	          // when the countdown runs out in battle, the pending selection is cleared
	          if (GameState.screen == GameState.battleScreen && this.elapsed == 0) {
	        	  if (ServerPanel.getInstance() != null && ServerPanel.getInstance().selectedAction != -1) {
	        		  ServerPanel.getInstance().selectedAction = -1;
	        	  }
	        	  return;
	          }
	          this.startTime = this.lastTime;
	      }
	    }
	  }
	  public final void draw(Graphics g)
	  {
	    // On touch screens the HUD-relative number is shifted 25 px down.
	    int i = GameState.touchScreen ? 25 : 0;
	    if (this.running)
	    {
	      if (GameState.screen == GameState.battleScreen)
	        Fonts.menu.drawString(g, Integer.toString(this.elapsed), HudLayout.left + Panel.panelWidth - 16, HudLayout.top + 2 + i, 2);
	      if (GameState.screen == GameState.battleScreen)
	        Fonts.menu.drawString(g, Integer.toString(this.elapsed), Panel.panelWidth - 16, 2, 2);
	    }
	  }
}
