/*
 * Walks the menu screens with keys through Run and checks which screen is up after each press: the
 * exit and quit questions, the options screen reached from two places, the pause menu's resume,
 * restart and quit, the keypad layout of the main menu and the pause on a focus loss. choose steps
 * the selection down from the first row and fires; pauseInPlay loads a saved three-jewel board and
 * pauses it. Tests that check a dialog ask Screen.target, which returns the open dialog before the
 * current screen.
 */
package dormerix;

import static dormerix.Run.grid;
import static dormerix.Run.jewels;
import static dormerix.Run.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import dormerix.board.GameController;
import dormerix.board.SaveData;
import dormerix.board.Score;
import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.screens.CreditsScreen;
import dormerix.screens.LevelScoreScreen;
import dormerix.screens.LevelSelectScreen;
import dormerix.screens.MainMenu;
import dormerix.screens.PauseMenu;
import dormerix.screens.RestartScreen;
import dormerix.screens.SureExitDialog;
import dormerix.screens.SureQuitDialog;
import dormerix.system.AppCanvas;
import dormerix.system.OptionsScreen;
import dormerix.ui.Screen;
import java.nio.file.Files;
import org.junit.Test;

public class MenusTest {
   /**
    * Rows count from the first one; the main menu opens with row 0 selected, as the keypad test
    * checks.
    */
   private static void choose(int row) {
      for(int i = 0; i < row; ++i) {
         press(KeyEvent.DOWN);
      }

      press(KeyEvent.FIRE);
   }

   private static void pauseInPlay() throws Exception {
      // score0=20 gives a nonzero saved score that the restart further down must bring back to 0.
      Run.start("oria=8", grid("0 1 - -", "- - - -", "- - - -", "2 - - -"), "score0=20");
      Run.playWorld0();
      Run.waitFor("the saved board", () -> jewels() == 3);
      press(Game.softRightKey);
      assertTrue(Screen.current() instanceof PauseMenu);
   }

   @SuppressWarnings("removal")
   @Test
   public void exitAsksNoShowsTheMenuYesSavesAndEnds() throws Exception {
      Run.start();
      choose(2);
      assertTrue(Screen.target() instanceof SureExitDialog);
      press(Game.softRightKey);
      assertTrue(Screen.target() instanceof MainMenu);
      press(Game.softLeftKey);
      assertTrue("Play works from it", Screen.current() instanceof LevelSelectScreen);
      press(Game.softRightKey);
      choose(2);
      // System.exit is turned into a SecurityException carrying its status, so the exit is caught
      // and checked without ending the test JVM; the empty checkPermission lets every other check
      // pass, the reset to null included.
      System.setSecurityManager(new SecurityManager() {
         public void checkExit(int status) {
            throw new SecurityException("exit " + status);
         }

         public void checkPermission(java.security.Permission permission) {
         }
      });
      try {
         press(Game.softLeftKey);
         fail("the program goes on");
      } catch(SecurityException ended) {
         assertEquals("exit 0", ended.getMessage());
      } finally {
         // Put back in finally so later tests run with no security manager, whatever the outcome.
         System.setSecurityManager(null);
      }

      // Run.start() wrote no save, so this line comes from the save made on the way out.
      assertTrue(Files.readAllLines(Run.save.toPath()).contains("oria=0"));
   }

   @Test
   public void optionsSwitchTheSoundAndGoBackWhereTheyCameFrom() throws Exception {
      Run.start();
      choose(1);
      assertTrue(Screen.current() instanceof OptionsScreen);
      // FIRE on the first row turns the sound off; the left soft key further down turns it back
      // on.
      press(KeyEvent.FIRE);
      assertFalse(OptionsScreen.soundOn);
      press(Game.softRightKey);
      assertTrue(Screen.current() instanceof MainMenu);
      pauseInPlay();
      choose(2);
      assertTrue(Screen.current() instanceof OptionsScreen);
      press(Game.softLeftKey);
      assertTrue(OptionsScreen.soundOn);
      // The right soft key goes back to whichever screen opened the options: the main menu above,
      // the pause menu here.
      press(Game.softRightKey);
      assertTrue(Screen.current() instanceof PauseMenu);
   }

   @Test
   public void pauseMenuResumesRestartsAndQuits() throws Exception {
      pauseInPlay();
      assertTrue("the board is frozen", GameController.frozen);
      // The pause menu opens on its first row, resume, so FIRE alone resumes play and unfreezes
      // the board.
      press(KeyEvent.FIRE);
      assertTrue(Screen.current() instanceof LevelScoreScreen);
      assertFalse(GameController.frozen);
      press(Game.softRightKey);
      choose(1);
      assertTrue(Screen.current() instanceof RestartScreen);
      press(Game.softRightKey);
      assertTrue(Screen.current() instanceof PauseMenu);
      choose(1);
      // The left soft key confirms the restart: the score and the saved score drop from 20 to 0
      // and the board is rebuilt with two jewels.
      press(Game.softLeftKey);
      assertTrue(Screen.current() instanceof LevelScoreScreen);
      assertEquals(0, Score.score);
      assertEquals(0, SaveData.score0);
      Run.waitFor("an empty board with two new jewels", () -> jewels() == 2);
      press(Game.softRightKey);
      choose(3);
      // This question is asserted on Screen.current, where the exit question was asserted on
      // Screen.target.
      assertTrue(Screen.current() instanceof SureQuitDialog);
      press(Game.softRightKey);
      assertTrue(Screen.current() instanceof PauseMenu);
      choose(3);
      press(Game.softLeftKey);
      assertTrue(Screen.current() instanceof MainMenu);
   }

   @Test
   public void keypadMainMenuHasNoRowChosenAndItsLeftKeyShowsTheCredits() throws Exception {
      Run.start();
      assertEquals(0, ((MainMenu)Screen.current()).selectedIndex);
      // isKeypad is static, so the program is started again to build the menu under it, and
      // finally sets it back to false for the other tests.
      Game.isKeypad = true;
      try {
         Run.start();
         MainMenu menu = (MainMenu)Screen.current();
         assertEquals(-1, menu.selectedIndex);
         // The left soft key has no item here, yet pressing it opens the credits:
         // Screen.onKeyEvent refuses only a key whose item is hidden and passes a key with no item
         // on to onSoftLeft.
         assertNull(menu.getItem(Screen.leftKey));
         press(Game.softLeftKey);
         assertTrue(Screen.target() instanceof CreditsScreen);
         press(Game.softRightKey);
         assertTrue(Screen.target() instanceof MainMenu);
         // Closing the credits leaves no dialog behind.
         assertNull(menu.getDialog());
      } finally {
         Game.isKeypad = false;
      }
   }

   @Test
   public void focusLostPausesPlayButNotTheTutorial() throws Exception {
      Run.start();
      Run.playWorld0();
      Run.waitFor("the tutorial", () -> SaveData.oria == 1);
      // During the tutorial a focus loss leaves play on screen; with oria=8, so no tutorial, it
      // opens the pause menu.
      AppCanvas.focusLost();
      assertTrue(Screen.current() instanceof LevelScoreScreen);
      Run.start("oria=8");
      Run.playWorld0();
      AppCanvas.focusLost();
      assertTrue(Screen.current() instanceof PauseMenu);
   }
}
