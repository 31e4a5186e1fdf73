package dormerix.ui;

import dormerix.board.GameController;
import dormerix.board.Renderer;
import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.gfx.Graphics;
import dormerix.gfx.Sprite;
import dormerix.screens.LevelScoreScreen;

public class Screen {
   public static final int leftKey = 0;
   public static final int rightKey = 1;
   /**
    * The dialog and the current screen are static, so only one of each exists at a time.
    */
   private static Screen current = null;
   private static Screen dialog = null;
   // the soft key a pointer press went to, till the release
   private static int pointerKey = 0;
   // set to have the loop close the screen: a dialog just closes, the current screen goes to its next
   public boolean mustClose = false;
   /**
    * When false, pointer presses and drags set the swipe bounds in GameController instead.
    */
   public boolean handlesInput = true;
   public int width;
   private Screen next = null;
   private MenuItem[] softKeys = new MenuItem[2];


   public Screen() {
      this.initUi();
   }

   public static Screen current() {
      return current;
   }

   // Shows the screen at once; null leaves the shown one, which then closes to its next.
   public static void setCurrent(Screen screen) {
      if(screen != null) {
         current = screen;
         shown(screen);
      }
   }

   // The dialog is drawn over the current screen and takes the input; null closes it.
   public static void showDialog(Screen screen) {
      // Any earlier dialog is replaced without its own close.
      dialog = screen;
      if(screen != null) {
         shown(screen);
      }
   }

   private static void shown(Screen screen) {
      // Clearing the flag lets a screen that closed once be shown again without closing on the
      // next pass.
      screen.mustClose = false;
      // A key held when the screen was left would otherwise still draw held.
      screen.resetInput();
      if(screen instanceof Menu) {
         ((Menu)screen).updateSelection();
      }
   }

   // The screen that takes the input and the updates.
   public static Screen target() {
      return dialog != null ? dialog : current;
   }

   /**
    * A current screen must be set before this runs. The dialog is checked first, then the current
    * screen. A marked current screen with no next and neither state stays shown and is checked
    * again on the next call.
    */
   public static void closeScreens() {
      if(dialog != null && dialog.mustClose) {
         dialog = null;
      }

      if(current.mustClose) {
         if(current.next != null) {
            // The next screen's mustClose is cleared by shown, so it does not close straight away.
            setCurrent(current.next);
         } else if(Game.nextState == 3) {
            Game.showMainMenu();
         } else if(Game.nextState == 4) {
            setCurrent(new LevelScoreScreen());
         }
      }
   }

   public final Screen getDialog() {
      return dialog;
   }

   public final void setNext(Screen screen) {
      this.next = screen;
   }

   // Lays the screen over the whole display, with no soft keys.
   public final void initUi() {
      this.width = Game.screenWidth;
      // Any soft keys set before are dropped.
      this.softKeys = new MenuItem[2];
   }

   public void setSoftKeys(Sprite left, Sprite leftSelected, Sprite right, Sprite rightSelected) {
      // A null sprite leaves no key on that side. Each call makes new items, so held and visible
      // start over.
      this.softKeys[leftKey] = left == null ? null : new MenuItem(left, leftSelected);
      this.softKeys[rightKey] = right == null ? null : new MenuItem(right, rightSelected);
   }

   /**
    * Only leftKey or rightKey; any other index is outside the array.
    */
   public final MenuItem getItem(int key) {
      return this.softKeys[key];
   }

   // The screen, its overlay and its soft keys at the bottom corners.
   public final void render() {
      Game.text.reset();
      this.paint();
      this.drawOverlay();
      // Soft keys are drawn last so they sit over the screen and its overlay.
      this.drawSoftKey(this.softKeys[leftKey], 0, 36);
      this.drawSoftKey(this.softKeys[rightKey], Game.screenWidth, 40);
   }

   private void drawSoftKey(MenuItem item, int x, int anchor) {
      if(item != null && item.visible) {
         Graphics.drawSprite(item.held ? item.selected : item.sprite, x, Game.screenHeight, anchor);
      }
   }

   public void paint() {
   }

   public void drawOverlay() {
   }

   // Screens that run over time take the seconds elapsed here.
   public void update(float seconds) {
   }

   public boolean onKeyEvent(KeyEvent event) {
      int code = event.keyCode;
      // Null for any key that is not a soft key, and for a soft key this screen has no item for.
      MenuItem item = code == Game.softLeftKey ? this.softKeys[leftKey] : code == Game.softRightKey ? this.softKeys[rightKey] : null;
      if(item != null) {
         // A hidden key consumes nothing and runs no handler. An absent one still reaches
         // onSoftLeft or onSoftRight below.
         if(!item.visible) {
            return false;
         }

         item.held = event.held;
      }

      // Releases act only for soft keys; any other key's release returns false.
      if(!event.held) {
         return code == Game.softLeftKey ? this.onSoftLeft() : code == Game.softRightKey && this.onSoftRight();
      } else if(code == Game.softLeftKey) {
         return this.onSoftLeftDown();
      } else if(code == Game.softRightKey) {
         return this.onSoftRightDown();
      } else if(code >= 48 && code <= 57 || code == 42 || code == 35) {
         return this.onDigitKey(code);
      } else {
         return code == KeyEvent.FIRE && this.onSelect();
      }
   }

   public boolean onSoftLeftDown() {
      return false;
   }

   public boolean onSoftRightDown() {
      return false;
   }

   public boolean onSoftLeft() {
      return false;
   }

   public boolean onSoftRight() {
      return false;
   }

   public boolean onDigitKey(int keyCode) {
      return false;
   }

   public boolean onSelect() {
      return false;
   }

   public boolean onKeyAction(int action, boolean released) {
      return false;
   }

   public final void resetInput() {
      for(int i = 0; i < this.softKeys.length; ++i) {
         if(this.softKeys[i] != null) {
            this.softKeys[i].held = false;
         }
      }
   }

   // A tap on a soft key acts as that key; on the game screen a press starts the swipe, in board units.
   public boolean pointerPressed(int x, int y) {
      // Hit test on the sprite's size: the left key covers x from 0 to its width, the right key
      // the last width pixels. With a 240-wide screen and a 40-wide sprite, that is x 200 to 239.
      for(int key = leftKey; key <= rightKey; ++key) {
         MenuItem item = this.softKeys[key];
         if(item != null && item.visible && y >= Game.screenHeight - item.sprite.getHeight()
               && (key == leftKey ? x < item.sprite.getWidth() : x >= Game.screenWidth - item.sprite.getWidth())) {
            // The code is kept so the release goes to the same key even if the pointer has moved.
            pointerKey = key == leftKey ? Game.softLeftKey : Game.softRightKey;
            return this.onKeyEvent(new KeyEvent(pointerKey, true));
         }
      }

      if(!this.handlesInput) {
         // Min and max both start at the press point, so a press with no drag is a swipe of length
         // zero. Integer division: with offset 20 and scale 50, x 145 gives cell 2.
         GameController.minX = GameController.maxX = (x - Renderer.offsetX) / GameController.scale;
         GameController.minY = GameController.maxY = (y - Renderer.offsetY) / GameController.scale;
      }

      return false;
   }

   public final void pointerDragged(int x, int y) {
      if(!this.handlesInput) {
         // Only the max end moves; the min stays at the press point.
         GameController.maxX = (x - Renderer.offsetX) / GameController.scale;
         GameController.maxY = (y - Renderer.offsetY) / GameController.scale;
      }
   }

   public final void pointerReleased() {
      if(pointerKey != 0) {
         int key = pointerKey;
         // Cleared before dispatch, so a second release sends nothing.
         pointerKey = 0;
         this.onKeyEvent(new KeyEvent(key, false));
      }
   }
}
