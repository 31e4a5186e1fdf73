/*
 * Maps design coordinates to screen pixels as offset plus coordinate times GameController.scale,
 * drawing tiles, hints, cells, hit effects and backgrounds. Tiles and hints are placed relative to
 * Board.boardX and boardY and centered by subtracting half their size.
 */
package dormerix.board;

import dormerix.gfx.Graphics;
import dormerix.gfx.Sprite;

public final class Renderer
{
    public static float offsetX = 0.0F;
    public static float offsetY = 0.0F;

    public static void begin()
    {
    }

    public static void end() {
    }

    public static void drawHitEffect(HitEffect effect, float x, float y) {
    Sprite sprite = HitEffect.frames[effect.type][effect.frame];
    if (sprite == null) {
        return;
    }

    // Rounds the scaled position to the nearest pixel by adding 0.5 before truncating, then adds
    // the truncated offset.
    Graphics.drawSprite(sprite, (int)(0.5F + x * GameController.scale) + (int)offsetX, (int)(0.5F + y * GameController.scale) + (int)offsetY, 20);
  }

    public static void drawCell(Cell cell)
    {
        Sprite sprite = Cell.images[cell.frame];
       if (sprite == null) {
          return;
       }

         // Treats 96 units times the cell scale as half the sprite size, so cell.x and cell.y are
         // the sprite center.
         float halfSize = 96.0F * cell.scale;
         float s = GameController.scale;
        Graphics.drawTransformed(sprite, offsetX + (cell.x - halfSize) * s, offsetY + (cell.y - halfSize) * s, 0.0F, 0.0F, 1.0F, 1.0F);
    }

    public static void drawTile(Tile tile)
    {
	float s = GameController.scale;
	Sprite sprite = Board.jewelSprites[tile.level][tile.colorIndex];
        // For example, with offsetX 144, scale 0.4, boardX 20, posX 100 and cellSize 120, x is 144
        // + (20 + 100 - 60) * 0.4 = 168.
        float x = offsetX + (Board.boardX + tile.posX - Board.cellSize / 2.0F) * s;
        float y = offsetY + (Board.boardY + tile.posY - Board.cellSize / 2.0F) * s;

	Graphics.drawTransformed(sprite, x, y, 0.0F, 0.0F, 1.0F, 1.0F);
    }

    public static void drawHint(TutorialHint tutorialHint)
    {
        float s = GameController.scale;
	Sprite sprite = TutorialHint.images[tutorialHint.imageIndex];

	float x = offsetX + (Board.boardX + tutorialHint.centerX - tutorialHint.width / 2.0F) * s;
        float y = offsetY + (Board.boardY + tutorialHint.centerY - tutorialHint.height / 2.0F) * s;
	Graphics.drawTransformed(sprite, x, y, 0.0F, 0.0F, 1.0F, 1.0F);
    }

    public static void drawBackground()
    {
	float s = GameController.scale;
	Sprite sprite = Board.background;
	
	// The full background sits at the screen origin, unaffected by offsets; the gameplay
	// background then goes at the board origin.
	Graphics.drawTransformed(sprite, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);

	Graphics.drawTransformed(Board.gameplayBackground, offsetX + Board.boardX * s, offsetY + Board.boardY * s, 0.0F, 0.0F, 1.0F, 1.0F);
    }
}
