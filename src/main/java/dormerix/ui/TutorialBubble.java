package dormerix.ui;

import dormerix.common.TextWrapper;
import dormerix.core.Game;
import dormerix.core.Text;
import java.util.Vector;

// A text box at x, y, w, h; as a screen it draws itself over what its paint drew.
public class TutorialBubble extends Screen {
   public Screen m_pParent = null;
   private final int x;
   private final int y;
   private final int w;
   private final int h;
   /**
    * 20 & 3 is 0, so neither centring bit is set and lines start at the top left.
    */
   private int mode = 20;
   private Vector lines = new Vector();


   public TutorialBubble(int x, int y, int w, int h, boolean flag) {
      this.x = x;
      this.y = y;
      this.w = w;
      this.h = h;
   }

   public TutorialBubble(int x, int y, int w, int h, boolean flag, int value, boolean secondFlag, Screen parent) {
      this(x, y, w, h, flag);
      this.m_pParent = parent;
   }

   public final void setText(String text) {
      // Each call replaces the lines, wrapped to the box width w.
      this.lines = TextWrapper.wrap(text, Game.text.getStringWidth(" "), this.w);
   }

   // How the lines align in the box, as an anchor: 3 centres them.
   public final void setMode(int anchor) {
      this.mode = anchor;
   }

   public final void draw() {
      int lineHeight = Game.text.lineHeight();
      boolean centred = (this.mode & 1) != 0;
      int lineX = centred ? this.x + this.w / 2 : this.x;
      // Vertical centring: with h 60 and 3 lines of 14, the first line is 9 below y. More lines
      // than fit start above y.
      int lineY = (this.mode & 2) != 0 ? this.y + (this.h - this.lines.size() * lineHeight) / 2 : this.y;
      for(int i = 0; i < this.lines.size(); ++i) {
         Text.draw((String)this.lines.elementAt(i), lineX, lineY + i * lineHeight, centred ? 17 : 20, 0);
      }
   }

   public void drawOverlay() {
      this.draw();
   }

   // The "no" of a question: the bubble closes.
   public boolean onSoftRight() {
      // Shown as a dialog, the bubble is dropped on the next closeScreens.
      this.mustClose = true;
      return true;
   }
}
