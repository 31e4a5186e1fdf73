/*
 * Keeps rows as strings drawn from y 100, each two text lines tall, with a coloured bar behind the
 * selected row. Up and down move selectedIndex within the rows. Fire and taps go through
 * onKeyAction, which calls onItemSelected with the row; keys it does not handle go to Screen.
 */
package dormerix.ui;

import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.core.Text;
import dormerix.gfx.Graphics;
import java.util.Vector;

// Rows of centred text; up and down choose one, fire or a tap on it acts as action 1000 + row.
public abstract class Menu extends Screen {
   private static final int TOP = 100;
   private static final int MARK_COLOR = 0x3050A0;
   public int selectedIndex = 0;
   protected final Vector rows = new Vector();


   public final void addItem(String text) {
      this.rows.addElement(text);
   }

   public abstract void onItemSelected(int index);

   // Runs when the menu is shown: the first row is chosen.
   public void updateSelection() {
      this.selectedIndex = 0;
   }

   private int rowHeight() {
      return 2 * Game.text.lineHeight();
   }

   public void drawOverlay() {
      int rowHeight = this.rowHeight();
      for(int i = 0; i < this.rows.size(); ++i) {
         if(i == this.selectedIndex) {
            Graphics.setColor(MARK_COLOR);
            Graphics.fillRect(0, TOP + i * rowHeight, Game.screenWidth, rowHeight);
            // After the bar, the text colour is restored so the row's text is not drawn in the
            // bar's colour.
            Game.text.reset();
         }

         Text.draw((String)this.rows.elementAt(i), Game.screenWidth / 2, TOP + i * rowHeight + rowHeight / 2, 3, 0);
      }
   }

   public boolean onKeyEvent(KeyEvent event) {
      if(event.keyCode == KeyEvent.UP && event.held) {
         // Clamped at the top: up on row 0 stays on row 0.
         this.selectedIndex = Math.max(0, this.selectedIndex - 1);
         return true;
      } else if(event.keyCode == KeyEvent.DOWN && event.held) {
         // Clamped at the bottom: down on the last row stays there. With no rows, size - 1 is -1,
         // so down gives -1.
         this.selectedIndex = Math.min(this.rows.size() - 1, this.selectedIndex + 1);
         return true;
      } else if(event.keyCode == KeyEvent.FIRE) {
         // Fire's press comes in as released false and acts; its release comes in as released true
         // and returns false.
         return this.onKeyAction(1000 + this.selectedIndex, !event.held);
      } else {
         return super.onKeyEvent(event);
      }
   }

   public boolean onKeyAction(int action, boolean released) {
      // Only a press with an action of 1000 or more acts; releases and lower actions return false,
      // as not handled.
      if(!released && action >= 1000) {
         this.onItemSelected(action - 1000);
         return true;
      } else {
         return false;
      }
   }

   public boolean pointerPressed(int x, int y) {
      // For example, with rows 30 high, y 170 gives (170 - 100) / 30 = 2. Integer division rounds
      // toward zero, so y from 71 to 99 would give row 0, hence the y < TOP test.
      int row = (y - TOP) / this.rowHeight();
      if(y < TOP || row >= this.rows.size()) {
         return super.pointerPressed(x, y);
      }

      this.selectedIndex = row;
      // A tap acts as a full key press followed by its release.
      this.onKeyAction(1000 + row, false);
      this.onKeyAction(1000 + row, true);
      return true;
   }
}
