package dormerix.core;

public final class KeyEvent {
   // Codes of the keys that are not digits, * or #.
   public static final int UP = -1;
   public static final int DOWN = -2;
   public static final int LEFT = -3;
   public static final int RIGHT = -4;
   public static final int FIRE = -5;
   public final int keyCode;
   // true on the press, false on the release
   public final boolean held;


   public KeyEvent(int keyCode, boolean held) {
      this.keyCode = keyCode;
      this.held = held;
   }
}
