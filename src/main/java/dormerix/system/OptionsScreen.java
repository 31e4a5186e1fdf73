/*
 * A one-row menu that switches soundOn. The row shows the string for the current state, the left
 * soft key switches it as choosing the row does, and the right soft key closes the menu.
 */
package dormerix.system;

import dormerix.core.Game;
import dormerix.screens.BaseMenu;

public final class OptionsScreen extends BaseMenu {
   // the one strings bundle
   public static final int bundle = 0;
   public static boolean soundOn = true;


   public OptionsScreen() {
      this.addItem(soundText());
      this.setSoftKeys(Images.softLeft, Images.softLeftSel, Images.softRight, Images.softRightSel);
   }

   private static String soundText() {
      return Game.strings.get(bundle, soundOn ? "TID_SOUND_ON" : "TID_SOUND_OFF");
   }

   // The sound switch: off stops the music.
   public final void onItemSelected(int index) {
      // Turning sound on does not start the music here; Music.play checks soundOn on its next
      // call.
      soundOn = !soundOn;
      if(!soundOn) {
         Game.music.stop();
      }

      // Row 0 is rewritten in place, so its label follows the new state.
      this.rows.setElementAt(soundText(), 0);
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
