/*
 * Runs a sliding-and-merging tile puzzle on a grid of columns by rows cells (4 by 4 as
 * initialised), held in static fields shared by every Board. The constructor loads a world's
 * images and either restores that world's saved grid and score from SaveData or starts empty, and
 * start hands the board to a BoardLoop. update is a state machine: a tutorial driven by
 * SaveData.oria, then seeding of the first tiles, then play. During play each frame animates
 * tiles, finalises merges once they settle, adds a tile or detects a lost game, detects a level-10
 * win, applies the last swipe and reads the next gesture. One previous grid is kept for a
 * single-step undo.
 */
package dormerix.board;

import dormerix.common.RandomUtil;
import dormerix.common.TextWrapper;
import dormerix.core.Game;
import dormerix.gfx.Graphics;
import dormerix.gfx.ImageLoader;
import dormerix.gfx.Sprite;
import dormerix.screens.CheatInput;
import dormerix.screens.GameOverScreen;
import dormerix.screens.GameOverScreen2;
import dormerix.screens.LevelScoreScreen;
import dormerix.system.OptionsScreen;
import dormerix.ui.Screen;
import dormerix.ui.TutorialBubble;

import java.util.Vector;

public final class Board
{
	/**
	 * Directions are only compared by equality; SWIPE_NONE (0) means no slide is performed this
	 * frame.
	 */
	public static final int SWIPE_LEFT = 1;
	public static final int SWIPE_RIGHT = 2;
	public static final int SWIPE_UP = 4;
	public static final int SWIPE_DOWN = 8;
	private static final int SWIPE_NONE = 0;
	public int swipeDirection = SWIPE_NONE;
	/**
	 * Set by a performed slide and cleared once finalisation has run, so merges are finalised once
	 * per slide and not on every frame after tiles settle.
	 */
	private boolean bNEedCheck = false;

	public static int columns = 4;
	public static int rows = 4;

	/**
	 * 480 / 4 is integer division giving 120, then widened to 120.0f; it is computed once at class
	 * initialisation, so a later change to columns does not change it.
	 */
	public static float cellSize = 480 / Board.columns;

	public static int iWorldId;
	private static int waitTimer = 0;
	/**
	 * Milliseconds counted by update while waitForMatch is non-zero, compared against
	 * GameController.distanceLimit before the end screen appears.
	 */
	private static int waitForMatch = 0; // 0 = nothing, 1 = game over,
											// 2 = level won
	public static Sprite legendImage = null;
	static Sprite jewelSprites[][] = null;

	public static float boardX;
	public static float boardY;

	public static void computeLayout()
	{
		// Centres the board on x = 240: with 4 columns of 120, 240 - 0.5 * 4 * 120 = 0.
		boardX = 240.0f - 0.5f * Board.columns * cellSize;
		boardY = 220.0f;
	}

	public static Sprite background = null;
	public static Sprite gameplayBackground = null;
	/**
	 * 0 runs the tutorial steps, 1 seeds the starting tiles once, 2 is normal play.
	 */
	private int UpdateState = 0;
	/**
	 * Number of tiles left away from their target right after the last slide; zero means the swipe
	 * moved nothing.
	 */
	private int m_nMovementObjects;
	/**
	 * Latches after the first level-10 tile is seen, so win counters and achievements are updated
	 * only once per Board.
	 */
	private boolean bNextIsWin;

	public Board( int iWorldId )
	{
		Board.iWorldId = iWorldId;
		lines = new Vector<Object>();
		LoadJewelImages( Board.iWorldId );
		// lastWorld starts at 99, which matches none of the world ids 0 to 3 used below, so the
		// first board always resets the streak to 1.
		if ( Board.lastWorld != iWorldId ) // a streak of wins goes on in the same world
			Board.countWin = 1;
	}

	/**
	 * Builds each path with two-digit numbers, e.g. i = 0, j = 0 loads jewel_01_01.png, then
	 * clears undo, loads the legend and backgrounds, and finally restores or resets the grid; an
	 * id outside 0 to 3 leaves grid and jewels as they were.
	 */
	private void LoadJewelImages( int worldIndex )
	{

		// Wczytanie obrazkow jeweli dla danego swiata
		Board.jewelSprites = new Sprite[16][1];
		for ( int i = 0; i < Board.jewelSprites.length; i++ )
			for ( int j = 0; j <= 0; j++ )
			{
				// Zero-pads to two digits: 7 becomes "07", 12 stays "12".
				String lps = i + 1 < 10 ? "0" + (i + 1) : ("" + (i + 1));
				String lgs = j + 1 < 10 ? "0" + (j + 1) : ("" + (j + 1));

				String s = "/gameplay/jewel/world_" + worldIndex + "/jewel_"
						+ lps + "_" + lgs + ".png";

				Board.jewelSprites[i][j] = ImageLoader.load( s );

				if ( Board.jewelSprites[i][j] == null )
					Board.jewelSprites[i][j] = Board.jewelSprites[i][0];
			}

		// tworzenie tabeli	poprzednich plansz 
		PREVgrid = new Tile[Board.columns][Board.rows];
		// Undo stays unavailable until the first slide on this board.
		bPREVgridSaved = false;
		
		System.out.println( "<<<<<<" + worldIndex );
		legendImage = ImageLoader.load( "/gameplay/jewel/world_" + worldIndex
				+ "/legend.png" );

		background = ImageLoader.load( "/gameplay/background/lvl_bg"
				+ worldIndex + ".png" );
		gameplayBackground = ImageLoader
				.load( "/gameplay/background/gameplay_bg.png" );

		switch ( worldIndex )
		{
		case 0:
			if ( SaveData.grid0 != null )
			{
				loadLevel( 0 );
			
				Score.setScore( SaveData.score0 );
			}
			else
				// nowa plansza
				resetGrid();
			System.out.println( "w0" );
			break;
		case 1:
			if ( SaveData.grid1 != null )
			{
				loadLevel( 1 );
				Score.setScore( SaveData.score1 );
			}
			else
				// nowa plansza
				resetGrid();
			System.out.println( "w1" );
			break;
		case 2:
			if ( SaveData.grid2 != null )
			{
				loadLevel( 2 );
				
				Score.setScore( SaveData.score2 );

			}
			else
				// nowa plansza
				resetGrid();
			System.out.println( "w2" );
			break;
		case 3:
			if ( SaveData.grid3 != null )
			{
				loadLevel( 3 );
				

				Score.setScore( SaveData.score3 );

			}
			else
				// nowa plansza
				resetGrid();
			System.out.println( "w3" );
			break;

		default:
			break;
		}
	}

	/**
	 * The new array is discarded when a saved grid is assigned, so grid and SaveData.gridN then
	 * refer to the same array and every later move also changes the saved grid.
	 */
	private static void loadLevel( int worldIndex )//tu wczytujemy caly grid
	{
		grid = new Tile[Board.columns][Board.rows];
		jewels = new Vector<Object>();

		if ( worldIndex == 0 )
			grid = SaveData.grid0;
		else if ( worldIndex == 1 )
			grid = SaveData.grid1;
		else if ( worldIndex == 2 )
			grid = SaveData.grid2;
		else if ( worldIndex == 3 )
			grid = SaveData.grid3;

		// Rebuilds jewels from the occupied cells so the drawn and animated tiles match the
		// restored grid.
		for ( int i = 0; i < columns; i++ )
		{
			for ( int j = 0; j < rows; j++ )
			{
				if ( grid[i][j] != null )
				{
					jewels.addElement( grid[i][j] );

				}

			}
		}
		System.out.println( "koniec" );
		System.out.println( "wiel" + jewels.size() );
	}

	public final void start()
	{
		new BoardLoop( this );
	}

	/**
	 * Used internally
	 */
	private static void resetGrid()
	{
		grid = new Tile[Board.columns][Board.rows];
		// Reset jewels
		jewels = new Vector<Object>();

		// Set score
		Score.score = 0;
	}

	static boolean isReady()
	{
		return true;
	}

	/**
	 * Add new jewel
	 * 
	 * @param x
	 * @param y
	 * @param size
	 */
	private static void addJewel( int x, int y, int size )
	{
		float xf = x * cellSize + cellSize / 2.0f;
		float yf = y * cellSize + cellSize / 2.0f;

		Tile newJeewel = new Tile();
		newJeewel.setPosition( size, xf, yf );
		newJeewel.setTarget( xf, yf );
		jewels.addElement( newJeewel );
	}

	private void addRandomJewel()//pojawiajace sie klejnoty
	{
		Vector v = new Vector();

		// Find all free places in grid
		for ( int i = 0; i < columns; i++ )
			for ( int j = 0; j < rows; j++ )
				if ( grid[i][j] == null )
					v.addElement( new Integer( i + j * columns ) );

		int idx;
		int x;
		int y;
		if ( v.size() > 0 ) // only add if there are more places
		{
			// Get one free place
			int free = ((Integer) v.elementAt( RandomUtil
					.nextInt( v.size() ) )).intValue();
			x = free % columns;
			y = free / columns;

			// Add new jewel
			int size[] = { 0, 0, 0, 0 };
			idx = RandomUtil.nextInt( size.length );

			addJewel( x, y, size[idx] );
		}
	}

	/**
	 * Used internally
	 * 
	 * @param ms
	 */
	public final void update( int ms )
	{
		switch ( UpdateState )
		{
		case 0:// tutorial

			// Odd tutorial steps wait for LevelScoreScreen.active as the dismissal signal; on
			// dismissal the hints are cleared and oria moves to the next even step, and at step 7
			// the score screen is shown again and the bubble dropped.
			if ( SaveData.oria == 1 || SaveData.oria == 3 || SaveData.oria == 5 || SaveData.oria == 7 )//1,3,5,7
			{

				boolean bDismiss = LevelScoreScreen.active;
				if ( bDismiss )
				{
					LevelScoreScreen.active = false;
				}

				if ( bDismiss )
				{
					if ( SaveData.oria == 7 )
					{
						LevelScoreScreen screen = ((LevelScoreScreen) Screen.current());
						screen.setVisible( true );
						tutorialBubble = null;
					}
					lines.removeAllElements();
					SaveData.oria++;
				}

			}

			if ( SaveData.oria == 2 )
			{

				// The cast requires the current screen to be a LevelScoreScreen.
				LevelScoreScreen screen = ((LevelScoreScreen) Screen.current());
				screen.setVisible( false );

				TutorialHint th = new TutorialHint( 10, 1.5f, -1.35f, 4.0f,
						2.0f );
				lines.addElement( th );

				// Left edge of the hint in board space, scaled and offset into screen pixels for
				// the bubble.
				float x = boardX + th.centerX - th.width * 0.5f;
				x *= GameController.scale;

				x += Renderer.offsetX;

				int x1 = (int) x;

				// BUBBLE
				int szer = TutorialHint.images[10].getWidth();
				int wys = TutorialHint.images[10].getHeight();
				tutorialBubble = new TutorialBubble( x1, 0, szer,
						wys, true );
				tutorialBubble.setMode( 3 );

				String tekst = Game.strings
						.get( OptionsScreen.bundle, "ID_TUTORIAL_3" );
				tutorialBubble.setText( tekst );
				System.out.println( "Wysokosc " + wys );

				th = new TutorialHint( 4, 0.0f, 0.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 4, 1.0f, 0.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 4, 3.0f, 0.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 5, 0.0f, 3.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 5, 1.0f, 2.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 5, 3.0f, 2.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 1, 0.0f, 1.5f, 1.0f, 2.25f );
				lines.addElement( th );

				th = new TutorialHint( 0, 1.0f, 1.0f, 1.0f, 1.25f );
				lines.addElement( th );

				th = new TutorialHint( 0, 3.0f, 1.0f, 1.0f, 1.25f );
				lines.addElement( th );

				// Moves to the odd step that waits for dismissal.
				SaveData.oria++;

			}
			else if ( SaveData.oria == 4 )
			{

				TutorialHint th = new TutorialHint( 10, 1.5f, -1.35f, 4.0f,
						2.0f );
				lines.addElement( th );

				String tekst = Game.strings.get( OptionsScreen.bundle,
						"ID_TUTORIAL_1" ); // tu ID tekstu
				// Reuses the bubble created at step 2; only its text changes.
				tutorialBubble.setText( tekst );

				th = new TutorialHint( 5, 0.0f, 1.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 5, 0.0f, 2.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 6, 0.0f, 3.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 9, 0.0f, 1.5f, 0.25f, 0.25f );
				lines.addElement( th );

				th = new TutorialHint( 3, 0.0f, 2.5f, 0.25f, 0.25f );
				lines.addElement( th );

				th = new TutorialHint( 2, 0.75f, 2.0f, 1.0f, 2.25f );
				lines.addElement( th );

				// dodatkowa kolumna
				th = new TutorialHint( 6, 3.0f, 1.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 6, 3.0f, 2.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 7, 3.0f, 3.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 9, 3.0f, 1.5f, 0.25f, 0.25f );
				lines.addElement( th );

				th = new TutorialHint( 3, 3.0f, 2.5f, 0.25f, 0.25f );
				lines.addElement( th );

				th = new TutorialHint( 2, 2.25f, 2.0f, 1.0f, 2.25f );
				lines.addElement( th );

				SaveData.oria++;

			}
			else if ( SaveData.oria == 6 )
			{

				TutorialHint th = new TutorialHint( 10, 1.5f, -1.35f, 4.0f,
						2.0f );
				lines.addElement( th );

				String tekst = Game.strings.get( OptionsScreen.bundle,
						"ID_TUTORIAL_2" ); // tu ID tekstu
				tutorialBubble.setText( tekst );

				th = new TutorialHint( 5, 1.0f, 1.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 5, 3.0f, 1.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 5, 3.0f, 3.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 6, 3.0f, 2.0f, 1.0f, 1.0f );
				lines.addElement( th );

				th = new TutorialHint( 8, 2.0f, 2.0f, 1.0f, 1.0f );
				lines.addElement( th );

				SaveData.oria++;

			}
			else if ( SaveData.oria == 0 ) // pierwszy
			{

				// Step 0 shows the intro hint and bubble once; if the tutorial was already seen
				// only the intro is skipped, since oria becomes 2 and the next frame builds the
				// step-2 hints.
				LevelScoreScreen screen = ((LevelScoreScreen) Screen.current());
				screen.setVisible( false );
				if ( !Game.tutorialSeen )
				{

					TutorialHint th = new TutorialHint( 11, 1.5f, 0.75f, 4.0f,
							5.5f );
					lines.addElement( th );

					float x = boardX + th.centerX - th.width * 0.5f;
					float y = boardY + th.centerY - th.height * 0.5f;
					x *= GameController.scale;
					y *= GameController.scale;

					x += Renderer.offsetX;
					y += Renderer.offsetY;

					int x1 = (int) x;
					int y1 = (int) y;

					String tekst = Game.strings
							.get( OptionsScreen.bundle, "ID_TUTORIAL_4" );

					Vector linijki = TextWrapper.wrap( tekst,
							Game.text.getStringWidth( " " ), 192 );
					linijki.size();

					Game.text.reset();

					// BUBBLE
					int szer = TutorialHint.images[11].getWidth();
					int wys = TutorialHint.images[11].getHeight();
					tutorialBubble = new TutorialBubble( x1, y1, szer,
							wys, false );
					tutorialBubble.setMode( 3 );
					tutorialBubble.setText( tekst );

					SaveData.oria++;
				}
				else
					// jak juz przeczytal
					{
					SaveData.oria += 2;
					screen.setVisible( true );
					tutorialBubble = null;
					lines.removeAllElements();
				}
				
				Graphics.drawTransformed( background, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f ); 
			
			}
			 

			// Play starts on the next frame once oria passes 7, which also happens immediately
			// when a saved oria is already above 7.
			boolean tutorialBlock = SaveData.oria > 7 ? false : true;
			if ( !tutorialBlock )
			{
				UpdateState = 1;
				return;
			}
			break;

		case 1:
			if ( CheatInput.cheatActive == false )
			{
				// Tops up the opening tiles: 0 or 1 tile get two new ones, 2 tiles get one, more
				// than 2 get none.
				if ( jewels.size() > 2 )
				{
				}
				else if ( jewels.size() > 1 )
					addRandomJewel();
				else if ( jewels.size() >= 0 )
				{
					addRandomJewel();
					addRandomJewel();
				}
			}
			else
			{
				// Cheat layout: eleven fixed tiles with values 9 down to 0 laid in a snake across
				// the top three rows.
				addJewel( 3, 0, 9 );
				addJewel( 2, 0, 8 );
				addJewel( 1, 0, 7 );

				addJewel( 0, 0, 6 );
				addJewel( 0, 1, 5 );
				addJewel( 1, 1, 4 );
				addJewel( 2, 1, 3 );
				addJewel( 3, 1, 2 );

				addJewel( 3, 2, 1 );
				addJewel( 2, 2, 0 );
				addJewel( 1, 2, 0 );
			}
			UpdateState = 2;
			break;

		case 2:
			int movedCount = 0;

			int s = jewels.size();

			for ( int i = 0; i < s; i++ )
			{
				Tile j = (Tile) jewels.elementAt( i );
				// Finalisation below requires every tile to report true here in the same frame.
				if ( j.moveTowardTarget( ms ) )
					movedCount++;
			}

			// gdy skonczono ruch wszystkich klejnotow
			if ( movedCount == jewels.size() && bNEedCheck == true )
			{
				bNEedCheck = false;

				for ( int i = 0; i < s; i++ )
				{
					Tile j = (Tile) jewels.elementAt( i );
					// Every tile gets updateLevel before falling tiles are removed.
					j.updateLevel();
				}

				// remove merged jewels
				Tile j = (Tile) jewels.elementAt( 0 );

				// count advances only when a tile is kept, because removing an element shifts the
				// next one into the same index.
				int count = 0;
				while ( j != null )
				{
					if ( j.falling == true )
					{
						jewels.removeElementAt( count );
					}
					else
						count++;
					if ( count < jewels.size() )
						j = (Tile) jewels.elementAt( count );
					else
						j = null;
				}

				// DOPISYWANIE NOWYCH KLEJNOTOW
				if ( m_nMovementObjects == 0 )//jezeli nic sie nie ruszyly =overflow
				{
					System.out.println( "m_nMovementObjects" );

					boolean bMatches = hasPossibleMatch();
					if ( bMatches == true )
					{
					}
					else
						waitForMatch = 1;// nie ma match
				}
				else
					addRandomJewel();
				int jcount;

				// CHECK FOR WIN
				if ( bNextIsWin == false )
				{
					jcount = jewels.size();
					for ( int i1 = 0; i1 < jcount; i1++ )
					{

						Tile j1 = (Tile) jewels.elementAt( i1 );

						if ( j1.level == 10 )
						{
							bNextIsWin = true;// otrzymales jewel 10 =wygrales
							waitForMatch = 2;

							switch ( iWorldId )
							{
							case 0:
								SaveData.countPuzzle0++;
								SaveData.countW0++;
								break;
							case 1:
								SaveData.countPuzzle1++;
								SaveData.countW1++;
								break;
							case 2:
								SaveData.countPuzzle2++;
								SaveData.countW2++;
								break;
							case 3:
								SaveData.countPuzzle3++;
								SaveData.countW3++;
								break;

							default:
								break;
							}

							// Streak trace: the first win in a new world keeps countWin at 1 and
							// records lastWorld; the next board in the same world is not reset, so
							// its win makes 2 and unlocks achievement 22.
							if ( Board.lastWorld == Board.iWorldId )
							//jezeli w ostatnim swiecie miala miejsce gra
								Board.countWin++;

							switch ( countWin )
							{
							case 2:
								Achievements.unlock( 22 );
								break;
							case 5:
								Achievements.unlock( 23 );
								break;
							case 10:
								Achievements.unlock( 24 );
								break;
							}

							Board.lastWorld = iWorldId;
							// Only the first level-10 tile is handled.
							break;

						}
					}
				}

			}

			// Slide jewels
			slideJewels( swipeDirection, grid );

			//Obsluga gestow

			float difX = 0.125f;
			float difY = 0.125f;

			float startX;
			float startY;
			float endX;
			float endY;

			// Converts the drag bounds to cells and takes the dominant axis; with cellSize 120 the
			// 0.125 threshold is 15 pixels, e.g. a drag from (100, 100) to (300, 130) gives dx
			// 1.67, dy 0.25 and so SWIPE_RIGHT.
			if ( GameController.minX > 0 && GameController.minY > 0 )
			{
				startX = GameController.minX / Board.cellSize;
				startY = GameController.minY / Board.cellSize;
				endX = GameController.maxX / Board.cellSize;
				endY = GameController.maxY / Board.cellSize;

				if ( Math.abs( endX - startX ) < Math.abs( endY - startY ) )
				{
					//up, down
					if ( (endY - startY) >= difY )
					{
						swipeDirection = SWIPE_DOWN;
						// Pushing minX and minY far negative fails the test above, so one drag
						// produces one swipe.
						GameController.minX = -1000000;
						GameController.minY = -1000000;
					}
					else if ( (endY - startY) <= -difY )
					{
						swipeDirection = SWIPE_UP;
						GameController.minX = -1000000;
						GameController.minY = -1000000;
					}
					else
						swipeDirection = SWIPE_NONE;
				}
				else
				{
					// left, right
					if ( (endX - startX) >= difX )
					{
						swipeDirection = SWIPE_RIGHT;
						GameController.minX = -1000000;
						GameController.minY = -1000000;
					}
					else if ( (endX - startX) <= -difX )
					{
						swipeDirection = SWIPE_LEFT;
						GameController.minX = -1000000;
						GameController.minY = -1000000;
					}
					else
						swipeDirection = SWIPE_NONE;
				}
			}
			else
				swipeDirection = SWIPE_NONE;

			// Stores the live array back for this world on every play frame.
			switch ( iWorldId )
			{
			case 0:
				SaveData.grid0 = grid;
				break;
			case 1:
				SaveData.grid1 = grid;
				break;
			case 2:
				SaveData.grid2 = grid;
				break;
			case 3:
				SaveData.grid3 = grid;
				break;

			default:
				break;
			}

			// czekanie na rzucenie game over lub ekranu wygranej
			if ( waitForMatch != 0 )
			{
				// gdy skonczyl sie czas na ogladanie planszy
				if ( waitTimer >= GameController.distanceLimit )
				{
					// OVER
					if ( waitForMatch == 1 )
					{
						Screen.showDialog( null );
						Screen.setCurrent( new GameOverScreen() );

					}
					else
					{
						GameOverScreen2 s2 = new GameOverScreen2();
						Screen.showDialog( null );
						Screen.setCurrent( s2 );
						
						LevelScoreScreen.disableInput( false );
					}
					waitTimer = 0;
					waitForMatch = 0;
					return;
				}
				else
					// zwiekszam czas
					waitTimer += ms;
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Used internally
	 */
	public final void render()
	{
	

		if ( SaveData.oria >= 2 )
			Renderer.drawBackground();

		// Draw jewels
		int size = jewels.size();
		for ( int i = 0; i < size; i++ )
		{
			Tile j = (Tile) jewels.elementAt( i );
			j.draw();
		}

		for ( int i = 0, wynik = lines.size(); i < wynik; i++ )
			{

			TutorialHint linia = (TutorialHint) lines.elementAt( i );
			linia.render();

			}
		if ( tutorialBubble != null )
			tutorialBubble.draw();
	}

	// number of jewels that have not reached their target yet
	private static int countUnsettled()
	{
		int count = 0;
		for ( int i = 0; i < jewels.size(); i++ )
		{
			Tile j = (Tile) jewels.elementAt( i );
			if ( j.posX != j.targetX || j.posY != j.targetY )
				count++;
		}
		return count;
	}

	/**
	 * True if any cell is empty or any horizontally or vertically adjacent pair has equal level;
	 * empty cells return first, so the later loops never read a null cell.
	 */
	private static boolean hasPossibleMatch()
	{
		// Check for free space
		for ( int i = 0; i < rows; i++ )
			for ( int j = 0; j < columns; j++ )
				if ( grid[j][i] == null )
					return true;

		// Check for horizontal match
		for ( int i = 0; i < rows; i++ )
			for ( int j = 0; j < columns - 1; j++ )
				if ( grid[j][i].level == grid[j + 1][i].level )
					return true;

		// Check for vertical match
		for ( int j = 0; j < columns; j++ )
			for ( int i = 0; i < rows - 1; i++ )
				if ( grid[j][i].level == grid[j][i + 1].level )
					return true;
		return false;
	}

	/**
	 * Helper function to move entire jewel and update score using provided grid
	 */
	private void moveJewel( Tile grid[][], int column, int row, int dirX,
			int dirY )
	{
		if ( grid[column][row] != null )
		{
			// Calculate destination position
			int newCol = column + dirX;
			int newRow = row + dirY;

			Tile j;

			// Empty cell - move jewel
			if ( grid[newCol][newRow] == null )
			{
				j = grid[column][row];
				grid[newCol][newRow] = j;
				grid[column][row] = null;

				j.targetX = (newCol) * cellSize + cellSize / 2.0f;
				j.targetY = (newRow) * cellSize + cellSize / 2.0f;
			}
			// Matching jewel - merge and combine
			else
			{
				// Only merge into a jewel that is not being removed and not already merged
				if ( grid[newCol][newRow].level != grid[column][row].level
						|| grid[newCol][newRow].falling
						|| grid[newCol][newRow].targetLevel != grid[newCol][newRow].level )
					return;

				j = grid[column][row];
				grid[newCol][newRow].targetLevel++;
				grid[column][row] = null;

				// Mark source jewel for deletion, animate to destination
				j.falling = true;
				j.targetX = (newCol) * cellSize + cellSize / 2.0f;
				j.targetY = (newRow) * cellSize + cellSize / 2.0f;
				
				// Add score
				int points = j.getSize() << 1;
				Score.addScore( points );
				
				// Update local score based on world
				switch ( iWorldId )
				{
				case 0:
					SaveData.score0 += points;
					SaveData.puzzle0Score += points;
					SaveData.realScore0 += points;
					break;
				case 1:
					SaveData.score1 += points;
					SaveData.puzzle1Score += points;
					SaveData.realScore1 += points;
					break;
				case 2:
					SaveData.score2 += points;
					SaveData.puzzle2Score += points;
					SaveData.realScore2 += points;
					break;
				case 3:
					SaveData.score3 += points;
					SaveData.puzzle3Score += points;
					SaveData.realScore3 += points;
					break;
				default:
					break;
				}
			}

			// Speeds are zeroed before a slide, so a tile moved k single steps ends with 750 * k,
			// e.g. 2250 for three cells.
			j.speed += 750.0f;
		}
	}

	// if no animated element on screen - simply move elements in selected
	// direction
	private void slideJewels( int nDirection, Tile grid[][] )

	{
		if ( nDirection != SWIPE_NONE )
		{
			int count = countUnsettled();
			if ( count > 0 )
				return;
			
			for(int i = 0; i < jewels.size(); i++)
			{
				Tile j = (Tile) jewels.elementAt(i);
				j.speed = 0.0f;
			}
		}

		int scoreBefore = Score.score;

		if ( nDirection == SWIPE_LEFT )
		{
			// The snapshot is taken before the passes, even when the swipe turns out to move
			// nothing.
			saveState();
			// Slide left
			for ( int i1 = 0; i1 < columns; i1++ )
			{
				for ( int i2 = 0; i2 < columns - i1; i2++ )
					for ( int i3 = 0; i3 < rows; i3++ )
						if ( i2 > 0 )
							{
							moveJewel( grid, i2, i3, -1, 0 );

							}
			}
			// Calculate score
			Score.setLastScore( Score.score
					- scoreBefore );
		}
		else if ( nDirection == SWIPE_RIGHT )
		{
			saveState();
			// Slide right
			for ( int i1 = 0; i1 < columns; i1++ )
			{
				for ( int i2 = columns - 1; i2 >= i1; i2-- )
					for ( int i3 = 0; i3 < rows; i3++ )
						if ( i2 < columns - 1 )
							{
							moveJewel( grid, i2, i3, 1, 0 );

							}
			}
			// Calculate score
			Score.setLastScore( Score.score
					- scoreBefore );
		}
		else if ( nDirection == SWIPE_UP )
		{
			saveState();
			// Slide up
			for ( int i1 = 0; i1 < rows; i1++ )
				for ( int i2 = 0; i2 < columns; i2++ )
					for ( int i3 = 0; i3 < rows - i1; i3++ )
						if ( i3 > 0 )
							{
							moveJewel( grid, i2, i3, 0, -1 );

							}
			// Calculate score
			Score.setLastScore( Score.score
					- scoreBefore );
		}
		else if ( nDirection == SWIPE_DOWN )
		{
			saveState();
			// Slide down
			for ( int i1 = 0; i1 < rows; i1++ )
				for ( int i2 = 0; i2 < columns; i2++ )
					for ( int i3 = rows - 1; i3 >= i1; i3-- )
						if ( i3 < rows - 1 )
							{
							moveJewel( grid, i2, i3, 0, 1 );

							}
			// Calculate score
			Score.setLastScore( Score.score
					- scoreBefore );
		}

		if ( nDirection != SWIPE_NONE )
		{
			bNEedCheck = true;
			// Counts tiles given a new target by this slide; zero tells update that the swipe
			// moved nothing.
			m_nMovementObjects = countUnsettled();

		}
	}

	/**
	 * Copies each occupied cell into a new Tile so the snapshot holds tile objects separate from
	 * the ones the next slide mutates; the HUD cast requires the current screen to be a
	 * LevelScoreScreen.
	 */
	private void saveState()
	{
		// Create a copy of the current grid
		Tile[][] gridCopy = new Tile[Board.columns][Board.rows];
		
		for (int i = 0; i < Board.columns; i++)
		{
			for (int j = 0; j < Board.rows; j++)
			{
				if (grid[i][j] != null)
				{
					// Use the copy constructor to create a deep copy of the tile
					gridCopy[i][j] = new Tile(grid[i][j]);
				}
			}
		}
		
		// Save the copy to our previous state
		PREVgrid = gridCopy;
		bPREVgridSaved = true;
		
		// Notify GUI that undo action is now available
		if (Screen.current() != null )
		{
			((LevelScoreScreen) Screen.current()).setHudMode(203);
		}
	}

	/**
	 * Single-level undo: the snapshot array becomes the live grid, jewels is rebuilt from it, and
	 * the flag is cleared so a second undo does nothing until the next slide; the score is not
	 * restored here.
	 */
	public static void undoLastMove()
	{
		// Check if we have a saved state to restore
		if (bPREVgridSaved)
		{
			// Restore previous grid state
			grid = PREVgrid;
			
			// Rebuild jewels vector from restored grid
			jewels = new Vector<Object>();
			for (int i = 0; i < Board.columns; i++)
			{
				for (int j = 0; j < Board.rows; j++)
				{
					if (grid[i][j] != null)
					{
						jewels.addElement(grid[i][j]);
						
					}
				}
			}
			
			// Clear the saved state
			bPREVgridSaved = false;
		}
	}

	/**
	 * TutorialHint elements drawn by render and cleared between tutorial steps.
	 */
	private Vector lines;
	private static int lastWorld = 99;
	private static int countWin;
	private TutorialBubble tutorialBubble = null;

	/**
	 * Indexed [column][row]; a null cell is empty.
	 */
	public static Tile[][] grid = null;
	/**
	 * Every tile that is animated and drawn, including falling ones until finalisation removes
	 * them.
	 */
	private static Vector jewels = null;
	private static Tile[][] PREVgrid = null;
	public static boolean bPREVgridSaved;

}
