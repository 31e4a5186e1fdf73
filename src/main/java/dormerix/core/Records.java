/*
 * Reads the whole save file into memory when built and rewrites it whole on flush. append and
 * clear change only the in-memory lines, so nothing reaches the disk until flush. Read and write
 * failures are rethrown as IllegalStateException naming the file.
 */
package dormerix.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

// The save store: lines kept in a file under the user's home.
public final class Records {
   final File file = new File(System.getProperty("user.home"), ".dormerix.sav");
   final Vector<String> lines = new Vector<String>();


   Records() {
      try {
         // With no file yet, the save starts empty.
         if(this.file.exists()) {
            this.lines.addAll(Files.readAllLines(this.file.toPath(), StandardCharsets.UTF_8));
         }
      } catch(IOException e) {
         throw new IllegalStateException(this.file.toString(), e);
      }
   }

   public final void append(String line) {
      this.lines.addElement(line);
   }

   public final void clear() {
      this.lines.removeAllElements();
   }

   public final void flush() {
      try {
         // Files.write creates or truncates the file and writes one line per element.
         Files.write(this.file.toPath(), this.lines, StandardCharsets.UTF_8);
      } catch(IOException e) {
         throw new IllegalStateException(this.file.toString(), e);
      }
   }
}
