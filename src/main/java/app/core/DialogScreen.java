/*
 * Base for modal dialogs with up to three labelled Choice buttons. paint resets the translation
 * and clip to the full screen and draws the labels along the bottom edge. update turns key flags
 * or on-screen button presses into Choice.fire calls. Subclasses set the three protected choices
 * and call super.paint last and super.update, so the labels overlay their content and the keys are
 * handled.
 */
package app.core;

import javax.microedition.lcdui.Graphics;

public abstract class DialogScreen
{

    public DialogScreen()
    {
    }

    public void paint(Graphics graphics)
    {
        // Undoing any camera translation first keeps the labels fixed to the screen corners and
        // centre.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        // The labels sit 10 px above the bottom on touch screens and 3 px above it otherwise.
        int margin = MainCanvas.touchScreen ? 10 : 3;
        if(leftButton != null)
            Fonts.normal.drawString(graphics, leftButton.label, 5, (MainCanvas.screenHeight - Fonts.normal.height) - margin, 0);
        if(rightButton != null)
            Fonts.normal.drawString(graphics, rightButton.label, MainCanvas.centerX, (MainCanvas.screenHeight - Fonts.normal.height) - margin, 2);
        if(centerButton != null)
            Fonts.normal.drawString(graphics, centerButton.label, MainCanvas.screenWidth - 5, (MainCanvas.screenHeight - Fonts.normal.height) - margin, 1);
    }

    public void onKey(int keyCode)
    {
    }

    public void update()
    {
        // Key index 5 or on-screen button 2 fires rightButton, whose label is drawn at screen
        // centre.
        if(MainCanvas.keys[5] || Ui.buttonPressed((byte)2))
        {
            // The key flag is cleared before firing, so one press fires once and is not handled
            // again on the next update.
            MainCanvas.keys[5] = false;
            if(rightButton != null)
                rightButton.fire();
        }
        if(MainCanvas.keys[12] || Ui.buttonPressed((byte)0))
        {
            MainCanvas.keys[12] = false;
            if(leftButton != null)
                leftButton.fire();
        }
        // Key 13 or on-screen button 1 fires centerButton, whose label is drawn at the right edge.
        if(MainCanvas.keys[13] || Ui.buttonPressed((byte)1))
        {
            MainCanvas.keys[13] = false;
            if(centerButton != null)
                centerButton.fire();
        }
    }

    protected Choice leftButton;
    protected Choice rightButton;
    protected Choice centerButton;
}
