package dormerix.common;

import dormerix.core.Game;
import java.util.Vector;

public final class TextWrapper {
   // The lines of the text that fit in maxWidth, broken at spaces and at '\n'; a word too long for a line stands alone.
   public static Vector wrap(String text, int spaceWidth, int maxWidth) {
      Vector lines = new Vector();
      // split drops trailing empty pieces, so a final '\n' adds no blank line; an empty paragraph
      // in the middle still gives one.
      String[] paragraphs = text.split("\n");
      for(int p = 0; p < paragraphs.length; ++p) {
         StringBuffer line = new StringBuffer();
         int lineWidth = 0;
         String[] words = paragraphs[p].split(" ");
         for(int i = 0; i < words.length; ++i) {
            int wordWidth = Game.text.getStringWidth(words[i]);
            // Only a line that already holds a word is broken, so a word wider than maxWidth stays
            // on its own line and no empty line is emitted.
            if(line.length() > 0 && lineWidth + spaceWidth + wordWidth > maxWidth) {
               lines.addElement(line.toString());
               line.setLength(0);
               lineWidth = 0;
            }

            if(line.length() > 0) {
               line.append(' ');
               lineWidth += spaceWidth;
            }

            line.append(words[i]);
            lineWidth += wordWidth;
         }

         // Every paragraph ends its line here, even an empty one; an empty text gives one empty
         // line.
         lines.addElement(line.toString());
      }

      return lines;
   }
}
