/*
 * Keeps three values. score is the running total; roundScore is grown by GameController.step by
 * elapsed milliseconds; lastGain is the most recent gain, kept so applyPenalty can take it back.
 */
package dormerix.board;

public final class Score
{
    private static int lastGain = 0;
    public static int score;
    public static int roundScore;

    public static void setLastScore(int points)
    {
        lastGain = points;
        System.out.println("Last Score = " + points);
    }

    /**
     * Leaves score untouched; only the round value and the remembered gain are cleared.
     */
    public static void reset()
    {
        lastGain = 0;
        roundScore = 0;
    }

    public static void addScore(int points)
    {
        lastGain = points;
        score += points;
    }

    public static void setScore(int points)
    {
        score = points;
    }

    public static void applyPenalty()
    {
        // Nothing changes unless Board.bPREVgridSaved is set. lastGain is not cleared here, so
        // each further call subtracts it again.
        if (Board.bPREVgridSaved)
        {
            score -= lastGain;
            // Worlds 0 to 3 also lower their three saved counters; any other id changes only
            // score.
            switch (Board.iWorldId)
            {
                case 0:
                    SaveData.score0 -= lastGain;
                    SaveData.puzzle0Score -= lastGain;
                    SaveData.realScore0 -= lastGain;
                    return;
                case 1:
                    SaveData.score1 -= lastGain;
                    SaveData.puzzle1Score -= lastGain;
                    SaveData.realScore1 -= lastGain;
                    return;
                case 2:
                    SaveData.score2 -= lastGain;
                    SaveData.puzzle2Score -= lastGain;
                    SaveData.realScore2 -= lastGain;
                    return;
                case 3:
                    SaveData.score3 -= lastGain;
                    SaveData.puzzle3Score -= lastGain;
                    SaveData.realScore3 -= lastGain;
                    break;
                default:
                    break;
            }
        }
    }
}
