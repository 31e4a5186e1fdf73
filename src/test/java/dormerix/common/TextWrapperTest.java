/*
 * Tests word wrapping against pixel widths from Game.text, and the formatter that turns
 * milliseconds into minutes and seconds.
 */
package dormerix.common;

import static org.junit.Assert.assertEquals;

import dormerix.core.Game;
import dormerix.core.Text;
import java.util.Arrays;
import org.junit.Test;

public class TextWrapperTest {
   @Test
   public void linesBreakAtSpacesAndNewLinesAndALongWordStandsAlone() {
      int space = Game.text.getStringWidth(" ");
      // The limit is exactly the width of "merge two", so adding "jewels" overflows, while the
      // longer hyphenated word gets a line to itself.
      int width = Game.text.getStringWidth("merge two");
      assertEquals(Arrays.asList("merge two", "jewels", "unbelievably-long", "win"),
            TextWrapper.wrap("merge two jewels unbelievably-long\nwin", space, width));
   }

   @Test
   public void timeShowsMinutesAndSeconds() {
      // 5999 gives 0:05, so partial seconds are dropped, not rounded.
      assertEquals("0:05", Text.formatTime(5999));
      assertEquals("2:00", Text.formatTime(120000));
   }
}
