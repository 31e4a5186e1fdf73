package dormerix;

import static org.junit.Assert.assertTrue;

import dormerix.board.Board;
import dormerix.board.GameController;
import dormerix.core.Game;
import dormerix.screens.MainMenu;
import dormerix.system.AppCanvas;
import dormerix.system.Application;
import dormerix.ui.Screen;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

// Drives the program as its window would, with no window: keys, the pointer and frames of the loop.
public final class Run {
   public static AppCanvas canvas;
   public static File save;


   // Starts the program with these save lines in a new home folder, and steps it to the main menu.
   public static void start(String... saveLines) throws Exception {
      File home = Files.createTempDirectory("dormerix").toFile();
      // Each start gets a new temporary home, so no save is shared between tests.
      System.setProperty("user.home", home.getPath());
      save = new File(home, ".dormerix.sav");
      if(saveLines.length > 0) {
         // With no lines given, there is no save file at all.
         Files.write(save.toPath(), Arrays.asList(saveLines));
      }

      restart();
   }

   // Starts the program again on the same save, and steps it to the main menu.
   public static void restart() {
      // the program starts anew in this JVM: the last test's game stops
      GameController.running = false;
      // Screen state is static, so a dialog left open by the last test is cleared.
      Screen.showDialog(null);
      canvas = Application.start();
      // At most 12 frames of 0.5 s, 6 s in all, which is longer than the splash; stops at the main
      // menu.
      for(int i = 0; i < 12 && !(Screen.current() instanceof MainMenu); ++i) {
         canvas.frame(0.5F);
      }
   }

   public static void frame() {
      canvas.frame(0.03F);
   }

   public static void press(int code) {
      // Press and release both come before the one frame.
      canvas.key(code, true);
      canvas.key(code, false);
      frame();
   }

   public static void type(String keys) {
      for(char c : keys.toCharArray()) {
         // Characters act as key codes, so '4' is the '4' key.
         press(c);
      }
   }

   // A tap, or a drag from x0, y0 to x1, y1, as the window hands the mouse on.
   public static void drag(int x0, int y0, int x1, int y1) {
      mouse(MouseEvent.MOUSE_PRESSED, x0, y0);
      // One drag event goes straight to the end point.
      mouse(MouseEvent.MOUSE_DRAGGED, x1, y1);
      mouse(MouseEvent.MOUSE_RELEASED, x1, y1);
      frame();
   }

   private static void mouse(int id, int x, int y) {
      canvas.dispatchEvent(new MouseEvent(canvas, id, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
   }

   // The save line of world 0's board, given row by row: a jewel's level, or - where the cell is empty.
   public static String grid(String... rows) {
      // Written column by column, with a trailing comma. For example, rows "0 1 - -" to "2 - - -"
      // start as "grid0=0,-,-,2,1,". Each row needs 4 entries separated by spaces.
      StringBuffer line = new StringBuffer("grid0=");
      for(int column = 0; column < 4; ++column) {
         for(int row = 0; row < 4; ++row) {
            line.append(rows[row].split(" ")[column]).append(',');
         }
      }

      return line.toString();
   }

   // The level of the jewel in that cell of the board in play, -1 where it is empty.
   public static int level(int column, int row) {
      // The board is indexed by column first.
      return Board.grid[column][row] == null ? -1 : Board.grid[column][row].level;
   }

   public static int jewels() {
      int count = 0;
      for(int column = 0; column < 4; ++column) {
         for(int row = 0; row < 4; ++row) {
            count += Board.grid[column][row] == null ? 0 : 1;
         }
      }

      return count;
   }

   // Runs frames while the board's loop runs, till the condition holds (5 s at most).
   public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
      long end = System.currentTimeMillis() + 5000L;
      // Wall-clock time: a frame every 20 ms or so. The final assertion fails if the time runs
      // out.
      while(!condition.getAsBoolean() && System.currentTimeMillis() < end) {
         frame();
         Thread.sleep(20L);
      }

      assertTrue(what, condition.getAsBoolean());
   }

   // Play on the world select's first row: world 0.
   public static void playWorld0() {
      // The first left key opens the world select; the second plays its selected row.
      press(Game.softLeftKey);
      press(Game.softLeftKey);
   }
}
