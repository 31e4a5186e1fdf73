package dormerix.screens;

import dormerix.core.Game;
import dormerix.system.OptionsScreen;

// The game-over screen of a won game.
public final class GameOverScreen2 extends GameOverScreen {
   public GameOverScreen2() {
      // If the strings lack ID_WIN, the header shows "ID_WIN".
      this.headerLabel.setText(Game.strings.get(OptionsScreen.bundle, "ID_WIN"));
   }
}
