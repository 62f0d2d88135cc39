/*
 * Fills the display with one colour, runs InputState.init on the first update, then plays a short
 * loading animation. After the animation it hands off to a new NextScreen stored as
 * InputState.homeScreen. The constructor copies InputState's size into Screen's shared screenWidth
 * and screenHeight.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SplashScreen extends Screen
{
  private int frame;
  private boolean needsInit;
  private boolean fading;
  private int fadeStep;
  
  public SplashScreen()
  {
    this.frame = 0;
    this.fadeStep = 0;
    this.fading = false;
    Screen.screenWidth = InputState.width;
    Screen.screenHeight = InputState.height;
    this.needsInit = true;
  }
  
  public final void paint(Graphics graphics)
  {
    graphics.setColor(7852799);
    graphics.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);
    if(fading)
    {
      // fadeStep picks one 71 by 51 frame from frames stacked vertically in the sprite sheet.
      graphics.drawRegion(Backdrop.loadingSprite, 0, fadeStep * 51, 71, 51, Sprite.TRANS_NONE, InputState.width/2, InputState.height/2, Graphics.VCENTER | Graphics.HCENTER);
    }
  }
  
  public final void onShow()
  {
    super.onShow();
  }
  
  public final void update()
  {
    if(this.fading)
    {
      // Counting from the first update, fadeStep climbs to 3 and holds until frame 50, then is 2,
      // 1 and 0 on frames 50 to 52, and at frame 53 the animation stops.
      if(this.frame < 50)
      {
        this.fadeStep++;
        if(this.fadeStep > 3)
        {
          this.fadeStep = 3;
        }
      } else
      {
        this.fadeStep--;
        if(this.fadeStep < 0)
        {
          this.fadeStep = 0;
          this.fading = false;
        }
      }
    }
    if(this.needsInit)
    {
      InputState.init();
      this.needsInit = false;
      this.fading = true;
    }
    else if(this.frame == 55)
    {
      (InputState.homeScreen = new NextScreen()).onShow();
      return;
    }
    this.frame++;
  }
}
