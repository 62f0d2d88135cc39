/*
 * Runs the start-up splash. The first update initialises the Manager, then a short centred
 * animation plays forward and back before control passes to a LoadingScreen. frameCounter counts
 * update calls and drives both the animation's direction and the hand-off.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SplashScreen extends BaseScreen2
{

	private int frameCounter = 0;
	private boolean started;
	private int animFrame = 0;
    private boolean animating;

	public SplashScreen()
        {
	    // The shared screen size is set here so paint can fill the whole display.
	    BaseScreen2.width = Manager.s_screen_w;
	    BaseScreen2.height = Manager.s_screen_h;
            started = true;
        }
        public final void onExit()
        {
            super.onExit();
        }
	public final void paint(Graphics g)
        {
        g.setColor(0x77D2FF);
        g.fillRect(0, 0, BaseScreen2.width, BaseScreen2.height);

        if (animating){
                // Each frame is a 71 by 51 region stacked vertically in the sheet, so frame 2
                // starts at y 102.
                g.drawRegion(GraphicsUtil.loadingFrames, 0, animFrame*51, 71, 51, Sprite.TRANS_NONE, Manager.s_screen_w / 2, 
                        Manager.s_screen_h / 2, Graphics.VCENTER | Graphics.HCENTER);
        }

	    }
	public final void update()
        {
        if (animating){
            // For the first 50 updates the frame advances and holds at 3; after that it steps back
            // to 0 and the animation stops.
            if (frameCounter < 50){
                    animFrame++;
                    if (animFrame > 3) animFrame = 3;
            }
            else{
                    animFrame--;
                    if (animFrame < 0) {
                            animFrame = 0;
                            animating = false;
                    }
            }
        }
        if (started)
        {
            Manager.initialize();
            started = false;
            animating = true;
        }
        else if (frameCounter == 55)
        {
        // When the counter reaches 55, a new LoadingScreen becomes current and its onExit is
        // called; the return skips the counter increment.
        Manager.currentScreen = new LoadingScreen();
        Manager.currentScreen.onExit();
        return;	
        }
            
            
           frameCounter++;
        }
};
