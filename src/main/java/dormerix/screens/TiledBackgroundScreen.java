/*
 * Dialog base on TutorialBubble that fills the whole screen with copies of tile bgIndex.
 * Subclasses choose the tile through bgIndex and add their own text and soft keys.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Screen;
import dormerix.ui.TutorialBubble;
import dormerix.gfx.Graphics;
import dormerix.gfx.Sprite;
import dormerix.system.Images;

public class TiledBackgroundScreen extends TutorialBubble {
   protected int bgIndex = 0;
   private boolean ready = true;
   protected boolean enabled = true;


   public TiledBackgroundScreen(int x, int y, int width, int height, boolean flag, int value, boolean secondFlag, Screen parent) {
      super(x, y, width, height, flag, value, secondFlag, parent);
   }

   public TiledBackgroundScreen(int x, int y, int width, int height, boolean flag) {
      super(x, y, width, height, false);
   }

   public void paint() {
      int tileWidth = Images.tiles[this.bgIndex].getWidth();
      int tileHeight = Images.tiles[this.bgIndex].getHeight();
      int columns = Game.screenWidth / tileWidth;
      int rows = Game.screenHeight / tileHeight;
      int column = 0;

      // Both loops run to their count inclusive, so an extra column and row cover any remainder;
      // e.g. a 240x320 screen with 32x32 tiles draws 8 columns by 11 rows, the last ones reaching
      // past or starting at the edges.
      while(column <= columns) {
         int row = 0;

         while(row <= rows) {
            Sprite tile = Images.tiles[this.bgIndex];
            Graphics.drawSprite(tile, column * tileWidth, row * tileHeight, 20);
            ++row;
         }

         ++column;
      }
   }
}
