/*
 * Draws text by font index and formats a time in milliseconds as minutes and seconds.
 */
package dormerix.core;

import dormerix.gfx.Graphics;

public final class Text {
   // Draws the text in the current colour.
   public static void draw(String text, int x, int y, int anchor, int fontIndex) {
      Graphics.drawString(text, x, y, anchor, Game.getFont(fontIndex).face);
   }

   public static String formatTime(int ms) {
      // For example, 75500 ms gives 75 s, rest 15, so "1:15"; a rest of 5 would give "1:05".
      int seconds = ms / 1000;
      int rest = seconds % 60;
      return (seconds / 60) + (rest < 10 ? ":0" : ":") + rest;
   }
}
