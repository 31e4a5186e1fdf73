/*
 * Static debug-code entry. onKeyPress collects digit key presses into a three-digit decimal code,
 * and '#' acts on it: it toggles cheatActive, unlocks a level, or toggles the FPS text or the
 * memory bar that drawDebugOverlay paints on each call. All state is static and shared by every
 * caller.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.board.SaveData;
import dormerix.gfx.Graphics;

public final class CheatInput {
   public static boolean cheatActive = false;
   private static int digitCount = 0;
   private static int inputValue;
   private static boolean showFps = false;
   private static boolean showMemory = false;


   public static void drawDebugOverlay() {
      if(showFps) {
         Graphics.setColor(16740464);
         String fpsText = Game.text.convert("FPS: " + Game.fps);
         Text.draw(fpsText, 0, Game.screenHeight, 36, 0);
      }

      if(showMemory) {
         // Used fraction of the heap from free and total memory in kilobytes; e.g. 256 KB free of
         // 1024 KB gives 0.75, so the second bar covers three quarters of the screen width over
         // the full-width one.
         float usedRatio = 1.0F - (float)(Runtime.getRuntime().freeMemory() / 1024L) / (float)(Runtime.getRuntime().totalMemory() / 1024L);
         int barWidth = (int)(usedRatio * Game.screenWidth);
         Graphics.setColor(4255808);
         Graphics.fillRect(0, 0, Game.screenWidth, 8);
         Graphics.setColor(16728128);
         Graphics.fillRect(0, 0, barWidth, 8);
      }

   }

   // Digits build a three-digit code, '#' applies it and '*' clears it.
   public static void onKeyPress(int keyCode) {
      switch(keyCode) {
      case 35:
         // The entered code stays in place after '#', so it can be applied again until '*' or a
         // fourth digit clears it.
         int code = inputValue;
         if(code == 100) {
            cheatActive = true;
            return;
         }

         if(code == 101) {
            cheatActive = false;
            return;
         }

         if(code == 103 || code == 104) {
            return;
         }

         // Codes 200 to 225 unlock level code minus 200, e.g. 207 unlocks level 7; codes matching
         // no branch reach the break and change nothing.
         if(code >= 200 && code <= 225) {
            SaveData.unlockLevel(code - 200);
            return;
         }

         if(code == 998) {
            showMemory = !showMemory;
            return;
         }

         if(code == 999) {
            showFps = !showFps;
            return;
         }
         break;
      case 42:
         inputValue = 0;
         digitCount = 0;
         return;
      case 48:
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
         int digit = keyCode - 48;
         // A fourth digit starts a new code: pressing 9, 9, 8 builds 900 + 90 + 8 = 998, and a
         // following 1 resets to 0 and then becomes 100.
         if(digitCount >= 3) {
            inputValue = 0;
            digitCount = 0;
         }

         // Digits are weighted by position, so pressing 1 and then '#' already applies code 100.
         if(digitCount == 0) {
            inputValue = inputValue + digit * 100;
         }

         if(digitCount == 1) {
            inputValue = inputValue + digit * 10;
         }

         if(digitCount == 2) {
            inputValue = inputValue + digit;
         }

         digitCount = digitCount + 1;
      default:
         return;
      }
   }
}
