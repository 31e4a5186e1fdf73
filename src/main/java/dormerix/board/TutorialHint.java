/*
 * Places a tutorial sprite on the board in cell units. The constructor turns a column, a row and a
 * size in cells into a center and size in board units, and Renderer.drawHint offsets these by
 * Board.boardX and boardY. loadImages must run before render, because it fills the shared image
 * table.
 */
package dormerix.board;

import dormerix.gfx.ImageLoader;
import dormerix.gfx.Sprite;

public final class TutorialHint
{
    public static Sprite[] images = null;
    public float centerX;
    public float centerY;
    public float width;
    public float height;
    public int imageIndex = -1;
    private static float[][] colors = null;

    public static void loadImages()
    {
	// imageIndex selects from these twelve sprites.
	images = new Sprite[12];

	images[0] = ImageLoader.load("/gameplay/tutorial/arrow_1.png");
	images[1] = ImageLoader.load("/gameplay/tutorial/arrow_2_a.png");
	images[2] = ImageLoader.load("/gameplay/tutorial/arrow_2_b.png");
	images[3] = ImageLoader.load("/gameplay/tutorial/equal.png");
	images[4] = ImageLoader.load("/gameplay/tutorial/fill.png");
	images[5] = ImageLoader.load("/gameplay/jewel/world_0/jewel_01_01.png");
	images[6] = ImageLoader.load("/gameplay/jewel/world_0/jewel_02_01.png");
	images[7] = ImageLoader.load("/gameplay/jewel/world_0/jewel_03_01.png");
	images[8] = ImageLoader.load("/gameplay/jewel/world_0/jewel_11_01.png");
	images[9] = ImageLoader.load("/gameplay/tutorial/plus.png");
	images[10] = ImageLoader.load("/gameplay/tutorial/text_bg.png");
	images[11] = ImageLoader.load("/gameplay/tutorial/text_bg_big.png");

	colors = new float[5][3];
	colors[0][0] = 1.0F; colors[0][1] = 1.0F; colors[0][2] = 1.0F;
	colors[1][0] = 1.0F; colors[1][1] = 0.93333334F; colors[1][2] = 0.007843138F;
	colors[2][0] = 0.5921569F; colors[2][1] = 0.7882353F; colors[2][2] = 0.07058824F;
	colors[3][0] = 0.24705882F; colors[3][1] = 0.42352942F; colors[3][2] = 0.20784314F;
	colors[4][0] = 0.9882353F; colors[4][1] = 0.34509805F; colors[4][2] = 0.011764706F;
    }

    public TutorialHint(int imageIndex, float column, float row, float widthInCells, float heightInCells)
    {
	this.imageIndex = imageIndex;
	// Uses Board.cellSize as it stands when the hint is built. Column 2 with cellSize 100 gives
	// centerX 250, the middle of that cell. Fractional columns and sizes are allowed, so a hint
	// 1.5 cells wide is 150 units.
	this.centerX = column * Board.cellSize + Board.cellSize / 2.0F;
	this.centerY = row * Board.cellSize + Board.cellSize / 2.0F;
	this.width = widthInCells * Board.cellSize;
	this.height = heightInCells * Board.cellSize;
    }

    public final void render()
    {
    Renderer.drawHint(this);
  }
}
