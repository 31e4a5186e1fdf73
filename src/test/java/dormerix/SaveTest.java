/*
 * Checks that a board, the scores, the tutorial state, the world unlocks and the achievement bits
 * written by one run are read back after Run.restart.
 */
package dormerix;

import static dormerix.Run.jewels;
import static dormerix.Run.level;
import static dormerix.Run.press;
import static org.junit.Assert.assertEquals;

import dormerix.board.SaveData;
import dormerix.board.Score;
import dormerix.core.Game;
import org.junit.Test;

public class SaveTest {
   @Test
   public void boardsScoresTutorialAndUnlocksSurviveARestart() throws Exception {
      // '4' merges 0 0 into 1 (4 points) and 1 1 into 2 (8 points), so the score is 12 with four
      // jewels counting the new one; achievements=4194304 is bit 22.
      Run.start("oria=8", Run.grid("0 0 1 1", "- - - -", "- - - -", "2 - - -"), "unlockedWorld=2", "achievements=4194304");
      Run.playWorld0();
      Run.waitFor("the saved board", () -> jewels() == 5);
      press('4');
      Run.waitFor("the merges", () -> level(1, 0) == 2 && jewels() == 4);
      Run.frame();
      int[][] levels = new int[4][4];
      for(int i = 0; i < 16; ++i) {
         levels[i % 4][i / 4] = level(i % 4, i / 4);
      }

      Game.commitScore();
      // Clearing grid0 and oria in memory makes the assertions after the restart prove that the
      // values come from the file.
      SaveData.grid0 = null;
      SaveData.oria = 0;
      Run.restart();
      assertEquals(12, SaveData.score0);
      assertEquals(12, SaveData.bestScore0);
      assertEquals(2, SaveData.unlockedWorld);
      assertEquals(1 << 22, SaveData.achievements);
      Run.playWorld0();
      Run.frame();
      assertEquals("no tutorial", 8, SaveData.oria);
      assertEquals(12, Score.score);
      for(int i = 0; i < 16; ++i) {
         assertEquals(levels[i % 4][i / 4], level(i % 4, i / 4));
      }
   }
}
