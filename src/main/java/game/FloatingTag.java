/*
 * A text label, optionally with an icon in a framed box beneath it, starts near the bottom centre
 * of the screen, shifted by the camera offset when drawn. While visible it rises 2 pixels per
 * tick, and after 80 ticks it removes itself from Ticker.layer.items, about 160 pixels above where
 * it started.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class FloatingTag {
    private String label;
    private Icon icon;
    private int x;
    private int posY;
    private int timer = 0;
    public boolean visible;

    public FloatingTag(String label, Icon icon) {
        this.label = label;
        this.icon = icon;
        this.x = Ticker.width / 2;
        this.posY = Ticker.height - 50;
    }

    public final void draw(Graphics g) {
        if (this.visible) {
            if (this.icon == null) {
                Assets.font.drawString(g, this.label, this.x + Camera.offsetX, this.posY + Camera.offsetY, 3);
            }

            if (this.icon != null) {
                Assets.font.drawString(g, this.label, this.x + Camera.offsetX, this.posY + Camera.offsetY, 3);
                int iconX = Ticker.width / 2 + Camera.offsetX;
                // The icon box sits 17 below the label: a 20 by 20 rounded frame at 2 pixels up
                // and left of the icon, filled inside with an 18 by 18 square.
                int iconY = this.posY + Camera.offsetY + 17;
                g.setColor(4156571);
                g.fillRoundRect(iconX - 2, iconY - 2, 20, 20, 4, 4);
                g.setColor(16774532);
                g.fillRect(iconX - 1, iconY - 1, 18, 18);
                this.icon.draw(g, iconX, iconY);
            }
        }

    }

    public final void tick() {
        if (this.visible) {
            // Timer and movement advance only while the tag is visible.
            ++this.timer;
            this.posY -= 2;
            if (this.timer == 80) {
                this.timer = 0;
                Ticker.layer.items.removeElement(this);
            }
        }

    }
}
