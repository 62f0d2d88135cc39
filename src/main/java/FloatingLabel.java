/*
 * A short-lived on-screen label, optionally with an icon in a framed square beneath it. Once
 * visible is set, each update moves it up two pixels and, after 80 updates (160 pixels), removes
 * it from GameCanvas.instance.floatingLabels. draw adds the camera offset each frame, so the label
 * keeps its screen position.
 */
import javax.microedition.lcdui.Graphics;

public final class FloatingLabel {
    private int y;
    /**
     * Starts false, so draw and update do nothing until a caller sets it.
     */
    public boolean visible;
    private int timer = 0;
    private String text;
    private Icon icon;
    private int x;
            
    public FloatingLabel(String text, Icon icon) {
        this.text = text;
        this.icon = icon;

        // Starts horizontally centred, 50 pixels above the bottom edge of the screen.
        x = GameCanvas.screenWidth / 2;
        y = GameCanvas.screenHeight - 50;

    }

    public final void draw(Graphics g) {
        if (visible) {
            if (icon == null) {
                Fonts.label.drawString(g, text, x + Camera.offsetX, y + Camera.offsetY, 3);
            }
            if (icon != null) {
                Fonts.label.drawString(g, text, x + Camera.offsetX, y + Camera.offsetY, 3);
                // The icon stays at the screen's horizontal centre rather than using x, 17 pixels
                // below the text's y.
                int imgX = GameCanvas.screenWidth / 2 + Camera.offsetX;
                int imgY = y + Camera.offsetY + 17;

                g.setColor(4156571);
                g.fillRoundRect(imgX - 2, imgY - 2, 20, 20, 4, 4);

                g.setColor(16774532);
                // This square is one pixel smaller on each side than the rounded fill before it,
                // leaving a one-pixel ring of the first colour as a frame.
                g.fillRect(imgX - 1, imgY - 1, 18, 18);

                icon.draw(g, imgX, imgY);
            }
        }
    }

    public final void update() {
        if (visible) {
            timer++;
            y -= 2;
            // The counter is reset before removal so the same label could be shown again from a
            // fresh count.
            if (timer == 80) {
                timer = 0;
                GameCanvas.instance.floatingLabels.removeElement(this);
            }
        }
    }
}
