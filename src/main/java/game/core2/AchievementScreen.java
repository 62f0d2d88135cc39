/*
 * Draws a player summary page: name with an optional icon, score, subtitle, win and loss counts,
 * the level with a signed bonus, and a progress bar labelled current/total. The caller fills the
 * public fields before the screen is shown, and paint reads them together with the shared player
 * entry on every frame. The only command is back, which hands control to the home screen.
 */
package game.core2;

import game.core2.coreLG.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AchievementScreen extends Screen implements ScreenListener {

    public Image icon;
    public int current;
    public int total;
    public String subtitle;
    public int score;
    public int wins;
    public int losses;
    public int baseLevel;
    public int levelBonus;

    @Override
    public final void paint(Graphics graphics) {
        GraphicsUtil.fillBackground(graphics);
        TextRenderer.titleFont.drawString(graphics, "THÀNH TÍCH", GameState.width / 2, 10, 3);
        String playerName = TerrainMidlet.player.name;
        if (icon != null) {
            // The icon sits 20 pixels left of where the centred name begins, so its x shifts with
            // the width of the name.
            graphics.drawImage(this.icon, GameState.width / 2 - TextRenderer.normalFont.stringWidth(playerName) / 2 - 20, 41, 0);
        }

        TextRenderer.normalFont.drawString(graphics, playerName, GameState.width / 2, 40, 2);
        graphics.drawImage(Screen.scoreIcon, GameState.width / 2 - 20, 60, 0);
        TextRenderer.normalFont.drawString(graphics, String.valueOf(this.score), GameState.width / 2 + 3, 62, 0);
        TextRenderer.normalFont.drawString(graphics, "(" + this.subtitle + ")", GameState.width / 2, 80, 2);
        TextRenderer.smallFont.drawString(graphics, String.valueOf(this.wins) + Texts.currencyUnit() + " - " + this.losses + Texts.secondCurrencyUnit(), GameState.width / 2, 100, 2);
        ListEntry player = TerrainMidlet.player;
        // A non-negative levelBonus gets a "+" prefix; a negative one shows its own sign after a
        // space.
        TextRenderer.normalFont.drawString(graphics, "Level " + player.level + (this.levelBonus >= 0 ? " +" : " ")
                + this.levelBonus + "%", GameState.width / 2, 120, 2);
        // The outer frame is 102 by 17 pixels. The inner fill starts one pixel in and is 100 by
        // 15, the full length of the bar.
        graphics.setColor(1521982);
        graphics.fillRect(GameState.width / 2 - 50, 145, 102, 17);
        graphics.setColor(2378093);
        graphics.fillRect(GameState.width / 2 - 50 + 1, 146, 100, 15);
        // With a 100-pixel interior, each percent is one pixel: a levelPercent of 37 fills 37
        // pixels.
        int barWidth = player.levelPercent * 100 / 100;
        graphics.setColor(16767817);
        graphics.fillRect(GameState.width / 2 - 50 + 1, 146, barWidth, 15);
        TextRenderer font = TextRenderer.normalFont;
        String progress = String.valueOf(this.current) + "/" + this.total;
        // The current/total text is drawn after the fill, so it sits on top of the bar.
        font.drawString(graphics, progress, GameState.width / 2, 145, 2);
        super.paint(graphics);
    }

    @Override
    public final void tick() {
        super.tick();
    }

    @Override
    public final void handleInput() {
        super.handleInput();
    }

    @Override
    public final void onCommand(int command, Object param) {
        // The back command built in the constructor reports code 1.
        if (command == 1) {
            GameState.homeScreen.onEnter();
        }
    }

    /**
     * Back is the right softkey, and it reports code 1 to this screen.
     */
    public AchievementScreen() {
        super.rightCommand = new Command2(Texts.backLabel(), this, 1, null);
    }
}
