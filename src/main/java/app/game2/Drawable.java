/*
 * Base for objects drawn each frame; register appends the object to GameMain.drawables.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public abstract class Drawable {
    public abstract void draw(Graphics graphics);

    public void update() {}

    public void register() {
        GameMain.drawables.addElement(this);
    }
}
