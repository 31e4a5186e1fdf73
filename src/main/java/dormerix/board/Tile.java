/*
 * A jewel on the board holding where it is drawn (posX, posY), where it is heading (targetX,
 * targetY), and a level with a pending targetLevel. setTarget registers the tile in Board.grid at
 * its destination cell, and moveTowardTarget then slides it there over successive steps.
 * updateLevel applies the pending level and may unlock the next game level. Positions are in board
 * units, the same ones Renderer.drawTile adds to Board.boardX and boardY.
 */
package dormerix.board;

public final class Tile
{
    private static float[][] palette = null;
    public int colorIndex = 0;
    public boolean visible = true;

    public float speed = 0.0F;

    public float posX = 0.0F;
    public float posY = 0.0F;
    public float targetX = 0.0F;
    public float targetY = 0.0F;
    public int level = 0;
    public int targetLevel = 0;
    public boolean falling = false;

    public static void initPalette()
    {
	// Sixteen RGB colors with components in the 0 to 1 range.
	palette = new float[16][3];
	palette[0][0] = 1.0F; palette[0][1] = 0.93333334F; palette[0][2] = 0.007843138F;
	palette[1][0] = 0.5921569F; palette[1][1] = 0.7882353F; palette[1][2] = 0.07058824F;
	palette[2][0] = 0.24705882F; palette[2][1] = 0.42352942F; palette[2][2] = 0.20784314F;
	palette[3][0] = 0.19215687F; palette[3][1] = 0.36862746F; palette[3][2] = 0.5294118F;
	palette[4][0] = 0.003921569F; palette[4][1] = 0.15294118F; palette[4][2] = 0.6509804F;
	palette[5][0] = 0.03529412F; palette[5][1] = 0.0F; palette[5][2] = 0.5529412F;
	palette[6][0] = 0.42745098F; palette[6][1] = 0.0F; palette[6][2] = 0.5686275F;
	palette[7][0] = 0.7921569F; palette[7][1] = 0.015686275F; palette[7][2] = 0.48235294F;
	palette[8][0] = 0.92156863F; palette[8][1] = 0.003921569F; palette[8][2] = 0.007843138F;
	palette[9][0] = 1.0F; palette[9][1] = 0.16862746F; palette[9][2] = 0.07450981F;
	palette[10][0] = 0.9882353F; palette[10][1] = 0.34509805F; palette[10][2] = 0.011764706F;
	palette[11][0] = 0.9647059F; palette[11][1] = 0.6901961F; palette[11][2] = 0.0627451F;
	palette[12][0] = 0.95686275F; palette[12][1] = 0.80784315F; palette[12][2] = 0.47843137F;
	palette[13][0] = 1.0F; palette[13][1] = 1.0F; palette[13][2] = 1.0F;
	palette[14][0] = 0.5019608F; palette[14][1] = 0.5019608F; palette[14][2] = 0.5019608F;
	palette[15][0] = 0.1254902F; palette[15][1] = 0.1254902F; palette[15][2] = 0.1254902F;
    }

    public Tile()
    {
    }

    /**
     * Copies every instance field, giving a separate tile with the same state.
     */
    public Tile(Tile paramTile)
    {
	this.colorIndex = paramTile.colorIndex;
	this.visible = paramTile.visible;
	this.speed = paramTile.speed;
	this.posX = paramTile.posX;
	this.posY = paramTile.posY;
	this.targetX = paramTile.targetX;
	this.targetY = paramTile.targetY;
	this.level = paramTile.level;
	this.targetLevel = paramTile.targetLevel;
	this.falling = paramTile.falling;
    }

    /**
     * Sets level and targetLevel together so updateLevel sees no pending change.
     */
    public final void setPosition(int level, float x, float y)
    {
	this.posX = x;
	this.posY = y;
	this.level = level;
	this.targetLevel = level;
    }

    public final int getSize()
    {
	// Returns 2 to the power (level + 1): level 0 gives 2, and level 3 gives 16.
	int size = 1;
	for (int i = 0; i <= this.level; i++)
            size <<= 1;
	return size;
    }

    public final void setTarget(float x, float y)
    {
	this.targetX = x;
	this.targetY = y;
	// Grid indices are the target coordinates divided by the cell size, with both truncated to int
	// first. The tile overwrites whatever was in that cell, and a target outside the grid throws.
	Board.grid[(int)this.targetX / (int)Board.cellSize][(int)this.targetY / (int)Board.cellSize] = this;
    }

    public final boolean moveTowardTarget(int ms)
    {
	// Speed is in units per second. Each axis moves by the full step on its own, and any overshoot
	// is clamped to the target.
	float step = this.speed * ms / 1000.0F;
	boolean atTargetY = false;
	boolean atTargetX = false;
	if (this.posY < this.targetY)
	{
            this.posY += step;
            if (this.posY >= this.targetY)
                this.posY = this.targetY;
	}
	else if (this.posY > this.targetY)
	{
            this.posY -= step;
            if (this.posY <= this.targetY)
                this.posY = this.targetY;
	}
	else atTargetY = true;

	if (this.posX < this.targetX)
	{
            this.posX += step;
            if (this.posX >= this.targetX)
                this.posX = this.targetX;
	}
	else if (this.posX > this.targetX)
	{
            this.posX -= step;
            if (this.posX <= this.targetX)
                this.posX = this.targetX;
	}
	else atTargetX = true;

	// Returns true only when both axes were already on target when the call began. With speed 600
	// and 30 ms the step is 18, so posY 100 heading to 110 snaps to 110 and returns false; the
	// next call returns true if X also matches.
	return atTargetY && atTargetX;
    }
    public final void updateLevel() {
        // The unlock fires only when the level actually changes to 8 or more while the current
        // game level is below 3.
        if (this.level != this.targetLevel) {
            this.level = this.targetLevel;
            if (this.level >= 8) {
                if (GameController.level < 3)
                    SaveData.unlockLevel(GameController.level + 1);
            }
        }
    }

    public final void draw() {
        Renderer.drawTile(this);
    }
}
