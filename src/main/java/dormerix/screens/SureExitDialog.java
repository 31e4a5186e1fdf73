/*
 * Exit confirmation: the left soft key exits through Game.exit, and the right soft key shows a new
 * MainMenu as the dialog.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Screen;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;

public final class SureExitDialog extends TiledBackgroundScreen {
   public SureExitDialog() {
      // Same placement as the credits dialog: full width less a margin on each side.
      super(Layout.margin, Layout.top, Game.screenWidth - 2 * Layout.margin, Layout.height, false);
      this.initUi();
      String message = Game.strings.get(OptionsScreen.bundle, "TID_SURE_EXIT");
      this.setText(message);
      this.bgIndex = 1;
      this.setSoftKeys(Images.softLeft, Images.softRight, Images.softLeftSel, Images.softRightSel);
   }

   public final boolean onSoftRight() {
      Screen.showDialog(new MainMenu());
      return true;
   }

   public final boolean onSoftLeft() {
      Game.exit();
      return true;
   }
}
