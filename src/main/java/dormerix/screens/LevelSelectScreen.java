/*
 * Lists four worlds and labels each one above SaveData.unlockedWorld as locked. Choosing an
 * unlocked world sets GameController.level, shows LevelScoreScreen and resets the controller;
 * choosing a locked one does nothing. The left soft key chooses the selected row and the right one
 * closes the menu.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Screen;
import dormerix.board.GameController;
import dormerix.board.SaveData;
import dormerix.system.Images;
import dormerix.system.OptionsScreen;

// The worlds; those above the unlocked one are locked.
public final class LevelSelectScreen extends BaseMenu {
   public LevelSelectScreen() {
      this.showBackground = true;
      for(int world = 0; world < 4; ++world) {
         String name = Game.strings.get(OptionsScreen.bundle, "TID_WORLD") + " " + (world + 1);
         // With unlockedWorld 1, rows 2 and 3 (worlds 3 and 4) get the locked text added.
         this.addItem(world > SaveData.unlockedWorld ? name + " " + Game.strings.get(OptionsScreen.bundle, "TID_LOCKED") : name);
      }

      this.setSoftKeys(Images.softLeft, Images.softLeftSel, Images.softRight, Images.softRightSel);
   }

   public final void onItemSelected(int world) {
      // This repeats the test behind the label, so a locked row can be chosen but never starts.
      if(world <= SaveData.unlockedWorld) {
         GameController.level = world;
         Screen.setCurrent(new LevelScoreScreen());
         GameController.reset();
      }
   }

   public final boolean onSoftLeft() {
      this.onItemSelected(this.selectedIndex);
      return true;
   }

   public final boolean onSoftRight() {
      this.mustClose = true;
      return true;
   }
}
