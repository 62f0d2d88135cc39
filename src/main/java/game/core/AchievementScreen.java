/*
 * Shows a results screen. It draws the player's name with an optional medal, the score beside
 * Screen2.icon, the rank name, gold and coins, the level with its bonus percent, and a progress
 * bar with a hits/maxHits count. paint reads only the public fields and TerrainMidlet.player. The
 * back command reports id 1, and onResult answers it by activating the home screen.
 */
package game.core;

import game.core.coreLG.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AchievementScreen extends Screen2 implements Callback
{
    public int baseLevel;
    public int bonus;
    public int gold;
    public int coins;
    public int hits;
    public int maxHits;
    public int score;
    public String rankName;
    public Image medal;

    public AchievementScreen()
    {
        super.rightCommand = new Request(Strings.getBackLabel(), this, 1, null);
    }

    public final void paint(Graphics g)
    {
        Backdrop.draw(g);
        Fonts.bigFont.drawText(g, "TH\u00c0NH T\u00cdCH", GameCanvas.width / 2, 10, 3);
        String name = TerrainMidlet.player.name;
        if(this.medal != null)
            g.drawImage(this.medal, GameCanvas.width / 2 - Fonts.mediumFont.stringWidth(name) / 2 - 20, 41, 0);
        Fonts.mediumFont.drawText(g, name, GameCanvas.width / 2, 40, 2);
        g.drawImage(Screen2.icon, GameCanvas.width / 2 - 20, 60, 0);
        Fonts.mediumFont.drawText(g, String.valueOf(this.score), GameCanvas.width / 2 + 3, 62, 0);
        Fonts.mediumFont.drawText(g, new StringBuffer("(").append(this.rankName).append(")").toString(), GameCanvas.width / 2, 80, 2);
        Fonts.smallFont.drawText(g, new StringBuffer(String.valueOf(this.gold)).append(Strings.getGoldUnit()).append(" - ").append(this.coins).append(Strings.getCoinUnit()).toString(), GameCanvas.width / 2, 100, 2);
        ListEntry entry = TerrainMidlet.player;
        // The " +" prefix depends on baseLevel + bonus, while the number printed is
        // bonus alone. A negative bonus brings its own minus sign.
        Fonts.mediumFont.drawText(g, new StringBuffer("Level ").append(entry.level).append(this.baseLevel + this.bonus >= 0 ? " +" : " ").append(this.bonus).append("%").toString(), GameCanvas.width / 2, 120, 2);
        g.setColor(1521982);
        g.fillRect(GameCanvas.width / 2 - 50, 145, 102, 17);
        g.setColor(2378093);
        g.fillRect(GameCanvas.width / 2 - 50 + 1, 146, 100, 15);
        // The filled width is progress pixels inside the 100-pixel track drawn within the border.
        // A progress of 40 fills 40 pixels.
        int barWidth = entry.progress * 100 / 100;
        g.setColor(16767817);
        g.fillRect(GameCanvas.width / 2 - 50 + 1, 146, barWidth, 15);
        // The hits count is drawn over the bar at the bar's top y.
        Fonts.mediumFont.drawText(g, new StringBuffer(String.valueOf(this.hits)).append("/").append(this.maxHits).toString(), GameCanvas.width / 2, 145, 2);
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

    @Override
    public final void onResult(int id, Object data)
    {
        if(id == 1)
            GameCanvas.homeScreen.activate();
    }
}
