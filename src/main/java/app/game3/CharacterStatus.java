/*
 * Draws an achievements screen with the player's name and optional avatar, a rank value with a
 * point icon, the title text, an experience pair, the level with a signed delta, and a progress
 * bar. The public fields are only read here, so paint shows whatever values they hold at that
 * moment. The single Back command is handled in handleCommand and returns to the main menu.
 */
package app.game3;

import app.game3.coreLG.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CharacterStatus extends Screen implements Listener {
    public String titleText;
    public int rankValue;
    public int expValue;
    public int nextExp;
    public int current;
    public int maximum;
    public int levelDelta;
    public int strength;
    public Image avatar;

    public CharacterStatus() {
        this.rightCommand = new Command2(Texts.backLabel(), this, 1, null);
    }

    public final void paint(Graphics g) {
        Renderer.paintBackground(g);
        Fonts.titleFont.drawString(g, "THÀNH TÍCH", Game.screenWidth / 2, 10, 3);
        String name = TerrainMidlet.player.name;
        if (this.avatar != null) {
            // The avatar sits 20 px left of the centred name's left edge; for example, a 240 px
            // screen and a 60 px name give x = 120 - 30 - 20 = 70.
            g.drawImage(this.avatar, Game.screenWidth / 2 - Fonts.normalFont.stringWidth(name) / 2 - 20, 41, 0);
        }
        Fonts.normalFont.drawString(g, name, Game.screenWidth / 2, 40, 2);
        g.drawImage(pointIcon, Game.screenWidth / 2 - 20, 60, 0);
        Fonts.normalFont.drawString(g, String.valueOf(this.rankValue), Game.screenWidth / 2 + 3, 62, 0);
        Fonts.normalFont.drawString(g, new StringBuffer().append("(").append(this.titleText).append(")").toString(), Game.screenWidth / 2, 80, 2);
        Fonts.smallFont.drawString(g, new StringBuffer().append(this.expValue).append(Texts.currencyUnit()).append(" - ").append(this.nextExp).append(Texts.secondCurrencyUnit()).toString(), Game.screenWidth / 2, 100, 2);
        PlayerEntry player = TerrainMidlet.player;
        // The " +" prefix is chosen when strength + levelDelta is at least 0, but only levelDelta
        // is printed; otherwise a single space is used and a negative levelDelta brings its own
        // minus sign.
        Fonts.normalFont.drawString(g, new StringBuffer().append("Level ").append(player.level).append(this.strength + this.levelDelta >= 0 ? " +" : " ").append(this.levelDelta).append("%").toString(), Game.screenWidth / 2, 120, 2);
        g.setColor(1521982);
        // The bar is a 102x17 border with a 100x15 trough inside, so the fill width in pixels
        // equals levelPercent, and 0..100 maps straight onto the trough.
        g.fillRect(Game.screenWidth / 2 - 50, 145, 102, 17);
        g.setColor(2378093);
        g.fillRect(Game.screenWidth / 2 - 50 + 1, 146, 100, 15);
        int percent = player.levelPercent;
        percent *= 100;
        percent = percent / 100;
        g.setColor(16767817);
        g.fillRect(Game.screenWidth / 2 - 50 + 1, 146, percent, 15);
        // The current/maximum text is drawn on top of the bar at the bar's own y.
        Fonts.normalFont.drawString(g, new StringBuffer().append(this.current).append("/").append(this.maximum).toString(), Game.screenWidth / 2, 145, 2);
        super.paint(g);
    }

    public final void tick() {
        super.tick();
    }

    public final void handleInput() {
        super.handleInput();
    }

    public final void handleCommand(int id, Object arg) {
        // Id 1 comes from the Back command built in the constructor; any other id is ignored.
        if (id == 1)
            Game.mainMenu.show();
    }
}
