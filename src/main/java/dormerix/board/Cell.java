/*
 * Keeps a shared list of animated cells: updateAll steps the frame of each one through
 * Cell.images, drawAll hands each one to Renderer.drawCell in list order, and releaseAll empties
 * the list.
 */
package dormerix.board;

import dormerix.gfx.Sprite;
import java.util.Vector;

public final class Cell {
    public static Sprite[] images = null;
    private static Vector active = new Vector();
    public float x;
    public float y;
    public float scale = 1.0F;
    public int frame;

    public static void releaseAll() {
        active.removeAllElements();
    }

    // each update shows the next frame
    public static void updateAll(int ms) {
        for (int i = active.size() - 1; i >= 0; i--) {
            Cell cell = (Cell) active.elementAt(i);
            // The frame wraps at the count of images, so with two images it goes 0, 1, 0, 1.
            // Cell.images must be loaded first (Extras.load), or reading its length here throws.
            cell.frame = (cell.frame + 1) % images.length;
        }
    }

    public static void drawAll() {
        for (int i = 0; i < active.size(); i++)
            Renderer.drawCell((Cell) active.elementAt(i));
    }
}
