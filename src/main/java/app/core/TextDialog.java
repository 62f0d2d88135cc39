/*
 * Message dialog that shows wrapped text in a panel above DialogScreen's button labels. show
 * stores the caller's three choices. paint sizes the panel from the line count and centres the
 * text in it. update only runs the base button handling.
 */
package app.core;

import javax.microedition.lcdui.Graphics;

public final class TextDialog extends DialogScreen
{

    public TextDialog()
    {
    }

    public final void show(String text, Choice left, Choice right, Choice center)
    {
        // If ChatManager takes the text, the previous lines and buttons stay as they were. paint
        // needs lines, so at least one call must have passed this check.
        if(ChatManager.getInstance().goesToChat(text))
            return;
        lines = Fonts.normal.wrap(text, MainCanvas.screenWidth - 50);
        leftButton = left;
        rightButton = right;
        centerButton = center;
    }

    public final void paint(Graphics graphics)
    {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        int shift = 0;
        // On screens shorter than 200 px the text block moves down 10 px.
        if(MainCanvas.screenHeight < 200)
            shift += 10;
        int extra = 0;
        // Each line beyond three moves the panel up 8 px and makes it 16 px taller. For example, 5
        // lines give extra = 16 and a panel height of 101.
        if(lines.length > 3)
            extra = lines.length - 3 << 3;
        Ui.drawPanel(8, (MainCanvas.screenHeight - 80 - 32) - extra, MainCanvas.screenWidth - 16, 69 + (extra << 1), graphics);
        int y = (shift + (MainCanvas.screenHeight - 20 - 50)) - (lines.length * Fonts.normal.height >> 1);
        for(int k = 0; k < lines.length; k++)
        {
            Fonts.normal.drawString(graphics, lines[k], MainCanvas.centerX, y - 10, 2);
            y += Fonts.normal.height;
        }

        super.paint(graphics);
    }

    public final void update()
    {
        super.update();
    }

    private String lines[];
}
