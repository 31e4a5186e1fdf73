package dormerix.board;

public final class Score
{
    private static int lastGain = 0;
    public static int score;
    public static int roundScore;

    public static void setLastScore(int paramInt)
    {
        lastGain = paramInt;
        System.out.println(new StringBuffer("Last Score = ").append(paramInt).toString());
    }

    public static void reset()
    {
        lastGain = 0;
        roundScore = 0;
    }

    public static void addScore(int paramInt)
    {
        lastGain = paramInt;
        score += paramInt;
        new StringBuffer().append(score).toString();
    }

    public static void setScore(int paramInt)
    {
        score = paramInt;
        new StringBuffer().append(score).toString();
    }

    public static void applyPenalty()
    {
        if (Board.bPREVgridSaved)
        {
            score -= lastGain;
            switch (Board.iWorldId)
            {
                case 0:
                    SaveData.score0 -= lastGain;
                    SaveData.puzzle0Score -= (double) lastGain;
                    SaveData.realScore0 -= (double) lastGain;
                    return;
                case 1:
                    SaveData.score1 -= lastGain;
                    SaveData.puzzle1Score -= (double) lastGain;
                    SaveData.realScore1 -= (double) lastGain;
                    return;
                case 2:
                    SaveData.score2 -= lastGain;
                    SaveData.puzzle2Score -= (double) lastGain;
                    SaveData.realScore2 -= (double) lastGain;
                    return;
                case 3:
                    SaveData.score3 -= lastGain;
                    SaveData.puzzle3Score -= (double) lastGain;
                    SaveData.realScore3 -= (double) lastGain;
                    break;
                default:
                    break;
            }
        }
    }
}
