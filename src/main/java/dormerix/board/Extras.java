/*
 * Loads the two cell frames, cell_1 and cell_2, into Cell.images; a missing resource leaves its
 * slot null.
 */
package dormerix.board;

import dormerix.gfx.ImageLoader;
import dormerix.gfx.Sprite;

public final class Extras {
    public static void load() {
        Cell.images = new Sprite[2];
        for (int i = 0; i < Cell.images.length; i++)
            Cell.images[i] = ImageLoader.load("/gameplay/cell/cell_" + (i + 1) + ".png");
    }
}
