/*
 * Drives the game through Run to check cheat codes typed as key presses: a half-typed code broken
 * off by * does nothing, and a full one loads a cheat board on which one jewel is slid up to level
 * 10 and the win screen. Later codes turn the cheat off, set the unlocked world to 3 and make two
 * extra readouts appear on the board screen. Each step reads static game state that Run.start
 * rebuilds from a new save.
 */
package dormerix;

import static dormerix.Run.jewels;
import static dormerix.Run.level;
import static dormerix.Run.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.board.GameController;
import dormerix.board.SaveData;
import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.gfx.Graphics;
import dormerix.screens.CheatInput;
import dormerix.screens.GameOverScreen2;
import dormerix.screens.LevelScoreScreen;
import dormerix.ui.Screen;
import org.junit.Test;

public class CheatTest {
   // Slides with the key, then waits for the cell to reach the level.
   private static void slide(char key, int column, int row, int reached) throws InterruptedException {
      press(key);
      Run.waitFor("level " + reached, () -> level(column, row) == reached);
   }

   @Test
   public void codesTypedOnTheMainMenu() throws Exception {
      Run.start("oria=8");
      // '*' (code 42) goes to the same digit handler as 0-9 in Screen.onKeyEvent, so it can cut
      // off the code typed before it.
      Run.type("10*0#");
      assertFalse("* clears the half-typed code", CheatInput.cheatActive);
      Run.type("*100#");
      assertTrue(CheatInput.cheatActive);
      Run.playWorld0();
      Run.waitFor("the cheat board", () -> jewels() == 11);
      assertEquals(9, level(3, 0));
      assertEquals(6, level(0, 0));
      assertEquals(2, level(3, 1));
      // One jewel climbs from level 1 to 10: each slide moves or merges it into the named cell,
      // the expected level rising by one per call, and level 10 at (0, 0) brings the win screen.
      slide('6', 2, 2, 1);
      slide('6', 3, 2, 2);
      slide('2', 3, 1, 3);
      slide('4', 2, 1, 4);
      slide('4', 1, 1, 5);
      slide('4', 0, 1, 6);
      slide('2', 0, 0, 7);
      slide('4', 0, 0, 8);
      slide('4', 0, 0, 9);
      slide('4', 0, 0, 10);
      Run.waitFor("the win screen", () -> Screen.current() instanceof GameOverScreen2);
      press(Game.softLeftKey);

      Run.type("101#");
      assertFalse(CheatInput.cheatActive);
      Run.type("203#");
      assertEquals(3, SaveData.unlockedWorld);
      // After these two codes both readouts checked at the end are drawn.
      Run.type("999#998#");
      // The left soft key opens the world select; three downs reach its fourth row, which 203#
      // unlocked, and the left soft key plays it at level 3.
      press(Game.softLeftKey);
      for(int row = 0; row < 3; ++row) {
         press(KeyEvent.DOWN);
      }

      press(Game.softLeftKey);
      assertTrue(Screen.current() instanceof LevelScoreScreen);
      assertEquals(3, GameController.level);
      Run.waitFor("a normal board", () -> jewels() == 2);
      // One more frame, so the buffer holds a drawn frame of the board before its pixels are read.
      Run.frame();
      assertEquals("the memory bar", 0xFFFF4040, Graphics.buffer.getRGB(0, 0));
      boolean fps = false;
      // The counter is found as any pixel of its colour in the bottom text line of the leftmost 60
      // columns, so its exact text and place do not matter.
      for(int x = 0; x < 60; ++x) {
         for(int y = Game.screenHeight - Game.text.lineHeight(); y < Game.screenHeight; ++y) {
            fps |= Graphics.buffer.getRGB(x, y) == 0xFFFF7070;
         }
      }

      assertTrue("the FPS counter", fps);
   }
}
