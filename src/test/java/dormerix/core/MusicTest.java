/*
 * Drives the game with key presses through Run and checks which MIDI file Game.music holds, and
 * whether its sequencer runs, across starting with or without a saved grid, pausing, resuming and
 * turning sound off.
 */
package dormerix.core;

import static dormerix.Run.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.Run;
import dormerix.system.Application;
import dormerix.system.OptionsScreen;
import org.junit.Test;

// Where this machine has no sound device the sequencer runs silent: what it was given is checked.
public class MusicTest {
   /**
    * Checks the running state as well as the file, since a silent sequencer still reports it.
    */
   private static void assertPlaying(String file) {
      assertEquals(file, Game.music.file);
      assertTrue(Game.music.sequencer.isRunning());
   }

   @Test
   public void menuMusicByTheSaveThePauseMenusAndNoneWithSoundOff() throws Exception {
      Run.start("oria=8");
      assertTrue(Application.instance.midiSupported);
      assertPlaying("/galaxy_3.mid");
      // Starting again with a saved grid switches the tune from /galaxy_3.mid to /mainmenu.mid.
      Run.start("oria=8", Run.grid("0 1 - -", "- - - -", "- - - -", "2 - - -"));
      assertPlaying("/mainmenu.mid");
      Run.playWorld0();
      press(Game.softRightKey);
      assertPlaying("/galaxy_3.mid");
      // FIRE on the pause menu resumes play, which clears the file.
      press(KeyEvent.FIRE);
      assertNull("resume stops it", Game.music.file);
      // Pausing again, two DOWN presses and two FIRE presses leave sound off.
      press(Game.softRightKey);
      press(KeyEvent.DOWN);
      press(KeyEvent.DOWN);
      press(KeyEvent.FIRE);
      press(KeyEvent.FIRE);
      assertNull("sound off stops it", Game.music.file);
      // Resuming and pausing once more must not restart music while sound stays off.
      press(Game.softRightKey);
      press(KeyEvent.FIRE);
      press(Game.softRightKey);
      assertNull("and keeps it off", Game.music.file);
      // Resets the static flag so later tests start with sound on.
      OptionsScreen.soundOn = true;
   }
}
