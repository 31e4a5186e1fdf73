/*
 * Main menu with Play, Options and Exit at indices 0 to 2. Selecting one opens the level select or
 * options screen with this menu as its next screen, or shows the exit confirmation dialog. Digit
 * keys go to CheatInput, and key presses with action 1000 or above select item action minus 1000.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Screen;
import dormerix.system.Images;
import dormerix.system.OptionsScreen;

public final class MainMenu extends BaseMenu {
   private int creditsIndex;
   private int exitIndex;
   private int lastSelected;
   private int optionsIndex;
   private int playIndex;


   public MainMenu() {
      // -1 is also the value updateSelection gives selectedIndex on keypad devices, so selecting
      // index -1 opens the credits dialog.
      this.creditsIndex = -1;
      this.lastSelected = -1;
      this.playIndex = 0;
      this.optionsIndex = 1;
      this.exitIndex = 2;
      this.showBackground = true;
      this.paint();
      this.addItem(Game.strings.get(OptionsScreen.bundle, "TID_PLAY"));
      this.addItem(Game.strings.get(OptionsScreen.bundle, "TID_OPTIONS"));
      this.addItem(Game.strings.get(OptionsScreen.bundle, "TID_EXIT"));
      this.focusIndex = 0;
      this.setSoftKeys(Images.softLeft, Images.softRight, null, null);
   }

   public final boolean onSoftLeft() {
      this.onItemSelected(this.selectedIndex);
      return true;
   }

   public final boolean onDigitKey(int keyCode) {
      CheatInput.onKeyPress(keyCode);
      return true;
   }

   /**
    * Separate ifs are enough because the four index fields hold distinct values, so at most one
    * branch runs.
    */
   public final void onItemSelected(int index) {
      if(index == this.playIndex) {
         Screen.setCurrent(new LevelSelectScreen());
         Screen.current().setNext(this);
         this.mustClose = true;
      }

      if(index == this.optionsIndex) {
         Screen.setCurrent(new OptionsScreen());
         Screen.current().setNext(this);
         this.mustClose = true;
      }

      if(index == this.exitIndex) {
         Screen.showDialog(new SureExitDialog());
      }

      if(index == this.creditsIndex) {
         Screen.showDialog(new CreditsScreen(true, 0, false, this));
      }
   }

   /**
    * Releases and actions below 1000 go to the base handler; e.g. a press with action 1002 selects
    * Exit.
    */
   public final boolean onKeyAction(int action, boolean released) {
      boolean handled;
      if(released) {
         handled = super.onKeyAction(action, released);
      } else if(action >= 1000) {
         this.onItemSelected(action - 1000);
         handled = true;
      } else {
         handled = super.onKeyAction(action, released);
      }

      return handled;
   }

   /**
    * After the base update, selectedIndex is forced to -1 on keypad devices and to 0 otherwise.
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
