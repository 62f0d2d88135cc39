/*
 * Fills the screen with a solid colour, runs Game.init on the first tick, and then fades a logo in
 * and out using four stacked frames. On frame 55 it replaces itself with a SplashScreen.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;

public final class SplashScreen2 extends Screen {
    private boolean firstTick;
    private boolean visible;
    private int frame = 0;
    private int fadeFrame = 0;

    public SplashScreen2() {
        Screen.viewWidth = Game.screenWidth;
        Screen.viewHeight = Game.screenHeight;
        this.firstTick = true;
    }

    public final void paint(Graphics g) {
        g.setColor(7852799);
        g.fillRect(0, 0, Screen.viewWidth, Screen.viewHeight);
        if (this.visible) {
            // Logo frames are stacked vertically, 71x51 each, and fadeFrame selects rows 0..3.
            g.drawRegion(Renderer.logoFrames, 0, this.fadeFrame * 51, 71, 51, 0, Game.screenWidth / 2, Game.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public final void show() {
        super.show();
    }

    public final void tick() {
        if (this.visible) {
            // During the first 50 frames fadeFrame climbs to 3 and holds; after that it steps
            // down, and on reaching 0 the logo is hidden.
            if (this.frame < 50) {
                this.fadeFrame += 1;
                if (this.fadeFrame > 3)
                    this.fadeFrame = 3;
            } else {
                this.fadeFrame -= 1;
                if (this.fadeFrame < 0) {
                    this.fadeFrame = 0;
                    this.visible = false;
                }
            }
        }
        // Initialisation runs on the first tick rather than in the constructor, and the logo
        // becomes visible only after it.
        if (this.firstTick) {
            Game.init();
            this.firstTick = false;
            this.visible = true;
        } else if (this.frame == 55) {
            SplashScreen splash = new SplashScreen();
            Game.currentScreen = splash;
            splash.show();
            return;
        }
        this.frame += 1;
    }
}
