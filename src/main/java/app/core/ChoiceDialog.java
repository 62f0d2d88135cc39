package app.core;

import javax.microedition.lcdui.Graphics;

public final class ChoiceDialog extends DialogScreen
{

    public ChoiceDialog()
    {
        offset = 0;
        offset = MainCanvas.touchScreen ? 15 : 0;
        menu = new InputBox();
        menu.left = 20;
        menu.top = (MainCanvas.screenHeight - Ui.rowHeight - 48) - offset;
        menu.width = MainCanvas.screenWidth - 40;
        menu.height = Ui.rowHeight + 2;
        menu.visible = true;
        centerButton = menu.action;
    }

    public final void show(String text, Listener okListener, int okEvent, Object okData, Listener cancelListener, int cancelEvent, Object cancelData, 
            int maxLength)
    {
        menu.setText("");
        menu.maxLength = maxLength;
        lines = Fonts.normal.wrap(text, MainCanvas.screenWidth - 40);
        leftButton = new Choice(Texts.cancelLabel(), cancelListener, cancelEvent, cancelData);
        rightButton = new Choice("OK", okListener, okEvent, okData);
    }

    public final void paint(Graphics graphics)
    {
        Ui.drawPanel(8, (MainCanvas.screenHeight - 80 - 22) - offset, MainCanvas.screenWidth - 16, 69, graphics);
        int y = (MainCanvas.screenHeight - 35 - 50) - (lines.length >> 1) * Fonts.normal.height;
        for(int j = 0; j < lines.length; j++)
        {
            Fonts.normal.drawString(graphics, lines[j], MainCanvas.centerX, y - offset, 2);
            y += Fonts.normal.height;
        }

        menu.paint(graphics);
        super.paint(graphics);
    }

    public final void onKey(int keyCode)
    {
        menu.keyPressed(keyCode);
        super.onKey(keyCode);
    }

    public final void update()
    {
        menu.update();
        if(MainCanvas.touchScreen && MainCanvas.pointerPressed && MainCanvas.pointerIn(menu.left, menu.top, menu.width, menu.height))
            menu.activate();
        super.update();
    }

    private String lines[];
    public InputBox menu;
    private int offset;
}
