/*
 * Paints a solid background and, while showing, one 71 by 51 frame of the loading strip at the
 * center. The first update calls GameContext.loadResources and turns showing on. While timer is
 * below 50 the frame climbs to 3; after that it steps back down, and showing goes off once it
 * passes 0. At timer 55 a new StartScreen becomes current and is activated.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SplashScreen extends Screen {
    private int timer;
    private boolean loading;
    private int frame;
    private boolean showing;

    public SplashScreen() {
        this.timer = 0;
        this.frame = 0;
        // Sets the shared view size to the full screen before anything else is drawn.
        Screen.viewWidth = GameContext.screenWidth;
        Screen.viewHeight = GameContext.screenHeight;
        this.loading = true;
    }

    @Override
    public final void paint(final Graphics graphics) {
        graphics.setColor(7852799);
        graphics.fillRect(0, 0, Screen.viewWidth, Screen.viewHeight);
        if (this.showing) {
            // frame picks the region starting frame * 51 pixels down the strip image.
            graphics.drawRegion(Assets.loadingImage, 0, this.frame * 51, 71, 51, Sprite.TRANS_NONE, GameContext.screenWidth / 2, GameContext.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    @Override
    public final void activate() {
        super.activate();
    }

    @Override
    public final void update() {
        if (this.showing) {
            if (this.timer < 50) {
                ++this.frame;
                if (this.frame > 3) {
                    this.frame = 3;
                }
            }
            else {
                --this.frame;
                if (this.frame < 0) {
                    this.frame = 0;
                    this.showing = false;
                }
            }
        }
        if (this.loading) {
            // The first update does the loading and still counts as timer tick 0.
            GameContext.loadResources();
            this.loading = false;
            this.showing = true;
        }
        else if (this.timer == 55) {
            (GameContext.currentScreen = new StartScreen()).activate();
            return;
        }
        ++this.timer;
    }
}
