/*
 * main builds the canvas with the splash screen current and runs its loop on the calling thread.
 * init loads the menu sprites, sets up GameController and records whether a MIDI sequencer can be
 * opened.
 */
package dormerix.system;

import dormerix.board.GameController;
import dormerix.screens.SplashScreen;
import dormerix.ui.Screen;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;

public final class Application {
   public static AppCanvas instance = null;


   public static void main(String[] args) {
      // open loops until interrupted, so main returns only when that loop ends.
      start().open();
   }

   // The program's start: the canvas, with the splash shown.
   public static AppCanvas start() {
      instance = new AppCanvas();
      Screen.setCurrent(new SplashScreen());
      return instance;
   }

   // Runs after the splash's loading.
   public static void init() {
      Images.load();
      GameController.init();
      try {
         // The sequencer is opened and closed only as a test; Music.play later reads
         // midiSupported.
         Sequencer sequencer = MidiSystem.getSequencer(false);
         sequencer.open();
         sequencer.close();
         instance.midiSupported = true;
      } catch(MidiUnavailableException e) {
         instance.midiSupported = false;
      }
   }
}
