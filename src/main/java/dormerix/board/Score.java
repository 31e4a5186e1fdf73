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
        if (Board.hasSnapshot)
        {
            score -= lastGain;
            switch (Board.mode)
            {
                case 0:
                    Progress.modeScore0 -= lastGain;
                    Progress.modeScoreSum0 -= (double) lastGain;
                    Progress.modeScoreTotal0 -= (double) lastGain;
                    return;
                case 1:
                    Progress.modeScore1 -= lastGain;
                    Progress.modeScoreSum1 -= (double) lastGain;
                    Progress.modeScoreTotal1 -= (double) lastGain;
                    return;
                case 2:
                    Progress.modeScore2 -= lastGain;
                    Progress.modeScoreSum2 -= (double) lastGain;
                    Progress.modeScoreTotal2 -= (double) lastGain;
                    return;
                case 3:
                    Progress.modeScore3 -= lastGain;
                    Progress.modeScoreSum3 -= (double) lastGain;
                    Progress.modeScoreTotal3 -= (double) lastGain;
                    break;
                default:
                    break;
            }
        }
    }
}
