/*
 * Plays one looping MIDI resource at a time through the Java Sound sequencer, wired to the default
 * receiver. play always stops what is playing first, then does nothing more when MIDI is
 * unsupported or sound is off. stop closes both the sequencer and the receiver and clears the
 * fields, so the next play builds them afresh. pause only halts the sequencer and keeps it open.
 */
package dormerix.core;

import dormerix.system.Application;
import dormerix.system.OptionsScreen;
import java.io.IOException;
import java.io.InputStream;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequencer;

public final class Music {
   Sequencer sequencer = null;
   private Receiver synthesizer = null;
   // the MIDI resource the sequencer was given, null while stopped
   String file = null;


   // Loops that MIDI resource, with sound on where MIDI is supported.
   public final void play(String path) {
      this.stop();
      if(!Application.instance.midiSupported || !OptionsScreen.soundOn) {
         return;
      }

      try(InputStream in = Music.class.getResourceAsStream(path)) {
         // The false argument leaves the sequencer unconnected, so the receiver is wired by hand
         // below.
         this.sequencer = MidiSystem.getSequencer(false);
         this.sequencer.open();
         try {
            this.synthesizer = MidiSystem.getReceiver();
            this.sequencer.getTransmitter().setReceiver(this.synthesizer);
         } catch(MidiUnavailableException e) {
            System.out.println("No MIDI synthesizer: " + path + " plays silent");
         }

         this.sequencer.setSequence(in);
         this.sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
         this.sequencer.start();
         this.file = path;
      } catch(MidiUnavailableException | InvalidMidiDataException | IOException e) {
         throw new IllegalStateException(path, e);
      }
   }

   public final void pause() {
      // The sequencer stays open and file stays set, so only stop releases them.
      if(this.sequencer != null) {
         this.sequencer.stop();
      }
   }

   public final void stop() {
      if(this.sequencer != null) {
         this.sequencer.close();
         this.sequencer = null;
         this.file = null;
      }

      if(this.synthesizer != null) {
         this.synthesizer.close();
         this.synthesizer = null;
      }
   }
}
