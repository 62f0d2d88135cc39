/*
 * Shows the player's summary: a fixed title, the name with an optional avatar, gold, the subtitle,
 * two currency amounts, the level with its bonus percent, and a progress bar with current/max
 * text. The numbers come from public fields that other code sets and from TerrainMidlet.player.
 * The only command, Close (id 1), activates GameContext.homeScreen.
 */
package app.game2;

import app.game2.coreLG.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelScreen extends Screen implements CommandListener2 {
    public int bonus;
    public int currency;
    public int current;
    public int max;
    public int secondCurrency;
    public String subtitle;
    public int baseLevel;
    public int gold;
    public Image avatar;

    public LevelScreen() {
        this.rightCommand = new Command2(Lang.closeLabel(), this, 1, null);
    }

    @Override
    public final void paint(final Graphics graphics) {
        Assets.drawBackground(graphics);
        GameFont.titleFont.drawString(graphics, "TH\u00c0NH T\u00cdCH", GameContext.screenWidth / 2, 10, 3);
        final String name = TerrainMidlet.player.name;
        if (this.avatar != null) {
            // The avatar's x is the left edge of the centered name minus 20 pixels.
            graphics.drawImage(this.avatar, GameContext.screenWidth / 2 - GameFont.textFont.getWidth(name) / 2 - 20, 41, 0);
        }
        GameFont.textFont.drawString(graphics, name, GameContext.screenWidth / 2, 40, 2);
        graphics.drawImage(Screen.coinIcon, GameContext.screenWidth / 2 - 20, 60, 0);
        GameFont.textFont.drawString(graphics, String.valueOf(this.gold), GameContext.screenWidth / 2 + 3, 62, 0);
        GameFont.textFont.drawString(graphics, "(" + this.subtitle + ")", GameContext.screenWidth / 2, 80, 2);
        GameFont.smallFont.drawString(graphics, String.valueOf(this.currency) + Lang.currencyName() + " - " + this.secondCurrency + Lang.secondCurrencyName(), GameContext.screenWidth / 2, 100, 2);
        final PlayerProfile player = TerrainMidlet.player;
        // A " +" is inserted when baseLevel + bonus is 0 or more, and otherwise a plain space.
        // Level 7 with bonus 12 and baseLevel 0 reads "Level 7 +12%".
        GameFont.textFont.drawString(graphics, new StringBuffer().append("Level ").append(player.level).append(this.baseLevel + this.bonus >= 0 ? " +" : " ").append(this.bonus).append("%").toString(), GameContext.screenWidth / 2, 120, 2);
        graphics.setColor(1521982);
        // A 102 by 17 border with a 100 by 15 inner box inset by one pixel, so the fill below
        // starts at the same inner corner.
        graphics.fillRect(GameContext.screenWidth / 2 - 50, 145, 102, 17);
        graphics.setColor(2378093);
        graphics.fillRect(GameContext.screenWidth / 2 - 50 + 1, 146, 100, 15);
        // Progress bar is 100 pixels wide, one pixel per percent
        final int barWidth = player.levelPercent * 100 / 100;
        graphics.setColor(16767817);
        graphics.fillRect(GameContext.screenWidth / 2 - 50 + 1, 146, barWidth, 15);
        // The current/max text is drawn over the bar at the bar's own top y.
        GameFont.textFont.drawString(graphics, new StringBuffer().append(this.current).append("/").append(this.max).toString(), GameContext.screenWidth / 2, 145, 2);
        super.paint(graphics);
    }

    @Override
    public final void update() {
        super.update();
    }

    @Override
    public final void handleInput() {
        super.handleInput();
    }

    @Override
    public final void onCommand(final int id, final Object data) {
        if (id == 1) {
            GameContext.homeScreen.activate();
        }
    }
}
