/*
 * In-game HUD screen. paint draws the HUD icon and the board legend, and drawOverlay draws the
 * best and current scores for the level, saving a new best into SaveData for worlds 0 to 3. Soft
 * keys open the pause menu or, depending on SaveData.oria, set active or undo the last move. Held
 * keys 2, 8, 4 and 6 set board swipe directions. All key handling is gated by the static
 * inputEnabled flag, which the constructor sets and disableInput clears.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.core.Text;
import dormerix.ui.MenuItem;
import dormerix.ui.Screen;
import dormerix.board.Board;
import dormerix.board.GameController;
import dormerix.board.SaveData;
import dormerix.board.Score;
import dormerix.gfx.Graphics;
import dormerix.gfx.ImageLoader;
import dormerix.gfx.Sprite;
import dormerix.system.Images;
import dormerix.system.OptionsScreen;

public final class LevelScoreScreen extends Screen {
   /**
    * Set by onSoftLeft while oria is below 8; nothing here clears it.
    */
   public static boolean active = false;
   /**
    * Shared by all instances; when false, every key event returns false.
    */
   private static boolean inputEnabled;
   private Sprite hudIcon = null;
   private boolean visible = false;


   public LevelScoreScreen() {
      this.handlesInput = false;
      this.hudIcon = ImageLoader.load("/menu/hud_time_ico_one.png");
      // Any soft keys set here are replaced right away by setVisible(true), which leaves only the
      // blank right keys.
      if(SaveData.oria < 8) {
         this.setSoftKeys(Images.softLeft, Images.softRight, Images.softBlank, Images.softBlank);
      }

      this.setVisible(true);
      inputEnabled = true;
   }

   public final void paint() {
      if(this.visible) {
         Graphics.drawSprite(this.hudIcon, Game.screenWidth / 2, 0, 17);
         // The legend is centred horizontally below the icon, raised by 23 pixels; e.g. icon 40
         // and legend 60 tall give y 40 + 30 - 23 = 47.
         Graphics.drawSprite(Board.legendImage, Game.screenWidth / 2,
               this.hudIcon.getHeight() + Board.legendImage.getHeight() / 2 - 23, 17);
      }

   }

   /**
    * The left item, when present, ends visible in both branches, while the right item follows
    * shown.
    */
   public final void setVisible(boolean shown) {
      this.visible = shown;
      if(shown) {
         this.setSoftKeys(null, null, Images.softBlank, Images.softBlank);
         if(this.getItem(Screen.leftKey) != null) {
            MenuItem item = this.getItem(Screen.leftKey);
            item.setVisible(shown);
         }
      } else {
         this.setSoftKeys(Images.softLeft, Images.softRight, Images.softBlank, Images.softBlank);
         if(this.getItem(Screen.leftKey) != null) {
            MenuItem item = this.getItem(Screen.leftKey);
            item.setVisible(!shown);
         }
      }

      this.getItem(Screen.rightKey).setVisible(shown);
   }

   /**
    * Promotes the current score to the world's best when it is higher and stores it in the
    * matching SaveData field before drawing, so drawOverlay both shows and saves a new record;
    * e.g. best 500 and score 620 stores and draws 620. Worlds outside 0 to 3 are only drawn.
    */
   private void drawLevelValue(int best, int world) {
      if(best < Score.score) {
         best = Score.score;
         switch(world) {
         case 0:
            SaveData.bestScore0 = best;
            break;
         case 1:
            SaveData.bestScore1 = best;
            break;
         case 2:
            SaveData.bestScore2 = best;
            break;
         case 3:
            SaveData.bestScore3 = best;
         }
      }

      String valueText = Game.text.convert(String.valueOf(best));
      // The value sits at the icon's left edge, inset by a sixth of the icon height, on a line a
      // sixth above the icon's bottom; e.g. width 240 and a 120x36 icon give x 120 - 60 + 6 = 66
      // and y 36 - 6 = 30.
      int x = Game.screenWidth / 2 - this.hudIcon.getWidth() / 2 + this.hudIcon.getHeight() / 6;
      int y = this.hudIcon.getHeight() - this.hudIcon.getHeight() / 6;
      Text.draw(valueText, x, y, 36, 0);
   }

   public final void drawOverlay() {
      if(this.visible) {
         // GameController.level selects which stored best to show; other values skip the best
         // value but still draw the labels and the score.
         int world = GameController.level;
         if(world == 0) {
            this.drawLevelValue(SaveData.bestScore0, 0);
         } else if(world == 1) {
            this.drawLevelValue(SaveData.bestScore1, 1);
         } else if(world == 2) {
            this.drawLevelValue(SaveData.bestScore2, 2);
         } else if(world == 3) {
            this.drawLevelValue(SaveData.bestScore3, 3);
         }

         String bestLabel = Game.strings.get(OptionsScreen.bundle, "ID_BEST");
         int leftX = Game.screenWidth / 2 - this.hudIcon.getWidth() / 2 + this.hudIcon.getHeight() / 6;
         int labelY = this.hudIcon.getHeight() / 6;
         Text.draw(bestLabel, leftX, labelY, 20, 0);
         String scoreLabel = Game.strings.get(OptionsScreen.bundle, "ID_SCORE");
         // The score label and value mirror the best ones on the right side, inset from the icon's
         // right edge.
         int rightX = Game.screenWidth / 2 + this.hudIcon.getWidth() / 2 - this.hudIcon.getHeight() / 6;
         Text.draw(scoreLabel, rightX, this.hudIcon.getHeight() / 6, 24, 0);
         String scoreText = Game.text.convert(String.valueOf(Score.score));
         int scoreX = Game.screenWidth / 2 + this.hudIcon.getWidth() / 2 - this.hudIcon.getHeight() / 6;
         int scoreY = this.hudIcon.getHeight() - this.hudIcon.getHeight() / 6;
         Text.draw(scoreText, scoreX, scoreY, 40, 0);
      }
   }

   /**
    * Unlike onSoftRight, this opens the pause menu only while the HUD is visible; the pause menu
    * gets this screen as its next screen.
    */
   public final void openPauseMenu() {
      if(this.visible) {
         Screen.setCurrent(new PauseMenu());
         Screen.current().setNext(this);
         this.mustClose = true;
      }
   }

   public final boolean onSoftRight() {
      Screen.setCurrent(new PauseMenu());
      Screen.current().setNext(this);
      this.mustClose = true;
      return true;
   }

   /**
    * Below oria 8 it only sets active, swapping in the alternate soft keys at exactly 7. From 8 on
    * it applies a score penalty, undoes the last board move and clears the left soft keys through
    * mode 202.
    */
   public final boolean onSoftLeft() {
      if(SaveData.oria < 8) {
         active = true;
         if(SaveData.oria == 7) {
            System.out.println("zmiana");
            this.setSoftKeys(Images.softLeftAlt, Images.softRightAlt, Images.softBlank, Images.softBlank);
         }

         return true;
      } else {
         Score.applyPenalty();
         Board.undoLastMove();
         this.setHudMode(202);
         return true;
      }
   }

   /**
    * Mode 202 clears the left soft keys and 203 shows the alternate pair; other modes change
    * nothing.
    */
   public final void setHudMode(int mode) {
      if(mode == 202) {
         this.setSoftKeys(null, null, Images.softBlank, Images.softBlank);
      } else if(mode == 203) {
         this.setSoftKeys(Images.softLeftAlt, Images.softRightAlt, Images.softBlank, Images.softBlank);
      }
   }

   public final boolean onSelect() {
      System.out.println("CGEngine.m_BoardMarker.onSelect();");
      return true;
   }

   public final void update(float delta) {}

   /**
    * Non-held events call resetInput, then send soft keys to onSoftLeft or onSoftRight. Held
    * events send soft keys to the down handlers and any other key to onDigitKey. When inputEnabled
    * is false, every path returns false.
    */
   public final boolean onKeyEvent(KeyEvent event) {
      if(!event.held) {
         this.resetInput();
         if(event.keyCode == Game.softLeftKey) {
            if(!inputEnabled) {
               return false;
            } else {
               return onSoftLeft();
            }
         } else if(event.keyCode == Game.softRightKey) {
            if(!inputEnabled) {
               return false;
            } else {
               return onSoftRight();
            }
         } else if(inputEnabled) {
            return false;
         } else {
            return false;
         }
      }

      if(event.keyCode == Game.softLeftKey) {
         if(!inputEnabled) {
            return false;
         } else {
            return onSoftLeftDown();
         }
      } else if(event.keyCode == Game.softRightKey) {
         if(!inputEnabled) {
            return false;
         } else {
            return onSoftRightDown();
         }
      } else if(inputEnabled) {
         return onDigitKey(event.keyCode);
      } else {
         return false;
      }
   }

   /**
    * Key codes 50, 56, 52 and 54 are the characters '2', '8', '4' and '6' and set the swipe up,
    * down, left and right; any other key is still reported as handled.
    */
   public final boolean onDigitKey(int keyCode) {
      if(keyCode == 50) {
         System.out.println("CGEngine.m_BoardMarker.onUp();");
         GameController.board.swipeDirection = Board.SWIPE_UP;
      } else if(keyCode == 56) {
         System.out.println("CGEngine.m_BoardMarker.onDown();");
         GameController.board.swipeDirection = Board.SWIPE_DOWN;
      } else if(keyCode == 52) {
         System.out.println("CGEngine.m_BoardMarker.onLeft();");
         GameController.board.swipeDirection = Board.SWIPE_LEFT;
      } else if(keyCode == 54) {
         System.out.println("CGEngine.m_BoardMarker.onRight();");
         GameController.board.swipeDirection = Board.SWIPE_RIGHT;
      }

      return true;
   }

   public final boolean onKeyAction(int action, boolean released) {
      return super.onKeyAction(action, released);
   }

   /**
    * Clears inputEnabled whatever the argument; only the constructor sets it again.
    */
   public static void disableInput(boolean flag) {
      inputEnabled = false;
   }
}
