/*
 * Draws a summary page for the current player from public fields the caller fills. It shows
 * portrait, counts, currency amounts and subtitle, a level line with a signed bonus percent, and a
 * progress bar labelled currentValue over maxCount. The only command is Back, which shows
 * InputState.homeScreen. update and tick just defer to Screen.
 */
package game;

import game.coreLG.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelScreen extends Screen implements ActionListener
{
  /**
   * Optional; when null the name is drawn without it.
   */
  public Image portrait;  
  
  public int gold;   
  public int count;   
  
  public int coins;
  public int maxCount;
  
  public int baseLevel;  
  
  public int bonus;      
  
  public int currentValue; 
  
  public String subtitle;  
  
  public LevelScreen()
  {
    // Back is the only command this class sets.
    this.rightCommand = new Command2(Strings.backLabel(), this, 1, null);  
  }
  
  
  public final void paint(Graphics graphics)
  {
    Backdrop.paint(graphics);
    
    Fonts.title.drawString(graphics, "TH\u00c0NH T\u00cdCH", InputState.width/2, 10, 3);
    
    String name = TerrainMidlet.player.name;

    if(this.portrait != null)
    {
      // The portrait sits 20 pixels left of the centred name's left edge, at y 41 beside the name
      // row.
      graphics.drawImage(this.portrait, InputState.width/2-Fonts.regular.getWidth(name)/2-20, 60 - 20+1, 0);
    }
    Fonts.regular.drawString(graphics, name, InputState.width/2, 40, 2);

    graphics.drawImage(Screen.coinIcon, InputState.width/2-20, 60, 0);
    Fonts.regular.drawString(graphics, String.valueOf(this.count), InputState.width/2+3, 62, 0);

    Fonts.regular.drawString(graphics, new StringBuffer("(").append(this.subtitle).append(")").toString(), InputState.width/2, 80, 2);

    // Reads as gold and its suffix, a dash, then coins and the second suffix.
    Fonts.small.drawString(graphics, new StringBuffer(String.valueOf(this.gold)).append(Strings.currencySuffix()).append(" - ").append(this.coins).append(Strings.secondCurrencySuffix()).toString(), InputState.width/2, 100, 2);
    
    ListEntry player = TerrainMidlet.player;
    // The plus sign is chosen from the printed bonus. A negative bonus shows its own minus.
    Fonts.regular.drawString(graphics, new StringBuffer("Level ").append(player.level).append(this.bonus >= 0 ? " +" : " ").append(this.bonus).append("%").toString(), InputState.width/2, 120, 2);

    graphics.setColor(1521982);
    // A 102 by 17 frame with a 100 by 15 track inset by one pixel on each side.
    graphics.fillRect(InputState.width/2-50, 145, 100+2, 17);  
    graphics.setColor(2378093);
    graphics.fillRect(InputState.width/2-50+1, 146, 100, 15);  
    
    // Fill width equals levelPercent in pixels, so 40 fills 40 of the 100-pixel track.
    int barWidth = player.levelPercent * 100 / 100;
    
    graphics.setColor(16767817);
    graphics.fillRect(InputState.width/2-50+1, 146, barWidth, 15);  

    // The count text is drawn over the bar after the fill.
    Fonts.regular.drawString(graphics, new StringBuffer(String.valueOf(this.currentValue)).append("/").append(this.maxCount).toString(), InputState.width/2, 145, 2);  
    
    super.paint(graphics);
  }
  
  
  public final void update()
  {
    super.update();
  }
  
  
  public final void tick()
  {
    super.tick();
  }
  
  
  public final void handleAction(int action, Object data)
  {
    switch(action)
    {
      case 1:  
        // Back always shows the home screen, whichever screen opened this one.
        InputState.homeScreen.onShow();  
        break;
    }
  }
}
