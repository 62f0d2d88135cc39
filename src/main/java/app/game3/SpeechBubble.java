/*
 * Shows a line of text, optionally with an icon in a framed box, that floats upward and then
 * removes itself. It starts centered horizontally 50 pixels above the screen bottom, and
 * drawBubble and tick both do nothing until visible is set.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;

public final class SpeechBubble {

    private Icon icon;
    private String text;
    public boolean visible;
    private int x;
    private int y;
    private int timer = 0;

    public SpeechBubble(String text, Icon icon) {
        this.text = text;
        this.icon = icon;
        x = Engine.screenWidth / 2;
        y = Engine.screenHeight - 50;
    }

    public final void drawBubble(Graphics g) {
        if (visible) {
            if (icon == null) {
                Fonts.normal.drawString(g, text, x + Layout.offsetX, y + Layout.offsetY, 3);
            }
            if (icon != null) {
                Fonts.normal.drawString(g, text, x + Layout.offsetX, y + Layout.offsetY, 3);

                int ix = Engine.screenWidth / 2 + Layout.offsetX;
                // The icon sits 17 pixels below the text, inside a 20x20 rounded border around an
                // 18x18 fill.
                int iy = y + Layout.offsetY + 17;

                g.setColor(63, 108, 155);
                g.fillRoundRect(ix - 2, iy - 2, 20, 20, 4, 4);

                g.setColor(255, 245, 132);
                g.fillRect(ix - 1, iy - 1, 18, 18);

                icon.draw(g, ix, iy);
            }
        }
    }

    public final void tick() {
        if (visible) {
            timer++;
            // At 2 pixels per tick a bubble climbs 160 pixels over its 80 ticks before leaving
            // Engine.scene.bubbles.
            y -= 2;
            if (timer == 80) {
                timer = 0;
                Engine.scene.bubbles.removeElement(this);
            }
        }
    }
}
