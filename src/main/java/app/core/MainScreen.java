package app.core;

import javax.microedition.lcdui.Graphics;

/** The home screen. */
public final class MainScreen extends Screen
{

    public void paint(Graphics g)
    {
        Backdrop.paintBackground(g);
        Fonts.titleFont.drawString(g, Strings.mainTitle(), GameContext.width / 2, 10, 17);
        super.paint(g);
    }
}
