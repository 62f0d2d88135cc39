package app.core;

import javax.microedition.lcdui.Graphics;

public final class TextDialog extends DialogScreen
{

    public TextDialog()
    {
    }

    public final void show(String s, Choice left, Choice right, Choice center)
    {
        if(ChatManager.getInstance().goesToChat(s))
            return;
        lines = Fonts.normal.wrap(s, MainCanvas.screenWidth - 50);
        leftButton = left;
        rightButton = right;
        centerButton = center;
    }

    public final void paint(Graphics graphics)
    {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        int i = 0;
        if(MainCanvas.screenHeight < 200)
            i += 10;
        int extra = 0;
        if(lines.length > 3)
            extra = lines.length - 3 << 3;
        Ui.drawPanel(8, (MainCanvas.screenHeight - 80 - 32) - extra, MainCanvas.screenWidth - 16, 69 + (extra << 1), graphics);
        int j = (i + (MainCanvas.screenHeight - 20 - 50)) - (lines.length * Fonts.normal.height >> 1);
        for(int k = 0; k < lines.length; k++)
        {
            Fonts.normal.drawString(graphics, lines[k], MainCanvas.centerX, j - 10, 2);
            j += Fonts.normal.height;
        }

        super.paint(graphics);
    }

    public final void update()
    {
        super.update();
    }

    private String lines[];
}
