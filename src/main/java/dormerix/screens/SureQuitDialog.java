/*
 * Quit-to-menu confirmation opened from the pause menu. The left soft key dismisses the dialog,
 * sets Game.nextState to 3, unfreezes and stops the game controller, resets the session and shows
 * the main menu. The right soft key keeps the inherited behaviour.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Screen;
import dormerix.board.GameController;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;

public final class SureQuitDialog extends TiledBackgroundScreen {
   public SureQuitDialog() {
      super(Layout.margin, Layout.top, Game.screenWidth - 2 * Layout.margin, Layout.height, false);
      this.initUi();
      this.bgIndex = 1;
      String message = Game.strings.get(OptionsScreen.bundle, "TID_SURE_QUIT");
      this.setText(message);
      this.setSoftKeys(Images.softLeft, Images.softRight, Images.softLeftSel, Images.softRightSel);
   }

   public final boolean onSoftLeft() {
      // The dialog is dismissed before the state and session change and the main menu is shown.
      Screen.showDialog(null);
      Game.nextState = 3;
      GameController.frozen = false;
      GameController.running = false;
      Game.resetSession();
      Game.showMainMenu();
      return true;
   }
}
