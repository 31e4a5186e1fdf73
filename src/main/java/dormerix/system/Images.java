/*
 * Holds the menu sprites as static fields that load fills from the /menu resources. Each field
 * stays null until load runs, and a field whose resource is missing stays null after it.
 */
package dormerix.system;

import dormerix.gfx.ImageLoader;
import dormerix.gfx.Sprite;

// The menus' sprites.
public final class Images {
   public static Sprite softLeft;
   public static Sprite softLeftSel;
   public static Sprite softLeftAlt;
   public static Sprite softRight;
   public static Sprite softRightSel;
   public static Sprite softRightAlt;
   public static Sprite softBlank;
   public static Sprite softRightCredits;
   public static Sprite softRightCreditsSel;
   /**
    * The array exists from the start with two empty slots, which load fills from tile_0 and
    * tile_1.
    */
   public static Sprite[] tiles = new Sprite[2];
   public static Sprite titleImage;


   public static void load() {
      softLeft = ImageLoader.load("/menu/soft_left.png");
      softLeftSel = ImageLoader.load("/menu/soft_left_s.png");
      softLeftAlt = ImageLoader.load("/menu/soft_left_alt.png");
      softRight = ImageLoader.load("/menu/soft_right.png");
      softRightSel = ImageLoader.load("/menu/soft_right_s.png");
      softRightAlt = ImageLoader.load("/menu/soft_right_alt.png");
      softBlank = ImageLoader.load("/menu/soft_blank.png");
      softRightCredits = ImageLoader.load("/menu/soft_right_credits.png");
      softRightCreditsSel = ImageLoader.load("/menu/soft_right_credits_s.png");
      tiles[0] = ImageLoader.load("/menu/tile_0.png");
      tiles[1] = ImageLoader.load("/menu/tile_1.png");
      titleImage = ImageLoader.load("/menu/title.png");
   }
}
