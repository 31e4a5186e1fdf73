/*
 * Plays world 0 through Run with keys and pointer drags and checks the board, the score and the
 * save fields after each move. Most tests load a board from a save line built by Run.grid, wait
 * for it by counting jewels, press a digit key to slide and wait for the board loop to show the
 * result. Covered are world selection and locking, the tutorial pages, merging and scoring, undo,
 * game over and a new start, level-10 wins with their counts and achievement bits, and the world
 * unlock at level 8.
 */
package dormerix;

import static dormerix.Run.grid;
import static dormerix.Run.jewels;
import static dormerix.Run.level;
import static dormerix.Run.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.board.Board;
import dormerix.board.GameController;
import dormerix.board.SaveData;
import dormerix.board.Score;
import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.screens.GameOverScreen;
import dormerix.screens.GameOverScreen2;
import dormerix.screens.LevelScoreScreen;
import dormerix.screens.LevelSelectScreen;
import dormerix.screens.MainMenu;
import dormerix.ui.Screen;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

public class PlayTest {
   /**
    * A checkerboard of levels 0 and 1: no two neighbouring cells match, so a full board built from
    * it has no merge left.
    */
   private static final String[] NO_MERGE = {"0 1 0 1", "1 0 1 0", "0 1 0 1", "1 0 1 0"};


   @Test
   public void worldSelectOpensWorld0AndKeepsTheOthersLocked() throws Exception {
      Run.start();
      press(Game.softLeftKey);
      assertTrue(Screen.current() instanceof LevelSelectScreen);
      // World 1 is locked on a fresh save, so moving to its row and pressing the left soft key
      // leaves the world select up.
      press(KeyEvent.DOWN);
      press(Game.softLeftKey);
      assertTrue("world 1 is locked", Screen.current() instanceof LevelSelectScreen);
      press(KeyEvent.UP);
      // FIRE on world 0 opens play, as the second left soft key does in Run.playWorld0.
      press(KeyEvent.FIRE);
      assertTrue(Screen.current() instanceof LevelScoreScreen);
      assertEquals(0, GameController.level);
   }

   @Test
   public void firstGameStepsThroughTheTutorialPagesThenTwoJewelsAppear() throws Exception {
      Run.start();
      Run.playWorld0();
      // A fresh save starts the tutorial at oria 1; each left soft key press steps it by two, to
      // 3, 5 and 7, with the board still empty.
      Run.waitFor("page ID_TUTORIAL_4", () -> SaveData.oria == 1);
      assertNotNull("the left soft key steps the tutorial", Screen.current().getItem(Screen.leftKey));
      for(int page = 3; page <= 7; page += 2) {
         press(Game.softLeftKey);
         final int shown = page;
         Run.waitFor("the next page", () -> SaveData.oria == shown);
      }

      assertEquals(0, jewels());
      // The fourth press ends the tutorial at oria 8 and places the first two jewels.
      press(Game.softLeftKey);
      Run.waitFor("two jewels", () -> jewels() == 2);
      assertEquals(8, SaveData.oria);
   }

   @Test
   public void keysAndDragSlideAndMergeJewelsAndScore() throws Exception {
      // Run.grid reads rows, so cells (0, 0) and (3, 0) hold level 0 and (0, 3) level 2, three
      // jewels in all.
      Run.start("oria=8", grid("0 - - 0", "- - - -", "- - - -", "2 - - -"));
      Run.playWorld0();
      Run.waitFor("the saved board", () -> jewels() == 3);
      // A 2 by 1 pixel drag is a tap, not a swipe, so after 300 ms and a frame the level-0 jewel
      // in column 3 has not moved.
      Run.drag(100, 150, 102, 151);
      Thread.sleep(300L);
      Run.frame();
      assertEquals("a tap is no swipe", 0, level(3, 0));
      // '4' slides the row toward column 0: the two level-0 jewels merge into a level 1 there,
      // scoring 4, and a new jewel keeps the count at 3.
      press('4');
      Run.waitFor("the merge and a new jewel", () -> level(0, 0) == 1 && jewels() == 3);
      assertEquals(4, Score.score);
      assertEquals(4, SaveData.score0);
      assertEquals("the HUD's best", 4, SaveData.bestScore0);
      // A 160-pixel drag to the right moves the level-1 jewel out of (0, 0), unlike the tap above.
      Run.drag(40, 150, 200, 150);
      Run.waitFor("a drag to the right moves it", () -> level(0, 0) != 1);
   }

   @Test
   public void jewelMergesOnceInAMove() throws Exception {
      // Four level-0 jewels make two pairs: each jewel merges at most once per move, giving level
      // 1s in columns 0 and 1 rather than one level 2, and 2 × 4 = 8 points.
      Run.start("oria=8", grid("0 0 0 0", "- - - -", "- - - -", "- - - -"));
      Run.playWorld0();
      Run.waitFor("the saved board", () -> jewels() == 4);
      press('4');
      Run.waitFor("two pairs merged", () -> level(0, 0) == 1 && level(1, 0) == 1 && jewels() == 3);
      assertEquals(8, Score.score);
   }

   @Test
   public void undoPutsTheBoardAndScoreBack() throws Exception {
      Run.start("oria=8", grid("0 0 - -", "- - - -", "- - - -", "2 - - -"));
      Run.playWorld0();
      Run.waitFor("the saved board", () -> jewels() == 3);
      // There is no undo key until a move has been made.
      assertNull(Screen.current().getItem(Screen.leftKey));
      press('4');
      Run.waitFor("the merge", () -> level(0, 0) == 1 && jewels() == 3);
      assertNotNull("the undo key", Screen.current().getItem(Screen.leftKey));
      // Undo brings back both level-0 jewels, drops the jewel added after the merge so the count
      // is 3 again, resets the score to 0 and removes the key.
      press(Game.softLeftKey);
      Run.frame();
      assertEquals(0, level(0, 0));
      assertEquals(0, level(1, 0));
      assertEquals(3, jewels());
      assertEquals(0, Score.score);
      assertEquals(0, SaveData.score0);
      assertNull(Screen.current().getItem(Screen.leftKey));
   }

   @Test
   public void fullBoardWithAMergeLeftPlaysOn() throws Exception {
      // The board is full, but cells (3, 2) and (3, 3) both hold level 2, so a merge is still
      // possible; after '4' and 2.5 s the game must not be over.
      Run.start("oria=8", grid("0 1 0 1", "1 0 1 0", "0 1 0 2", "1 0 1 2"));
      Run.playWorld0();
      Run.waitFor("the saved board", () -> jewels() == 16);
      press('4');
      Thread.sleep(2500L);
      Run.frame();
      assertTrue(Screen.current() instanceof LevelScoreScreen);
   }

   @Test
   public void gameOverShowsThenLeftGoesToTheMenuAndRightStartsAnew() throws Exception {
      Run.start("oria=8", grid(NO_MERGE), "score0=30");
      Run.playWorld0();
      Run.waitFor("the saved board", () -> jewels() == 16);
      // Holding GameController's class monitor keeps the read of roundScore, the 60-unit advance
      // and the check from interleaving with any other code that locks it; the total must grow by
      // exactly 60.
      synchronized(GameController.class) {
         int time = Score.roundScore;
         GameController.advance(60);
         assertEquals("a long frame counts whole", time + 60, Score.roundScore);
      }

      // On the no-merge board '4' ends the game, and the saved board is cleared at once.
      press('4');
      Run.waitFor("the game-over screen", () -> Screen.current() instanceof GameOverScreen);
      assertNull(SaveData.grid0);
      // The right soft key starts a new game: two jewels and a score of 0, down from the saved 30.
      press(Game.softRightKey);
      assertTrue(Screen.current() instanceof LevelScoreScreen);
      Run.waitFor("a new board", () -> jewels() == 2);
      assertEquals(0, Score.score);

      Run.start("oria=8", grid(NO_MERGE));
      Run.playWorld0();
      Run.waitFor("the saved board", () -> jewels() == 16);
      // '6' ends the same board too; the left soft key goes to the main menu, and reloading the
      // save finds no board but the tutorial still done.
      press('6');
      Run.waitFor("the game-over screen", () -> Screen.current() instanceof GameOverScreen);
      press(Game.softLeftKey);
      assertTrue(Screen.current() instanceof MainMenu);
      Game.loadSession();
      assertNull("the saved board is gone", SaveData.grid0);
      assertEquals(8, SaveData.oria);
   }

   @Test
   public void levelTenWinsCountsWinsAndTwoAndFiveInARowUnlockAchievements22And23ThenRightPlaysAnew() throws Exception {
      // Two level-9 jewels merge into 10, which wins: the win and puzzle counts become 1, with no
      // achievement yet.
      Run.start("oria=8", grid("9 9 - -", "- - - -", "- - - -", "2 - - -"));
      Run.playWorld0();
      Run.waitFor("the saved board", () -> jewels() == 3);
      press('4');
      Run.waitFor("the win screen", () -> Screen.current() instanceof GameOverScreen2);
      assertEquals(1, SaveData.countW0);
      assertEquals(1, SaveData.countPuzzle0);
      assertEquals(0, SaveData.achievements);
      for(int win = 2; win <= 5; ++win) {
         press(Game.softLeftKey);
         // Before each next win the save's grid0 line is swapped for a board with level 9s in
         // columns 2 and 3 of row 2, and loadSession reads it back, so '6' merges them into the
         // next win.
         List<String> lines = Files.readAllLines(Run.save.toPath()).stream()
               .map(line -> line.startsWith("grid0=") ? grid("- - - -", "- - - -", "- - 9 9", "2 - - -") : line)
               .collect(Collectors.toList());
         Files.write(Run.save.toPath(), lines);
         Game.loadSession();
         Run.playWorld0();
         Run.waitFor("the board", () -> jewels() == 3);
         press('6');
         Run.waitFor("the next win", () -> Screen.current() instanceof GameOverScreen2);
         assertEquals(win, SaveData.countW0);
         // Worked: wins 2 to 4 leave bit 22 (4194304) set; the fifth adds bit 23, giving 1 << 22 |
         // 1 << 23.
         assertEquals(win < 5 ? 1 << 22 : 1 << 22 | 1 << 23, SaveData.achievements);
      }

      // The right soft key on the win screen starts a fresh board; Board.bPREVgridSaved turning
      // true after '4' shows that the new board takes keys.
      press(Game.softRightKey);
      assertTrue(Screen.current() instanceof LevelScoreScreen);
      Run.waitFor("a new board", () -> jewels() == 2);
      press('4');
      Run.waitFor("the new board takes keys", () -> Board.bPREVgridSaved);
   }

   @Test
   public void levelEightUnlocksTheNextWorld() throws Exception {
      Run.start("oria=8", grid("7 7 - -", "- - - -", "- - - -", "2 - - -"));
      Run.playWorld0();
      Run.waitFor("the saved board", () -> jewels() == 3);
      // The two 7s merge into level 8, which sets unlockedWorld to 1.
      press('4');
      Run.waitFor("world 1 unlocked", () -> SaveData.unlockedWorld == 1);
      press(Game.softRightKey);
      // The right soft key pauses; three downs and FIRE pick the quit row, and the left soft key
      // confirms it, as in MenusTest.
      for(int row = 0; row < 3; ++row) {
         press(KeyEvent.DOWN);
      }

      press(KeyEvent.FIRE);
      press(Game.softLeftKey);
      assertTrue("quit to the menu", Screen.current() instanceof MainMenu);
      // World 1, on the second row, now opens play at level 1.
      press(Game.softLeftKey);
      press(KeyEvent.DOWN);
      press(KeyEvent.FIRE);
      assertTrue(Screen.current() instanceof LevelScoreScreen);
      assertEquals(1, GameController.level);
   }
}
