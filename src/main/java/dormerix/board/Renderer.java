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

    public static void drawHitEffect(HitEffect paramHitEffect, float mX, float mY) {
    Sprite tmpSprite = HitEffect.frames[paramHitEffect.type][paramHitEffect.frame];
    if (tmpSprite == null) {
        return;
    }

    float x = mX;
    float y = mY;
    Graphics.drawSprite(tmpSprite, (int)(0.5F + x * GameController.scale) + (int)offsetX, (int)(0.5F + y * GameController.scale) + (int)offsetY, 20);
  }

    public static void drawCell(Cell cell)
    {
        Sprite tmpSprite = Cell.images[cell.frame];
       if (tmpSprite == null) {
          return;
       }

         float f1 = 96.0F * cell.scale;
         float f2 = 1.0F * GameController.scale;
         float x = cell.x;
         float y = cell.y;
        Graphics.drawTransformed(tmpSprite, offsetX + (x - f1) * f2, offsetY + (y - f1) * f2, 0.0F, 0.0F, 1.0F, 1.0F);
    }

    public static void drawTile(Tile tile)
    {
	float s = GameController.scale;
	Sprite sprite = Board.jewelSprites[tile.level][tile.colorIndex];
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

    public static void drawCursor()
    {
	float s = GameController.scale;
	Sprite sprite = Board.background;
	
	Graphics.drawTransformed(sprite, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);

	Graphics.drawTransformed(Board.gameplayBackground, offsetX + Board.boardX * s, offsetY + Board.boardY * s, 0.0F, 0.0F, 1.0F, 1.0F);
    }
}
