package dormerix.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

// The texts of the strings resource, by id.
public final class Strings {
   private final Properties texts = new Properties();


   Strings(String path) {
      try(InputStream in = Strings.class.getResourceAsStream(path)) {
         // The properties are read as UTF-8, so non-ASCII texts need no escapes.
         this.texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
      } catch(IOException e) {
         throw new IllegalStateException(path, e);
      }
   }

   // The game has one bundle (OptionsScreen.bundle); an id it lacks is shown as the id.
   public final String get(int bundle, String id) {
      // bundle is not used; every id is looked up in the one file.
      return this.texts.getProperty(id, id);
   }
}
