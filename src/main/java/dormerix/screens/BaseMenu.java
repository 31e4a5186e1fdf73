/*
 * Base for menu screens. paint draws one row of tile 0 along the top edge and, when showBackground
 * is set, the title image centred near the top. setSoftKeys drops the left soft key pair on keypad
 * devices. Subclasses set focusIndex and showBackground and override onItemSelected, which does
 * nothing here.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Menu;
import dormerix.gfx.Graphics;
import dormerix.gfx.Sprite;
import dormerix.system.Images;

public class BaseMenu extends Menu {
   protected int focusIndex = 0;
   private boolean firstPaint = true;
   protected boolean showBackground = true;


   public void paint() {
      this.firstPaint = false;
      int tileWidth = Images.tiles[0].getWidth();
      int columns = Game.screenWidth / tileWidth;
      int column = 0;

      // The loop runs to columns inclusive, so one extra tile covers any remainder when the width
      // is not a multiple of tileWidth; e.g. width 240 with 50-pixel tiles gives columns 4 and
      // five tiles, the last at x 200.
      while(column <= columns) {
         Sprite tile = Images.tiles[0];
         int x = column * tileWidth;
         Graphics.drawSprite(tile, x, 0, 20);
         ++column;
      }

      if(this.showBackground && Images.titleImage != null) {
         Graphics.drawSprite(Images.titleImage, Game.screenWidth / 2, 4, 17);
      }
   }

   public final void setSoftKeys(Sprite left, Sprite leftSelected, Sprite right, Sprite rightSelected) {
      // Keypad devices show only the right soft key.
      if(!Game.isKeypad) {
         super.setSoftKeys(left, leftSelected, right, rightSelected);
         return;
      }

      super.setSoftKeys(null, null, right, rightSelected);
   }

   public void onItemSelected(int index) {}
}
