/*
 * In-game pause menu. Constructing it freezes the game controller, starts menu music and lists
 * Resume, Restart, Options and Quit at indices 0 to 3. Resume stops the music, resets the session,
 * queues a fresh LevelScoreScreen and unfreezes the game. The other entries open their screen with
 * this menu set as that screen's next screen.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Screen;
import dormerix.board.GameController;
import dormerix.system.Images;
import dormerix.system.OptionsScreen;

public final class PauseMenu extends BaseMenu {
   public PauseMenu() {
      this.showBackground = true;
      GameController.frozen = true;
      Game.music.play("/galaxy_3.mid");
      this.addItem(Game.strings.get(OptionsScreen.bundle, "TID_RESUME"));
      this.addItem(Game.strings.get(OptionsScreen.bundle, "TID_RESTART"));
      this.addItem(Game.strings.get(OptionsScreen.bundle, "TID_OPTIONS"));
      this.addItem(Game.strings.get(OptionsScreen.bundle, "TID_QUIT"));
      this.focusIndex = 0;
      this.setSoftKeys(Images.softLeft, Images.softRight, null, null);
      Game.strings.get(OptionsScreen.bundle, "TID_HEADER_PAUSE");
   }

   public final boolean onSoftLeft() {
      this.onItemSelected(this.selectedIndex);
      return true;
   }

   public final void onItemSelected(int index) {
      switch(index) {
      case 0:
         Game.music.stop();
         Game.resetSession();
         // A new HUD is queued only when no dialog is open; the current screen is cleared either
         // way.
         if(this.getDialog() == null) {
            this.setNext(new LevelScoreScreen());
         }

         Screen.setCurrent(null);
         this.mustClose = true;
         GameController.frozen = false;
         return;
      case 1:
         Screen.setCurrent(new RestartScreen());
         this.mustClose = true;
         Screen.current().setNext(this);
         return;
      case 2:
         Screen.setCurrent(new OptionsScreen());
         Screen.current().setNext(this);
         this.mustClose = true;
         return;
      case 3:
         Screen.setCurrent(new SureQuitDialog());
         Screen.current().setNext(this);
         this.mustClose = true;
         return;
      default:
      }
   }

   /**
    * Every press selects item action minus 1000; e.g. 1001 opens the restart screen, while results
    * outside 0 to 3 reach the default case and do nothing.
    */
   public final boolean onKeyAction(int action, boolean released) {
      boolean handled;
      if(released) {
         handled = super.onKeyAction(action, released);
      } else {
         this.onItemSelected(action - 1000);
         handled = true;
      }

      return handled;
   }

   /**
    * Same selection rule as the main menu: -1 on keypad devices, 0 otherwise.
    */
   public final void updateSelection() {
      super.updateSelection();
      if(Game.isKeypad) {
         this.selectedIndex = -1;
      } else {
         this.selectedIndex = 0;
      }
   }
}
