/*
 * Asks whether to restart. The left soft key clears the saved grid and score of the world in
 * Board.iWorldId, forgets the pointer gesture, shows LevelScoreScreen and resets the controller.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Screen;
import dormerix.board.Board;
import dormerix.board.GameController;
import dormerix.board.SaveData;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;

// "Restart?": yes starts the world again with an empty board; no goes back.
public final class RestartScreen extends TiledBackgroundScreen {
   public RestartScreen() {
      // The box is inset by the margin on both sides: 240 - 2 * 16 = 208 wide.
      super(Layout.margin, Layout.top, Game.screenWidth - 2 * Layout.margin, Layout.height, false);
      this.initUi();
      this.bgIndex = 1;
      this.setText(Game.strings.get(OptionsScreen.bundle, "TID_SURE_RESTART"));
      this.setSoftKeys(Images.softLeft, Images.softRight, Images.softLeftSel, Images.softRightSel);
   }

   public final boolean onSoftLeft() {
      // Only this world's grid and score are cleared; its best score, its counts and the other
      // worlds stay. A world id outside 0 to 3 clears nothing.
      switch(Board.iWorldId) {
      case 0:
         SaveData.grid0 = null;
         SaveData.score0 = 0;
         break;
      case 1:
         SaveData.grid1 = null;
         SaveData.score1 = 0;
         break;
      case 2:
         SaveData.grid2 = null;
         SaveData.score2 = 0;
         break;
      case 3:
         SaveData.grid3 = null;
         SaveData.score3 = 0;
      }

      Game.resetSession();
      Screen.setCurrent(new LevelScoreScreen());
      GameController.reset();
      return true;
   }
}
