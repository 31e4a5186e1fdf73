package dormerix.core;

import dormerix.board.Board;
import dormerix.board.GameController;
import dormerix.board.SaveData;
import dormerix.board.Tile;
import dormerix.screens.MainMenu;
import dormerix.ui.Screen;
import java.lang.reflect.Field;

public final class Game {
   public static final int screenWidth = 240;
   public static final int screenHeight = 320;
   // a keypad phone without touch: start with -Ddormerix.keypad=true
   public static boolean isKeypad = Boolean.getBoolean("dormerix.keypad");
   // this build has no purchase: the splash shows the free-trial notice
   public static boolean isTrial = true;
   public static int fps = 0;
   // where a screen that closes with no next one goes: 3 the main menu, 4 a new game screen
   public static int nextState = 0;
   public static final int softLeftKey = -6;
   public static final int softRightKey = -7;
   public static boolean tutorialSeen = false;
   public static final Strings strings = new Strings("/strings.properties");
   /**
    * fonts must be declared above text, since static fields are set in order and getFont(0) would
    * otherwise read a null array.
    */
   private static final Font[] fonts = new Font[] {new Font(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 12))};
   public static final Font text = getFont(0);
   public static final Music music = new Music();
   private static Records records = null;


   public static Font getFont(int index) {
      return fonts[index];
   }

   public static Records getRecords() {
      // Made on first use; loadSession replaces it with a fresh read of the file.
      if(records == null) {
         records = new Records();
      }

      return records;
   }

   // Reads the save into SaveData: a line "name=value" for each of its fields.
   public static void loadSession() {
      // The file is read again, so changes written since are seen.
      records = new Records();
      try {
         // Every field is cleared first, so one missing from the save ends 0 or null instead of
         // keeping the last session's value.
         for(Field field : SaveData.class.getFields()) {
            // SaveData may hold only public int and Tile[][] fields; any other type is treated as
            // a grid.
            field.set(null, field.getType() == int.class ? Integer.valueOf(0) : null);
         }

         for(String line : records.lines) {
            int split = line.indexOf('=');
            // A line with no '=' or with an empty name is skipped.
            if(split > 0) {
               // An unknown name throws NoSuchFieldException and a bad number throws
               // NumberFormatException, which is an IllegalArgumentException; both end as the
               // IllegalStateException below.
               Field field = SaveData.class.getField(line.substring(0, split));
               String value = line.substring(split + 1);
               field.set(null, field.getType() == int.class ? Integer.valueOf(value) : readGrid(value));
            }
         }
      } catch(ReflectiveOperationException | IllegalArgumentException e) {
         throw new IllegalStateException("bad save " + records.file, e);
      }
   }

   // Writes SaveData into the records and flushes them.
   public static void commitScore() {
      Records store = getRecords();
      // The lines are rebuilt from SaveData alone; flush then rewrites the whole file.
      store.clear();
      try {
         for(Field field : SaveData.class.getFields()) {
            Object value = field.get(null);
            // The order of the fields follows getFields, which does not matter since loadSession
            // reads by name.
            store.append(field.getName() + "=" + (field.getType() == int.class ? value : writeGrid((Tile[][])value)));
         }
      } catch(IllegalAccessException e) {
         throw new IllegalStateException(e);
      }

      store.flush();
   }

   // A grid is the level of each cell, column by column, '-' where it is empty; no grid is an empty value.
   private static String writeGrid(Tile[][] grid) {
      StringBuffer line = new StringBuffer();
      for(int i = 0; grid != null && i < Board.columns; ++i) {
         for(int j = 0; j < Board.rows; ++j) {
            line.append(grid[i][j] == null ? "-" : String.valueOf(grid[i][j].level)).append(',');
         }
      }

      return line.toString();
   }

   private static Tile[][] readGrid(String line) {
      if(line.length() == 0) {
         return null;
      }

      String[] cells = line.split(",");
      Tile[][] grid = new Tile[Board.columns][Board.rows];
      for(int i = 0; i < Board.columns; ++i) {
         for(int j = 0; j < Board.rows; ++j) {
            // Cells were written column by column, so cell i, j is piece i * rows + j.
            String cell = cells[i * Board.rows + j];
            if(!cell.equals("-")) {
               // The tile sits at its cell's centre: with a cellSize of 40, column 1, row 0 is 60,
               // 20.
               float x = i * Board.cellSize + Board.cellSize / 2.0F;
               float y = j * Board.cellSize + Board.cellSize / 2.0F;
               grid[i][j] = new Tile();
               grid[i][j].setPosition(Integer.parseInt(cell), x, y);
               // The target is set to the same point the tile is placed at.
               grid[i][j].targetX = x;
               grid[i][j].targetY = y;
            }
         }
      }

      return grid;
   }

   public static boolean hasSavedGame() {
      // A world with a grid has a game to continue.
      return SaveData.grid0 != null || SaveData.grid1 != null || SaveData.grid2 != null || SaveData.grid3 != null;
   }

   // Forgets the pointer gesture, so that a press that left or resumed play is not taken as a swipe.
   public static void resetSession() {
      GameController.minX = -1000000.0F;
      GameController.minY = -1000000.0F;
      GameController.maxX = -1000000.0F;
      GameController.maxY = -1000000.0F;
   }

   public static void showMainMenu() {
      Screen.setCurrent(new MainMenu());
   }

   public static void exit() {
      // The save is written before the music stops and System.exit ends the program.
      commitScore();
      music.stop();
      System.exit(0);
   }
}
