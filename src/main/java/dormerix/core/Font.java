/*
 * Wraps an AWT font for the game's text. Line height and string widths come from the back buffer's
 * metrics, convert puts '?' in place of characters without a glyph, and reset makes white the
 * drawing colour.
 */
package dormerix.core;

import dormerix.gfx.Graphics;

public final class Font {
   private static final int TEXT_COLOR = 0xFFFFFF;
   /**
    * This field is package-visible, so Text.draw can pass the AWT font on to Graphics.drawString.
    */
   final java.awt.Font face;


   Font(java.awt.Font face) {
      this.face = face;
   }

   public final int lineHeight() {
      return Graphics.metrics(this.face).getHeight();
   }

   public final int getStringWidth(String text) {
      return Graphics.metrics(this.face).stringWidth(text);
   }

   // The text as this font draws it: a character it has no glyph for becomes '?'.
   public final String convert(String text) {
      // The result has exactly one character for each input character, so its capacity is the
      // input's length.
      StringBuffer converted = new StringBuffer(text.length());
      for(int i = 0; i < text.length(); ++i) {
         char c = text.charAt(i);
         converted.append(this.face.canDisplay(c) ? c : '?');
      }

      return converted.toString();
   }

   public final void reset() {
      Graphics.setColor(TEXT_COLOR);
   }
}
