/*
 * Handles the commands of a text-entry TextBox. On a command labelled OK, the entered text goes to
 * the owning InputField. Every command then returns the display to InputField.canvas in
 * full-screen mode.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class TextBoxListener
        implements CommandListener
{
	
	private InputField owner;
	private final TextBox textBox;
	
	TextBoxListener( InputField owner, TextBox textBox)
	{
		this.owner = owner;
		this.textBox = textBox;
	}
	 
    public final void commandAction( Command c, Displayable d )
    {
        // Commands are matched by label, so any command not labelled exactly OK only closes the
        // box.
        if ( c.getLabel().equals("OK") )
		{
			owner.onTextEntered(textBox.getString());
        }
		
        // This runs for every command, so the text box is never left showing.
        Display.getDisplay( InputField.midlet ).setCurrent( InputField.canvas );
		InputField.canvas.setFullScreenMode(true);
    }
}
