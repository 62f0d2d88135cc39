/*
 * Fills the screen with a flat color and plays a logo animation, then hands over to the login
 * screen. The first update loads resources and starts the animation. The frame climbs to 3 while
 * frameCounter is under 50, then steps back to 0 and the animation stops. At frameCounter 55 a new
 * LoginScreen becomes GameMIDlet.mainScreen and is activated.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SplashScreen extends Screen {

    private int frameCounter = 0;
    private boolean started = true;
    private int animFrame = 0;
    private boolean animating = false;

    public SplashScreen() {
        Screen.screenWidth = GameMIDlet.width;
        Screen.screenHeight = GameMIDlet.height;
        started = true;
    }

    public final void paint(Graphics g) {
        g.setColor(0x77D2FF);
        g.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);
        if (animating) {
            // Frames are 71 by 51 regions stacked vertically in UiAssets.logo, so frame 2 is read
            // from y 102.
            g.drawRegion(UiAssets.logo, 0, animFrame * 51, 71, 51, Sprite.TRANS_NONE, GameMIDlet.width / 2, GameMIDlet.height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public final void activate() {
        super.activate();
    }

    public final void update() {
        if (animating) {
            if (frameCounter < 50) {
                animFrame++;
                if (animFrame > 3) {
                    animFrame = 3;
                }
            } else {
                animFrame--;
                if (animFrame < 0) {
                    animFrame = 0;
                    animating = false;
                }
            }
        }
        if (started) {
            // Resources load once, on the first update, and the animation starts only after that.
            GameMIDlet.loadResources();
            started = false;
            animating = true;
        } else if (frameCounter == 55) {
            (GameMIDlet.mainScreen = new LoginScreen()).activate();
            return;
        }
        ++frameCounter;
    }
}
