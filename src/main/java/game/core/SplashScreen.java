/*
 * Acts as the first screen. It copies the canvas size into the shared screen size, loads resources
 * on its first update, then plays a short animation that steps up and back down. On a later
 * update, when the counter reaches 55, it makes a new IntroScreen the home screen and activates
 * it. paint fills one colour and, while animating, draws the current 71x51 frame cut from
 * Backdrop.image.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends Screen2
{
    private int frameCounter = 0;
    private boolean firstUpdate;
    private int animFrame = 0;
    private boolean animating;

    public SplashScreen()
    {
        Screen2.screenWidth = GameCanvas.width;
        Screen2.screenHeight = GameCanvas.height;
        this.firstUpdate = true;
    }

    public final void paint(Graphics g)
    {
        g.setColor(7852799);
        g.fillRect(0, 0, Screen2.screenWidth, Screen2.screenHeight);
        if(this.animating)
            g.drawRegion(Backdrop.image, 0, 51 * this.animFrame, 71, 51, 0, GameCanvas.width / 2, GameCanvas.height / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void activate()
    {
        super.activate();
    }

    public final void update()
    {
        if(this.animating)
        {
            if(this.frameCounter < 50)
            {
                // While the counter is under 50 the frame climbs to 3 and holds. Afterwards it
                // steps back down, and animating stops once frame 0 is passed, at counter 53.
                this.animFrame++;
                if(this.animFrame > 3)
                    this.animFrame = 3;
            }
            else
            {
                this.animFrame--;
                if(this.animFrame < 0)
                {
                    this.animFrame = 0;
                    this.animating = false;
                }
            }
        }
        if(this.firstUpdate)
        {
            GameCanvas.loadResources();
            this.firstUpdate = false;
            this.animating = true;
        }
        else if(this.frameCounter == 55)
        {
            GameCanvas.homeScreen = new IntroScreen();
            GameCanvas.homeScreen.activate();
            return;
        }
        this.frameCounter++;
    }
}
