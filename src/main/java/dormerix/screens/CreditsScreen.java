/*
 * Dialog that shows the localized credits text on tile background 1 with only a right soft key,
 * which closes the dialog when a parent screen was given.
 */
package dormerix.screens;

import dormerix.ui.Screen;
import dormerix.core.Game;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;

public final class CreditsScreen extends TiledBackgroundScreen {
   public CreditsScreen(boolean flag, int value, boolean secondFlag, Screen parent) {
      // Spans the screen width less one margin on each side, at the shared layout top and height.
      super(Layout.margin, Layout.top, Game.screenWidth - 2 * Layout.margin, Layout.height, true, 0, false, parent);
      System.out.println("");
      this.bgIndex = 1;
      this.initUi();
      String creditsText = Game.strings.get(OptionsScreen.bundle, "TID_CREDITS_TEXT");
      this.setText(creditsText);
      this.setSoftKeys(null, null, Images.softRightCredits, Images.softRightCreditsSel);
   }

   public final boolean onSoftLeft() {
      return false;
   }

   /**
    * With no parent it sets nothing and reports the key as not handled.
    */
   public final boolean onSoftRight() {
      boolean closed;
      if(this.m_pParent != null) {
         this.mustClose = true;
         closed = true;
      } else {
         closed = false;
      }

      return closed;
   }
}
