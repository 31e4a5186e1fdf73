/*
 * End-of-round screen. The constructor clears the saved grid and score for the current world,
 * freezes and stops the game controller, and stacks three labels for the game-over header, final
 * score and round time. The left soft key and select commit the score and return to the main menu.
 * The right soft key resets the controller and the records, sets Game.nextState to 4 and starts
 * the controller running again.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.ui.Label;
import dormerix.board.Board;
import dormerix.board.GameController;
import dormerix.board.SaveData;
import dormerix.board.Score;
import dormerix.gfx.Graphics;
import dormerix.gfx.ImageLoader;
import dormerix.gfx.Sprite;
import dormerix.system.OptionsScreen;

public class GameOverScreen extends TiledScreen {
   protected Label headerLabel;
   private Label scoreLabel;
   private String scoreStr = null;
   private Label timeLabel;
   private String timeStr = null;


   public GameOverScreen() {
      this.initUi();
      this.showFooter = false;
      // Only worlds 0 to 3 have saved slots; any other id leaves SaveData untouched.
      if(Board.iWorldId == 0) {
         SaveData.grid0 = null;
         SaveData.score0 = 0;
      } else if(Board.iWorldId == 1) {
         SaveData.grid1 = null;
         SaveData.score1 = 0;
      } else if(Board.iWorldId == 2) {
         SaveData.grid2 = null;
         SaveData.score2 = 0;
      } else if(Board.iWorldId == 3) {
         SaveData.grid3 = null;
         SaveData.score3 = 0;
      }

      // Each label is three text lines tall. top starts six font-0 lines above the screen centre
      // and is clamped at 0 on short screens; e.g. height 320 with 16-pixel lines gives 160 - 96 =
      // 64.
      int rowHeight = 3 * Game.text.lineHeight();
      // Labels are two pixels narrower than the screen, so (screenWidth - labelWidth) / 2 places
      // each one at x 1.
      int labelWidth = Game.screenWidth - 2;
      int top = Game.screenHeight / 2 - 6 * Game.getFont(0).lineHeight();
      if(top < 0) {
         top = 0;
      }

      Graphics.drawTransformed(Board.background, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
      this.headerLabel = new Label(false, (Game.screenWidth - labelWidth) / 2, top, labelWidth, rowHeight);
      int scoreTop = top + rowHeight;
      this.scoreLabel = new Label(false, (Game.screenWidth - labelWidth) / 2, scoreTop, labelWidth, rowHeight);
      this.timeLabel = new Label(false, (Game.screenWidth - labelWidth) / 2, scoreTop + rowHeight, labelWidth, rowHeight);
      this.headerLabel.setText(Game.strings.get(OptionsScreen.bundle, "ID_GAME_OVER"));
      this.scoreStr = Game.strings.get(OptionsScreen.bundle, "ID_SCORE") + Game.text.convert(" " + Score.score);
      this.scoreLabel.setText(this.scoreStr);
      this.timeStr = Game.strings.get(OptionsScreen.bundle, "TID_TIME") + Game.text.convert(" " + Text.formatTime(Score.roundScore));
      this.timeLabel.setText(this.timeStr);
      GameController.frozen = true;
      GameController.running = false;
      Sprite leftKey = ImageLoader.load("/menu/selectlevel.png");
      Sprite leftKeySelected = ImageLoader.load("/menu/selectlevel_s.png");
      Sprite rightKey = ImageLoader.load("/menu/restart.png");
      Sprite rightKeySelected = ImageLoader.load("/menu/restart_s.png");
      this.setSoftKeys(leftKey, leftKeySelected, rightKey, rightKeySelected);
   }

   /**
    * The score is committed before the session is reset and the main menu is shown.
    */
   public final boolean onSoftLeft() {
      Game.commitScore();
      GameController.frozen = false;
      GameController.running = false;
      Game.resetSession();
      Game.showMainMenu();
      this.mustClose = true;
      return true;
   }

   public final void paint() {
      this.headerLabel.paint();
      this.scoreLabel.paint();
      this.timeLabel.paint();
   }

   public final boolean onSoftRight() {
      // The sequence ends with clear, so the records are cleared both before and after the flush
      // and the four empty appends.
      GameController.reset();
      Game.getRecords().clear();
      String empty = "";
      Game.getRecords().flush();
      Game.getRecords().append(empty);
      Game.getRecords().append(empty);
      Game.getRecords().append(empty);
      Game.getRecords().append(empty);
      Game.getRecords().clear();
      Game.nextState = 4;
      GameController.running = true;
      this.mustClose = true;
      return true;
   }

   public final boolean onSelect() {
       return onSoftLeft();
   }

   public final void update(float delta) {
      super.update(delta);
   }
}
