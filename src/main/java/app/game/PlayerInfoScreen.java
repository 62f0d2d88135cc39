/*
 * Shows a player's achievement summary. Callers fill the public stat fields, then paint draws them
 * centred on screen together with the current player's name, level and experience bar, which come
 * from TerrainMidlet.player. The only command is a right-side close command with code 1, which
 * onCommand routes to the current screen's onExit.
 */
package app.game;

import app.game.coreLG.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlayerInfoScreen extends BaseScreen2
	implements CommandListener2
{
	/**
	 * Display-only values: paint reads them on every frame and nothing in this class changes them,
	 * so they must be set before the screen is shown.
	 */
	public int hp, maxHp;
	public int points;
	public String nickname;
	public int baseLevel;
	public int levelBonus;
	public int attack;
	public int defense;
    public Image avatar;

	public PlayerInfoScreen()
        {
            rightCommand = new Command2(Strings.closeLabel(), this, 1, null);
        }

	public final void paint(Graphics g)
        {
		GraphicsUtil.resetGraphics(g);

		Fonts.titleFont.drawString(g, "TH\u00c0NH T\u00cdCH", Manager.s_screen_w / 2, 10, 3);

		int y = 40;
		String name = TerrainMidlet.player.name;
        if (avatar != null)
            g.drawImage(avatar, Manager.s_screen_w / 2 - Fonts.normalFont.getWidth(name) / 2 - 20, 41, 0);
        Fonts.normalFont.drawString(g, name, Manager.s_screen_w / 2, y, 2);

		y += 20;
		g.drawImage(BaseScreen2.pointIcon, Manager.s_screen_w / 2 - 20, 60, 0);
		Fonts.normalFont.drawString(g, String.valueOf(points), Manager.s_screen_w / 2 + 3, 62, 0);

		Fonts.normalFont.drawString(g, "("+ nickname + ")", Manager.s_screen_w / 2, 80, 2);
		
		Fonts.smallFont.drawString(g, String.valueOf(attack) + Strings.attackUnit() + " - " + String.valueOf(defense)+Strings.defenseUnit(), 
			Manager.s_screen_w / 2, 100, 2);

		y += 60;
		
		PlayerEntry player = TerrainMidlet.player;
		// A non-negative bonus gets an explicit plus sign, so a bonus of 10 shows as "Level 3
		// +10%" and -5 as "Level 3 -5%".
		Fonts.normalFont.drawString(g, "Level " + player.level + (levelBonus < 0?" ":" +") + levelBonus+"%", Manager.s_screen_w / 2, y, 2);
		
		y += 25;
		int barWidth = 100;
		int barHeight = 15;
		
		g.setColor(0x17393E);
		g.fillRect(Manager.s_screen_w / 2 - barWidth / 2, y, barWidth + 2, barHeight + 2);

		g.setColor(0x24496D);
		g.fillRect(Manager.s_screen_w / 2 - barWidth / 2 + 1, y + 1, barWidth, barHeight);

		// With the bar 100 pixels wide, the fill equals the experience percentage: 37 percent
		// fills 37 pixels.
		int fillWidth = barWidth * player.expPercent / 100;
		g.setColor(0xFFDB49);
		g.fillRect(Manager.s_screen_w / 2 - barWidth / 2 + 1, y + 1, fillWidth, barHeight);
		// The HP text is drawn over the bar, starting at the bar's top edge.
		Fonts.normalFont.drawString(g, String.valueOf(hp) + "/" + maxHp,
			Manager.s_screen_w / 2, y, 2);

		super.paint(g);

	}

    public final void update()
    {
        super.update();
    }
	
	public final void handleInput()
    {
        super.handleInput();
    }

    public final void onCommand(int code, Object data)
        {
        switch (code)
        {
            // Code 1 is the close command created in the constructor.
            case 1:
			{
				Manager.currentScreen.onExit();
				return;
			}
        }
        }
};
