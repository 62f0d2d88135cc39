/*
 * Shows a framed vertical menu of Command2 entries with one highlighted row. show hands the
 * commands to ListLayout, sets the selection and the two soft keys, and makes the popup the
 * current dialog. update wraps the selection with keys 2 and 8 before the base handling, paint
 * shares the layout height among the rows, and onCommand clears the dialog before running the
 * chosen command.
 */
package app.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The popup command menu, laid out by ListLayout: keys 2 and 8 move the selection, fire runs the
 * selected command, the right soft key closes the menu.
 */
public final class Popup extends BaseScreen implements CommandListener2
{

    private final ListLayout layout = new ListLayout();

    public void show(Vector commands, int selected)
    {
        layout.show(commands);
        layout.selected = selected;
        centerCommand = new Command2(Strings.selectLabel(), this, 1, null);
        rightCommand = new Command2(Strings.closeLabel(), Manager.instance, 0, null);
        Manager.currentDialog = this;
    }

    public void update()
    {
        // Needs at least one command, since n is used as a modulus here and as a divisor in paint.
        int n = layout.items.size();
        if (GameContext.keyPressed[2])
            layout.selected = (layout.selected + n - 1) % n;
        if (GameContext.keyPressed[8])
            layout.selected = (layout.selected + 1) % n;
        super.update();
    }

    public void paint(Graphics g)
    {
        int n = layout.items.size();
        // Rows share the height less a 2-pixel margin above and below: height 64 with 3 rows gives
        // 20 pixels a row.
        int rowHeight = (layout.height - 4) / n;
        BaseScreen2.drawFrame(10, layout.top, GameContext.width - 20, layout.height, g);
        for (int i = 0; i < n; i++)
        {
            int y = layout.top + 2 + i * rowHeight;
            if (i == layout.selected)
            {
                g.setColor(0xFFD400);
                g.fillRect(12, y, GameContext.width - 24, rowHeight);
            }
            Fonts.title.drawString(g, ((Command2) layout.items.elementAt(i)).label, GameContext.centerX, y + (rowHeight - Fonts.title.height) / 2, 2);
        }
        super.paint(g);
    }

    /** Closes the menu, then runs the selected command, which may open the next dialog. */
    public void onCommand(int code, Object data)
    {
        Manager.currentDialog = null;
        ((Command2) layout.items.elementAt(layout.selected)).perform();
    }
}
