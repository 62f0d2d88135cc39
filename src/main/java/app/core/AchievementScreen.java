/*
 * Draws a summary of the player over the shared backdrop: the name from TerrainMidlet.player with
 * an optional icon, the score and subtitle, two counts, the level with a bonus percentage, and a
 * progress bar. The caller fills the public fields before showing the screen. Name, level and bar
 * fill come from the global player stats. Back fires event 1, which returns to the main screen.
 */
package app.core;

import app.core.coreLG.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AchievementScreen extends Screen implements Listener {

   public int levelBase;
   public int levelBonus;
   public int currentCount;
   public int totalCount;
   public int progressCurrent;
   public int progressMax;
   public int score;
   public String subtitle;
   public Image icon;

   public AchievementScreen() {
      rightCommand = new Choice(Strings.backLabel(), this, 1, null);
   }

   public final void paint(Graphics g) {
      Backdrop.paintBackground(g);

      // Tiêu đề màn hình thành tích
      Fonts.titleFont.drawString(g, "TH\u00c0NH T\u00cdCH", GameContext.width / 2, 10, 3);

      // Tên người chơi
      String playerName = TerrainMidlet.player.name;

      // Biểu tượng đặt bên trái tên, nếu có
      if (icon != null) {
         // Puts the icon 20 pixels left of where the centred name starts; e.g. width 240 and a
         // 60-pixel name give x = 120 - 30 - 20 = 70.
         g.drawImage(icon, GameContext.width / 2 - Fonts.textFont.stringWidth(playerName) / 2 - 20, 41, 0);
      }

      // Hiển thị tên người chơi
      Fonts.textFont.drawString(g, playerName, GameContext.width / 2, 40, 2);

      // Hiển thị điểm số
      g.drawImage(Screen.scoreIcon, (GameContext.width / 2) - 20, 60, 0);
      Fonts.textFont.drawString(g, String.valueOf(score), (GameContext.width / 2) + 3, 62, 0);
      Fonts.textFont.drawString(g, "(" + subtitle + ")", GameContext.width / 2, 80, 2);

      // Hai số lượng kèm đơn vị
      Fonts.smallFont.drawString(g, currentCount + Strings.goldSuffix() + " - " + totalCount + Strings.coinSuffix(), GameContext.width / 2, 100, 2);

      // Hiển thị cấp độ người chơi
      PlayerStats stats = TerrainMidlet.player;
      int totalLevel = levelBase + levelBonus;
      // The sign of levelBase + levelBonus only decides whether a plus is printed; the number
      // shown is levelBonus alone, so a negative bonus prints its own minus.
      Fonts.textFont.drawString(g, "Level " + stats.level + (totalLevel >= 0 ? " +" : " ") + levelBonus + "%", GameContext.width / 2, 120, 2);

      // Thanh tiến độ cấp độ
      g.setColor(1521982);
      // Outer box is 102 by 17; the next fill is inset one pixel to a 100 by 15 track, and the
      // progress fill starts at the same corner.
      g.fillRect((GameContext.width / 2) - 50, 145, 102, 17);
      g.setColor(2378093);
      g.fillRect((GameContext.width / 2) - 50 + 1, 146, 100, 15);

      // Bar width in pixels equals stats.levelPercent, so 0 to 100 spans the track; e.g. 37 fills
      // 37 pixels.
      int progressBarWidth = stats.levelPercent * 100 / 100;
      g.setColor(16767817);
      g.fillRect((GameContext.width / 2) - 50 + 1, 146, progressBarWidth, 15);

      // The label uses this screen's progressCurrent and progressMax, not the percentage that
      // drives the bar.
      Fonts.textFont.drawString(g, progressCurrent + "/" + progressMax, GameContext.width / 2, 145, 2);

      super.paint(g);
   }

   public final void update() {
      super.update();
   }

   public final void handleInput() {
      super.handleInput();
   }

   public final void onEvent(int eventId, Object data) {
      if (eventId == 1) {
         GameContext.mainScreen.show();
      }
   }
}
