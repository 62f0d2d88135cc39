import javax.microedition.lcdui.Image;

public final class MenuData {
  public String[] items;
  public Image[] images;
  public int[] values;
  public Component icon;
  public boolean active;

  public int cursor;

  public Component selectionIcon;

  public String[] subItems;

  public String[] hints;

  public boolean open;

  public int scroll;

  public int count;

  public MenuData() {
  }
}
