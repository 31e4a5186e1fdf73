package dormerix.gfx;

import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public final class ImageLoader {
   // The PNG at that classpath resource, or null where there is none.
   public static Sprite load(String path) {
      InputStream in = ImageLoader.class.getResourceAsStream(path);
      // A missing resource gives null instead of an exception, so the caller must allow null.
      if(in == null) {
         return null;
      }

      try(InputStream stream = in) {
         // The stream is closed whether or not the read succeeds.
         return new Sprite(ImageIO.read(stream));
      } catch(IOException e) {
         throw new IllegalStateException(path, e);
      }
   }
}
