/*
 * Draws a stats page for TerrainMidlet.player from fields that other code fills in before
 * painting: the player name with an optional icon, the score, a subtitle, two counts, the level
 * with a signed bonus percent, and a progress bar with a current/max label. update and handleInput
 * just defer to Screen. The single soft key, command 1, returns to GameMIDlet.mainScreen.
 */
import coreLG.ItemData;
import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AchievementScreen extends Screen implements CommandListener {

    public int levelBase;
    public int currentCount;
    public int totalCount;
    public int levelBonus;
    public String subtitle;
    public int score;
    public int progressMax;
    public int progressCurrent;
    public Image icon = null;

    public AchievementScreen() {
        super();
        centerCommand = new Command2(Texts.back(), this, 1, null);
    }

    public final void paint(Graphics g) {
        UiAssets.drawBackground(g);
        Fonts.titleFont.drawString(g, "TH\u00c0NH T\u00cdCH", GameMIDlet.width / 2, 10, 3);
        String name = TerrainMidlet.player.name;
        if (icon != null) {
            // The icon sits 20 pixels left of the centered name's left edge. Example: width 240
            // and a name 60 pixels wide give x = 120 - 30 - 20 = 70.
            g.drawImage(icon, ((GameMIDlet.width / 2) - (Fonts.normalFont.getWidth(name) / 2)) - 20, 41, 0);
        }
        Fonts.normalFont.drawString(g, name, GameMIDlet.width / 2, 40, 2);
        g.drawImage(Screen.icon, (GameMIDlet.width / 2) - 20, 60, 0);
        Fonts.normalFont.drawString(g, String.valueOf(score), (GameMIDlet.width / 2) + 3, 62, 0);
        Fonts.normalFont.drawString(g, new StringBuffer("(").append(subtitle).append(")").toString(), GameMIDlet.width / 2, 80, 2);
        Fonts.smallFont.drawString(g, new StringBuffer(String.valueOf(currentCount)).append(Texts.countSuffix()).append(" - ").append(totalCount).append(Texts.totalSuffix()).toString(), GameMIDlet.width / 2, 100, 2);
        ItemData player = TerrainMidlet.player;
        // A plus sign goes before a levelBonus of 0 or more; a negative one supplies its own
        // minus sign.
        Fonts.normalFont.drawString(g, new StringBuffer("Level ").append(player.level).append((levelBonus >= 0) ? " +" : " ").append(levelBonus).append("%").toString(), GameMIDlet.width / 2, 120, 2);
        g.setColor(0x17393E);
        // The outer track is 102 by 17 and the inner one is 100 by 15, inset by 1, so a percent of
        // 100 fills the inner track exactly.
        g.fillRect((GameMIDlet.width / 2) - 50, 145, 102, 17);
        g.setColor(0x24496D);
        g.fillRect((GameMIDlet.width / 2) - 50 + 1, 146, 100, 15);
        // This equals player.levelPercent, which must stay within 0..100 for the fill to stay
        // inside the track.
        int percent = (player.levelPercent * 100) / 100;
        g.setColor(0xFFDB49);
        g.fillRect((GameMIDlet.width / 2) - 50 + 1, 146, percent, 15);
        Fonts.normalFont.drawString(g, new StringBuffer(String.valueOf(progressCurrent)).append("/").append(progressMax).toString(), GameMIDlet.width / 2, 145, 2);
        super.paint(g);
    }

    public final void update() {
        super.update();
    }

    public final void handleInput() {
        super.handleInput();
    }

    /**
     * Only command 1, the back key made in the constructor, is handled; other ids do nothing.
     */
    public final void handleCommand(int cmd, Object ref) {
        switch (cmd) {
            case 1:
                GameMIDlet.mainScreen.activate();
                return;
        }
    }
}
