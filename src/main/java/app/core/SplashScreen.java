package app.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Startup screen: loads resources on the first update, plays a short loading animation, then
 * switches to the main screen at frame 55.
 */
public final class SplashScreen extends Screen {

   // Bộ đếm frame
   private int frameCounter = 0;

   // Trạng thái khởi động
   private boolean firstUpdate;

   // Chỉ số frame animation
   private int animFrame = 0;

   // Trạng thái animation
   private boolean animating = false;

   // Constructor
   public SplashScreen() {
      // The screen size is captured here for all screens.
      Screen.screenWidth = GameContext.width;
      Screen.screenHeight = GameContext.height;
      this.firstUpdate = true;
   }

   // Xử lý hiển thị
   public final void paint(Graphics g) {
      // Xóa nền
      g.setColor(7852799);
      g.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);

      // Vẽ animation nếu đang chạy
      if (this.animating) {
         // Frames are stacked vertically 51 px apart, each 71×51; animFrame selects one.
         g.drawRegion(Backdrop.loadingFrames, 0, this.animFrame * 51, 71, 51, Sprite.TRANS_NONE, GameContext.width / 2, GameContext.height / 2, Graphics.VCENTER | Graphics.HCENTER);
      }
   }

   // Xử lý trước khi hiển thị
   public final void show() {
      super.show();
   }

   // Xử lý cập nhật logic
   public final void update() {
      // Cập nhật animation
      if (this.animating) {
         // Over the first 50 updates the frame climbs to 3, then falls back to 0, where the
         // animation stops.
         if (this.frameCounter < 50) {
            this.animFrame++;
            if (this.animFrame > 3) {
               this.animFrame = 3;
            }
         } else {
            this.animFrame--;
            if (this.animFrame < 0) {
               this.animFrame = 0;
               this.animating = false;
            }
         }
      }

      // Nếu là lần đầu khởi động
      if (this.firstUpdate) {
         // Khởi tạo dữ liệu
         GameContext.loadResources();

         // Resources load only once; the counter still advances on this update.
         this.firstUpdate = false;
         this.animating = true;

         // Sau 55 khung hình thì chuyển sang màn hình chính
      } else if (this.frameCounter == 55) {
         GameContext.mainScreen = new MainScreen();
         GameContext.mainScreen.show();
         // Returns without counting, so the counter stays at 55.
         return;
      }

      this.frameCounter++;
   }
}
