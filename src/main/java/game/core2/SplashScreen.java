/*
 * Fills the screen with a splash colour and loads game resources on the first tick. It then plays
 * a short four-frame animation up and back down, and switches to the main menu when the counter
 * reaches 55.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SplashScreen extends Screen {

    private int frameCounter;
    private int frame;
    private boolean loadPending;
    private boolean animating;

    @Override
    public final void paint(Graphics graphics) {
        graphics.setColor(7852799);
        graphics.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);

        if (animating) {
            // Frames are stacked 51 pixels apart in one strip, each 71 by 51, and drawn centred.
            graphics.drawRegion(GraphicsUtil.loadingSprite, 0, 51 * frame, 71, 51, Sprite.TRANS_NONE, GameState.width / 2, GameState.height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }

    }

    @Override
    public final void onEnter() {
        super.onEnter();
    }

    @Override
    public final void tick() {
        if (animating) {
            // Before tick 50 the frame climbs to 3 and holds there. After that it falls one per
            // tick, reaching 0 at tick 52 and ending the animation at tick 53.
            if (frameCounter < 50) {
                frame++;
                if (frame > 3) {
                    frame = 3;
                }
            } else {
                frame--;
                if (frame < 0) {
                    frame = 0;
                    animating = false;
                }
            }
        }
        // Loading runs once, on the first tick, and only then does the animation start. The switch
        // check is skipped on that tick.
        if( loadPending ) {
            GameState.loadResources();
            loadPending = false;
            animating = true;
        } else if ( frameCounter == 55 ) {
            (GameState.currentScreen = new MainMenuScreen()).onEnter();
            return;
        }
        frameCounter++;
        
    }

    public SplashScreen() {
        this.frameCounter = 0;
        this.frame = 0;
        Screen.screenWidth = GameState.width;
        Screen.screenHeight = GameState.height;
        loadPending = true;
    }
}
