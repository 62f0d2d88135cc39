/*
 * Shows a text label that rises 2 px per update while visible and removes itself from the level's
 * floatingLabels list after 80 updates. With an Icon, the icon is drawn in a framed box below the
 * text. Neither drawing nor movement happens until the public visible flag is set.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class FloatingLabel {
    /**
     * Counts visible updates; at 80 the label removes itself, so it travels 160 px upward in all.
     */
    private int timer = 0;
    private String text;
    private Icon icon;
    private int x;
    private int y;
    public boolean visible;

    public FloatingLabel(String label, Icon icon) {
        this.text = label;
        this.icon = icon;
        // Starts centred horizontally and 50 px above the bottom of the screen; drawing shifts
        // this position by the viewport offset.
        this.x = GameCanvas.width / 2;
        this.y = GameCanvas.height - 50;
    }

    public final void draw(Graphics renderer) {
        if (this.visible) {
            if (this.icon == null) {
                GfxUtil.font.drawString(renderer, this.text, this.x + Viewport.offsetX, this.y + Viewport.offsetY, 3);
            }
            // With an Icon, a 20 px rounded frame is drawn 17 px below the text, and the icon
            // draws inside it at (x, y).
            if (this.icon != null) {
                GfxUtil.font.drawString(renderer, this.text, this.x + Viewport.offsetX, this.y + Viewport.offsetY, 3);
                int x = GameCanvas.width / 2 + Viewport.offsetX;
                int y = this.y + Viewport.offsetY + 17;
                renderer.setColor(4156571);
                renderer.fillRoundRect(x - 2, y - 2, 20, 20, 4, 4);
                renderer.setColor(16774532);
                renderer.fillRect(x - 1, y - 1, 18, 18);
                this.icon.draw(renderer, x, y);
            }
        }
    }

    public final void update() {
        if (this.visible) {
            this.timer++;
            this.y -= 2;
            if (this.timer == 80) {
                this.timer = 0;
                GameCanvas.level.floatingLabels.removeElement(this);
            }
        }
    }
}
