/*
 * Drives one play session. init lays out the scaled play area and builds a Board. reset clears the
 * score, pools and bounds, then builds and starts a new Board for the current level. advance feeds
 * elapsed time to the board, hit effects and cells in bounded steps. The state is all static and
 * shared with Renderer, Tile and Score, which read scale, level and the offsets directly. Nothing
 * updates or draws until running is set, which in the shown code happens only in reset.
 */
package dormerix.board;

import dormerix.core.Game;

public final class GameController {
    public static int distanceLimit = 2000;
    private static int phase = 1;
    private static int tickCount = 0;

    private static int[] thresholds = new int[] {
        140, 190, 350, 510, 570, 640, 660, 670, 710, 720,
        750, 770, 830, 1100, 1400, 320, 340, 400, 620, 710,
        920, 850, 860, 900, 950, 1000, 900, 1200, 1340, 1740,
        350, 380, 400, 640, 760, 1000, 900, 940, 930, 950,
        1050, 950, 1250, 1350, 1850,
	};

    private static int[] intervals = new int[] {
	//0   1   2   3   4   5   6   7    8   9
	40, 55, 65, 80, 90, 90, 110, 120, 120, 130,
	140,150,160,170,180,90,120,110,120,100,
	110,100,90,120,110,130,120,110,140, 200, 
        90,120,110,120,100,
	110,100,90,120,110,130,120,110,140, 200,
}; 


    private static int[] costs = new int[] {
        10, 15, 20, 25, 25, 30, 30, 35, 35, 40,
        40, 45, 45, 50, 50, 25, 25, 30,	30, 35,
        35, 40, 40, 45, 45, 50, 50, 55, 55, 55,
        25, 25, 30, 30, 35, 40, 40, 45, 45, 45,
	50, 50, 55, 55, 60,
    };
    
    private static int spawnCount = 0;
    private static int spawnCost = 0;

    public static boolean running = false;

    public static float cameraX = 0.0F;
    public static float cameraY = 0.0F;

    public static boolean ready;
    public static float lastX = -1000000.0F;
    public static float lastY = -1000000.0F;
    public static float minX;
    public static float minY;
    public static float maxX;
    public static float maxY;

    public static int level;
    public static Board board;
    public static float scale = 1.0F;
    public static boolean frozen = false;
    private static boolean finished = false;
    private static int lastDelta = 0;
    private static int totalDelta = 0;
    
    /**
     * Fixes scale at 0.4 and centers a 480 by 800 design area on screen; on a 480-wide screen
     * offsetX is (480 - 192) / 2 = 144.
     */
    public static void init() {
	scale = 0.4F;
	Renderer.offsetX = (Game.screenWidth - scale * 480.0F) / 2.0F;
	Renderer.offsetY = (Game.screenHeight - scale * 800.0F) / 2.0F;
        board = new Board(level);
    }

    public static void reset() {
	Score.reset();
	frozen = false;

	totalDelta = 0;
	finished = false;
	lastDelta = 0;
	running = true;

	// Starts the spawn cost at the first table entry, 10.
	spawnCost = costs[0];

	running = true;
	lastX = -1000000.0F;
	lastY = -1000000.0F;
	minX = -1000000.0F;
	minY = -1000000.0F;
	maxX = -1000000.0F;
	maxY = -1000000.0F;

	// Both pools are emptied before the new board exists, so no effect or cell from the previous
	// session is updated or drawn.
	HitEffect.releaseAll();
	Cell.releaseAll();
	tickCount = 0;

	board = new Board(level);
	board.start();
    }

    public static int getVersion() {
	return 1;
    }

    /**
     * Splits a long frame into 30 ms steps plus a remainder so no single update sees a large
     * delta. For example, 75 ms runs steps of 30, 30 and 15, while 60 ms runs exactly two steps of
     * 30 because the remainder is zero.
     */
    public static void advance(int ms) {
	lastDelta = ms;
	totalDelta += lastDelta;
	// long frames are processed in steps of at most 30
	if (ms <= 30)
            step(ms);
	else {
            for (int s = 30; s <= ms; s += 30)
                step(30);
            int s = ms % 30;
            if (s > 0) {
                step(s);
            }
	}
    }

    private static void step(int ms) {
        // A frozen session skips everything, tickCount included. Outside a freeze, running only
        // gates the updates, and roundScore grows by the elapsed milliseconds.
        if (frozen) {
            return;
        }

        tickCount += 1;
        if (running) {
            Score.roundScore += ms;
            board.update(ms);
            HitEffect.updateAll(ms);
            Cell.updateAll(ms);
        }
    }

    public static void render() {
	// Draw order sets the layering: board first, then cells and hit effects, with the HUD on top.
	if (running) {
	    board.render();
            Cell.drawAll();
            HitEffect.drawAll();

            Hud.draw();
        }
    }
}
