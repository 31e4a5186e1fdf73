/*
 * Text kept in a fixed box and drawn at the box's middle with font 0.
 */
package dormerix.ui;

import dormerix.core.Text;

public final class Label {
   private final int x;
   private final int y;
   private final int width;
   private final int height;
   private String text = "";


   public Label(boolean flag, int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public final void setText(String text) {
      this.text = text;
   }

   // The text centred in its box.
   public final void paint() {
      // Anchor 3 is HCENTER and VCENTER. For example, a box at 16,80 that is 208 by 40 centres the
      // text on 120,100.
      Text.draw(this.text, this.x + this.width / 2, this.y + this.height / 2, 3, 0);
   }
}
