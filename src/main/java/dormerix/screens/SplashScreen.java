/*
 * Loading splash. drawOverlay draws the splash image, a loading line and, when Game.isTrial is
 * set, a trial notice; on its second call it also loads the saved session and board resources.
 * Once more than four seconds have passed and more than two overlay frames have been drawn, update
 * initialises the application, starts music based on MIDI support, the sound option and whether a
 * saved game exists, and shows the main menu.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.ui.Screen;
import dormerix.board.Board;
import dormerix.board.Extras;
import dormerix.board.HitEffect;
import dormerix.board.Renderer;
import dormerix.board.Tile;
import dormerix.board.TutorialHint;
import dormerix.gfx.Graphics;
import dormerix.gfx.ImageLoader;
import dormerix.gfx.Sprite;
import dormerix.system.Application;
import dormerix.system.OptionsScreen;

public final class SplashScreen extends Screen {
   private float elapsed = 0.0F;
   private int frames = 0;
   private Sprite splashImage = null;


   public SplashScreen() {
      this.splashImage = ImageLoader.load("/menu/splash.png");
      this.elapsed = 0.0F;
   }

   public final void paint() {}

   public final void drawOverlay() {
      if(this.splashImage != null) {
         Graphics.drawSprite(this.splashImage, Game.screenWidth / 2, Game.screenHeight / 2, 3);
      }

      int lineHeight = Game.text.lineHeight();
      String loadingText = Game.strings.get(OptionsScreen.bundle, "TID_LOADING");
      // width >> 1 halves the width. The loading line sits one and a half lines above the bottom;
      // e.g. height 320 with 16-pixel lines gives y 296.
      Text.draw(loadingText, this.width >> 1, Game.screenHeight - 3 * lineHeight / 2, 17, 0);
      if(Game.isTrial) {
         String trialText = Game.strings.get(OptionsScreen.bundle, "ID_FREE_TRIAL");
         Text.draw(trialText, this.width >> 1, lineHeight * 5, 17, 0);
      }

      ++this.frames;
      // Heavy loading starts only after the splash has been drawn once.
      if(this.frames == 2) {
         Game.loadSession();
         Board.computeLayout();
         Tile.initPalette();
         TutorialHint.loadImages();
         Renderer.begin();
         HitEffect.loadFrames();
         Extras.load();
      }

   }

   public final void update(float delta) {
      this.elapsed += delta;
      // Requiring frames > 2 means the loading done on frame 2 has finished before the menu is
      // built, even if four seconds pass first.
      if(this.elapsed > 4.0F && this.frames > 2) {
         Screen.showDialog(null);
         Application.init();
         boolean midiSupported = Application.instance.midiSupported;
         // Without MIDI the music is paused; with sound off no track is started.
         if(!midiSupported) {
            Game.music.pause();
         } else if(OptionsScreen.soundOn) {
            if(Game.hasSavedGame()) {
               Game.music.play("/mainmenu.mid");
            } else {
               Game.music.play("/galaxy_3.mid");
            }
         }

         Game.showMainMenu();
      }

   }
}
