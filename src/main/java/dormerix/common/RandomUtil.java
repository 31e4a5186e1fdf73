/*
 * One shared Random gives a bounded int; n must be positive.
 */
package dormerix.common;

import java.util.Random;

public final class RandomUtil {
   private static final Random random = new Random();


   // 0 to n - 1
   public static int nextInt(int n) {
      return random.nextInt(n);
   }
}
