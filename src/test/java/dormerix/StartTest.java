/*
 * Starts the program in an empty home folder and steps it in one-second frames: the splash stays
 * up for four of them and draws white pixels in its sixth text line, then gives way at the fifth
 * to the main menu with row 0 selected.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.core.Game;
import dormerix.gfx.Graphics;
import dormerix.screens.MainMenu;
import dormerix.screens.SplashScreen;
import dormerix.system.AppCanvas;
import dormerix.system.Application;
import dormerix.ui.Screen;
import java.nio.file.Files;
import org.junit.Test;

public class StartTest {
   @Test
   public void splashShowsTheTrialNoticeThenTheMainMenu() throws Exception {
      // Run is not used here, so no save file is written and the program starts with none.
      System.setProperty("user.home", Files.createTempDirectory("dormerix").toString());
      AppCanvas canvas = Application.start();
      canvas.frame(1.0F);
      canvas.frame(1.0F);
      assertTrue(Screen.current() instanceof SplashScreen);
      int lineHeight = Game.text.lineHeight();
      int lit = 0;
      for(int y = 5 * lineHeight; y < 6 * lineHeight; ++y) {
         for(int x = 0; x < Game.screenWidth; ++x) {
            lit += Graphics.buffer.getRGB(x, y) == 0xFFFFFFFF ? 1 : 0;
         }
      }

      assertTrue("the free-trial notice is drawn", lit > 0);
      canvas.frame(1.0F);
      canvas.frame(1.0F);
      assertTrue("the splash lasts about 4 s", Screen.current() instanceof SplashScreen);
      canvas.frame(1.0F);
      // The cast fails the test with a ClassCastException if the splash is still up.
      MainMenu menu = (MainMenu)Screen.current();
      assertEquals(0, menu.selectedIndex);
   }
}
