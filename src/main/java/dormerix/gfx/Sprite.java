/*
 * A loaded image with its size. The image is package-visible, so Graphics can draw it directly.
 */
package dormerix.gfx;

import java.awt.image.BufferedImage;

public final class Sprite {
   final BufferedImage image;


   public Sprite(BufferedImage image) {
      this.image = image;
   }

   public final int getWidth() {
      return this.image.getWidth();
   }

   public final int getHeight() {
      return this.image.getHeight();
   }
}
