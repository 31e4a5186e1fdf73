package dormerix.board;

// The play session that the save keeps (Game.loadSession, Game.commitScore): a field a line.
public final class SaveData {
    /**
     * Fields ending in n belong to world n (0 to 3); a null grid means no saved game there. Each
     * field's name is its key in the save file, so renaming one loses it from older saves.
     */
    public static Tile[][] grid0;
    public static Tile[][] grid1;
    public static Tile[][] grid2;
    public static Tile[][] grid3;
    public static int score0, score1, score2, score3;
    public static int puzzle0Score, puzzle1Score, puzzle2Score, puzzle3Score;
    public static int realScore0, realScore1, realScore2, realScore3;
    public static int countPuzzle0, countPuzzle1, countPuzzle2, countPuzzle3;
    public static int countW0, countW1, countW2, countW3;
    public static int bestScore0, bestScore1, bestScore2, bestScore3;
    // tutorial step, done past 7
    public static int oria;
    // the highest playable world
    public static int unlockedWorld;
    // bit n set: achievement n won
    public static int achievements;

    // World n and those below it become playable.
    public static void unlockLevel(int n) {
        // Never lowers it, so winning an older world again keeps the later ones open.
        if (n > unlockedWorld)
            unlockedWorld = n;
    }
}
