import java.util.Vector;

public final class ListLayout {
  public boolean visible;
  
  public Vector itemCount;

  public int selected;
  public void layout(Vector paramVector){
	    int h=0;
	    if (GameState.touchScreen)
	      {
	    	h=30;
	      }
	       else
	      {
	    	   h=24;
	      }
	    this.itemCount = paramVector;
	    this.maxWidth = 0;
	    this.height = 0;
	    for (int i = 0; i < paramVector.size(); i++)
	    {
	      Command2 command = (Command2)paramVector.elementAt(i);
	      int j = Fonts.menu.stringWidth(command.name);
	      if (j > this.maxWidth) {
	        this.maxWidth = j;
	      }
	      this.height += h;
	    }
	    this.maxWidth += 10;
	    if (this.maxWidth < 100) {
	      this.maxWidth = 100;
	    }
	    this.height += 4;
	    this.left = (GameState.screenHeight - this.height >> 1);
	    this.top = (GameState.screenHeight - 24);
	    this.visible= true;
	    this.selected=0;
  }

  public int left;
  public int top;

  public int height;

  private int maxWidth;
}
