package dormerix.system;

// The box of a dialog.
public final class Layout {
   /**
    * With a 240 screen a dialog is 208 wide at x 16, and runs from y 80 to 240.
    */
   public static final int margin = 16;
   public static final int top = 80;
   public static final int height = 160;
}
