/*
 * Subclasses override paint, update, show and hide, and show makes the screen the canvas's current
 * one. The base paint fills the sky and, once the protocol has a player, writes the name and level
 * at mid-height. Static helpers shared by all screens draw bordered panels and test the thirds of
 * the footer for touches. cinitclone copies the canvas width, so it must run after
 * MainCanvas.setup has set it.
 */
package app.game4;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the program's full screens, and the screen shown when no other is: a plain background
 * with the logged-in player's name and level. Also panel drawing and the soft-key touch zones.
 */
public class GameScreen
{

    public static int textHeight;
    public static int viewWidth;
    public GameScreen backScreen;
    public int offsetX;
    public int targetX;

    public void paint(Graphics g)
    {
        g.setColor(0x78D2FF);
        g.fillRect(0, 0, MainCanvas.width, MainCanvas.height);
        PlayerInfo player = Protocol.getInstance().player;
        if (player != null)
            Fonts.normal.drawString(g, player.name + " - " + Strings.levelLabel() + " " + player.level, MainCanvas.centerX, MainCanvas.height / 2, 2);
    }

    public void update()
    {
    }

    public void show()
    {
        MainCanvas.screen = this;
    }

    public void hide()
    {
    }

    /** Eases offsetX a quarter of the way to targetX each update. */
    public void slide()
    {
        int d = targetX - offsetX;
        // The extra step of one keeps it moving when d / 4 truncates to 0: from 0 toward 10 it
        // goes 3, 5, 7, 8, 9, 10 and never passes the target.
        offsetX += d / 4 + (d > 0 ? 1 : d < 0 ? -1 : 0);
    }

    public static void drawPanel(int x, int y, int w, int h, Graphics g)
    {
        g.setColor(0x3F6C9B);
        g.fillRoundRect(x, y, w, h, 10, 10);
        g.setColor(0xFFF5D6);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    /** A panel of 32 rows of rowHeight plus 56 px, w wide and centred, with the caption on top. */
    public static void drawWindow(Graphics g, int y, int rowHeight, int w, String caption)
    {
        // rowHeight << 5 is rowHeight × 32, so a rowHeight of 3 gives a panel 152 px tall.
        drawPanel((MainCanvas.width - w) / 2, y, w, (rowHeight << 5) + 56, g);
        if (caption != null)
            Fonts.normal.drawString(g, caption, MainCanvas.centerX, y + 6, 2);
    }

    /** True in the tick the footer was touched in its zone: 0 left third, 2 middle, 1 right third. */
    public static boolean softKeyTouched(byte zone)
    {
        int third = MainCanvas.width / 3;
        int x = zone == 0 ? 0 : zone == 1 ? third * 2 : third;
        // The footer band is 30 px tall on touch screens and 22 px otherwise; with a width of 240,
        // zone 1 covers x 160 to 239.
        int footer = MainCanvas.touchScreen ? 30 : 22;
        return MainCanvas.pointerDown && MainCanvas.pointerIn(x, MainCanvas.height - footer, third, footer);
    }

    static void cinitclone()
    {
        textHeight = 20;
        viewWidth = MainCanvas.width;
    }

    static void clears()
    {
        textHeight = viewWidth = 0;
    }
}
