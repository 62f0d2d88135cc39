/*
 * Text-input dialog: a wrapped prompt above an InputBox, with a Cancel choice on the left, an OK
 * choice on the right, and the box's own action as the center choice. show must run before paint,
 * because it wraps the text into lines. Each update lets the box handle input first, then lets
 * DialogScreen fire whichever button was pressed.
 */
package app.core;

import javax.microedition.lcdui.Graphics;

public final class ChoiceDialog extends DialogScreen
{

    public ChoiceDialog()
    {
        offset = 0;
        // On touch screens the panel, prompt and field are all raised 15 px to leave room for the
        // touch controls.
        offset = MainCanvas.touchScreen ? 15 : 0;
        field = new InputBox();
        field.left = 20;
        field.top = (MainCanvas.screenHeight - Ui.rowHeight - 48) - offset;
        field.width = MainCanvas.screenWidth - 40;
        field.height = Ui.rowHeight + 2;
        field.visible = true;
        // The center slot reuses the field's own action, so pressing that button triggers the
        // input box's action.
        centerButton = field.action;
    }

    public final void show(String text, Listener okListener, int okEvent, Object okData, Listener cancelListener, int cancelEvent, Object cancelData, 
            int maxLength)
    {
        // The field is cleared on each show, so text typed in an earlier use never carries over.
        field.setText("");
        field.maxLength = maxLength;
        lines = Fonts.normal.wrap(text, MainCanvas.screenWidth - 40);
        leftButton = new Choice(Texts.cancelLabel(), cancelListener, cancelEvent, cancelData);
        rightButton = new Choice("OK", okListener, okEvent, okData);
    }

    public final void paint(Graphics graphics)
    {
        Ui.drawPanel(8, (MainCanvas.screenHeight - 80 - 22) - offset, MainCanvas.screenWidth - 16, 69, graphics);
        // The prompt is centred vertically on screenHeight-85 by moving up half the line count;
        // for example, 4 lines of height 12 start at screenHeight-85-24.
        int y = (MainCanvas.screenHeight - 35 - 50) - (lines.length >> 1) * Fonts.normal.height;
        for(int j = 0; j < lines.length; j++)
        {
            Fonts.normal.drawString(graphics, lines[j], MainCanvas.centerX, y - offset, 2);
            y += Fonts.normal.height;
        }

        // The field is painted before super.paint, so the button labels are drawn on top of it.
        field.paint(graphics);
        super.paint(graphics);
    }

    public final void onKey(int keyCode)
    {
        field.keyPressed(keyCode);
        super.onKey(keyCode);
    }

    public final void update()
    {
        field.update();
        // A touch press inside the field's bounds activates the box for editing before the buttons
        // are checked.
        if(MainCanvas.touchScreen && MainCanvas.pointerPressed && MainCanvas.pointerIn(field.left, field.top, field.width, field.height))
            field.activate();
        super.update();
    }

    private String lines[];
    public InputBox field;
    private int offset;
}
