/*
 * Draws a banner over the previous screen. enter stores that screen and starts offsetX one screen
 * width to the left. paint draws the previous screen, then the banner text through drawText
 * shifted by offsetX. update keeps the previous screen updating; once scrolling is set, it closes
 * after five ticks by clearing the overlay and reactivating the previous screen.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

public class ScrollBanner extends Screen2
{
    public int startX;
    public int frameY;
    public int bannerHeight;
    public int frameWidth;
    public int rowHeight = 4;
    public String bannerText;
    public boolean scrolling;
    private int scrollTicks;

    public final void computeHeight()
    {
        // Height grows by 32 per step of rowHeight, so the default of 4 gives 56 + 128 = 184.
        this.bannerHeight = 56 + (this.rowHeight << 5);
    }

    public void paint(Graphics g)
    {
        previous.paint(g);
        g.translate(this.offsetX, 0);
        drawText(g, this.frameY, this.rowHeight, this.frameWidth, this.bannerText);
    }

    /**
     * Gives access to the base paint, which this class's paint does not call.
     */
    public final void paintScreen(Graphics g)
    {
        super.paint(g);
    }

    public void update()
    {
        updateScroll();
        previous.update();
        if(this.scrolling)
        {
            this.offsetY = -GameCanvas.width;
            this.scrollTicks++;
            if(this.scrollTicks == 5)
            {
                this.scrollTicks = 0;
                this.scrolling = false;
                GameCanvas.overlay = null;
                previous.activate();
            }
        }
    }

    public void handleInput()
    {
        super.handleInput();
    }

    public void enter(Screen2 prev)
    {
        previous = prev;
        this.offsetX = -GameCanvas.width;
        this.offsetY = 0;
        super.activate();
    }
}
