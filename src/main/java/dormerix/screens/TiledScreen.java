/*
 * Screen base that paints one row of tile 0 along the top and, when showFooter is set, the title
 * image centred near the top; drawOverlay draws nothing.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Screen;
import dormerix.gfx.Graphics;
import dormerix.gfx.Sprite;
import dormerix.system.Images;

public class TiledScreen extends Screen {
   protected boolean enabled = true;
   protected boolean firstPaint = true;
   private int frameCount = 0;
   /**
    * Controls whether paint draws Images.titleImage; GameOverScreen sets it to false.
    */
   protected boolean showFooter = true;


   public void paint() {
      this.firstPaint = false;
      int tileWidth = Images.tiles[0].getWidth();
      int columns = Game.screenWidth / tileWidth;
      int column = 0;

      // One tile past columns is drawn so the row reaches the right edge when the width is not a
      // multiple of the tile width.
      while(column <= columns) {
         Sprite tile = Images.tiles[0];
         int x = column * tileWidth;
         Graphics.drawSprite(tile, x, 0, 20);
         ++column;
      }

      if(this.showFooter && Images.titleImage != null) {
         Graphics.drawSprite(Images.titleImage, Game.screenWidth / 2, 4, 17);
      }
   }

   public void drawOverlay() {}
}
