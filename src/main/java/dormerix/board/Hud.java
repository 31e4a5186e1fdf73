/*
 * The HUD draws only the cheat input's debug overlay.
 */
package dormerix.board;

import dormerix.screens.CheatInput;

public final class Hud {
    public static void draw() {
        CheatInput.drawDebugOverlay();
    }
}
