/*
 * A text label, optionally with a framed icon beneath it, that starts centred 50 pixels above the
 * bottom of the game area and rises 2 pixels per update until it removes itself from the HUD's
 * label list. Both draw and update do nothing until visible is set, since it starts false.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class FloatingLabel {

    private String text;
    private Icon icon;
    private int timer = 0;
    public boolean visible;
    private int x;
    private int y;
    
    public FloatingLabel(String text, Icon icon) {
        this.text = text;
        this.icon = icon;
        this.x = GameSettings.game.width/2;
		this.y = GameSettings.game.height-50;
    }

    public final void draw(Graphics g) {
        if (visible) {
            if(icon == null) {
				Fonts.font.drawString(g, text, x + Layout.offsetX, y + Layout.offsetY, Graphics.VCENTER | Graphics.HCENTER);
			}
            if(icon != null) {
				Fonts.font.drawString(g, text, x + Layout.offsetX, y + Layout.offsetY, Graphics.VCENTER | Graphics.HCENTER);
                int xPos = GameSettings.game.width/2 + Layout.offsetX;
                int yPos = y + Layout.offsetY + 17;
				g.setColor(0x3f6c9b);
				g.fillRoundRect((xPos)-2, (yPos)-2, 20, 20, 4, 4);
				g.setColor(0xfff584);
				g.fillRect((xPos)-1, (yPos)-1, 18, 18);
				icon.draw(g, xPos, yPos);
			}
        }
    }

    public final void update() {
        if (visible) {
			// After 80 visible updates, a 160-pixel rise, the label takes itself out of hud.labels
			// and its timer is back at 0.
			timer++;
			y-=2;
			//Hide
			if(timer == 80) {
                timer = 0;
                GameSettings.game.hud.labels.removeElement(this);
			}
		}
    }
}
