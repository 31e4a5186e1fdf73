/*
 * Keeps short sprite animations in two lists. The 32 instances created by loadFrames start in
 * pool; those in active are advanced and drawn each step until their timer passes duration, then
 * go back to pool. loadFrames must run before releaseAll, updateAll or drawAll, since it creates
 * both lists and the frame table indexed by type.
 */
package dormerix.board;

import dormerix.gfx.ImageLoader;
import dormerix.gfx.Sprite;
import java.util.Vector;

public final class HitEffect
{
    private int timer = -1;
    private int duration = 500;
    int frame;
    int type = -1;
    public static Sprite[][] frames = null;
    private static Vector pool = null;
    private static Vector active = null;

    public static void loadFrames()
    {
	frames = new Sprite[10][];

	frames[0] = new Sprite[4];
	for (int i = 0; i < 4; i++)
            frames[0][i] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/bug_hit_" + (i + 1) + ".png");

        frames[1] = new Sprite[1];//2Combo
        frames[1][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/hud_combo_x2.png");
        
        frames[2] = new Sprite[1];//3Combo
        frames[2][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/hud_combo_x3.png");

        frames[3] = new Sprite[1];//4Combo
        frames[3][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/hud_combo_x4.png");

        frames[4] = new Sprite[1];//5Combo
        frames[4][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/hud_combo_x5.png");
        
        frames[5] = new Sprite[1];//Good
        frames[5][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/good.png");
        
        frames[6] = new Sprite[1];//Bad
        frames[6][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/bad.png");

	pool = new Vector();
	active = new Vector();
	for (int i = 0; i < 32; i++)
	{
            pool.addElement(new HitEffect());
	}
    }

    /**
     * Moves every active effect back to the pool, walking from the end.
     */
    public static void releaseAll()
    {
	int i = active.size();
	if (i > 0)
	{
            for (int j = i - 1; j >= 0; j--)
            {
                pool.addElement(active.elementAt(j));
            }
            active.removeAllElements();
	}
    }

    public static void updateAll(int ms)
    {
	// Walks backward so that removing element i does not skip the next one.
	for (int i = active.size() - 1; i >= 0; i--)
	{
            HitEffect effect = (HitEffect)active.elementAt(i);

            effect.timer += ms;
            // A timer of -1 marks an expired effect; it is recycled below after its frame is
            // computed.
            if (effect.timer > effect.duration)
            {
                effect.timer = -1;
            }

            // Picks frames on an ease-out curve. With 4 frames, duration 500 and timer 250,
            // remaining is 0.5, 1 - 0.0625 gives 0.9375, and the frame is 3. The modulo maps timer
            // == duration (result 4) back to 0, and single-frame types always get 0.
            float remaining = 1.0F - (float) effect.timer / effect.duration;
            int frame =(int)(frames[effect.type].length * (1.0F - remaining * remaining * remaining * remaining));
            effect.frame = (frame % frames[effect.type].length);

            if (effect.timer < 0)
            {
                active.removeElementAt(i);
                pool.addElement(effect);
            }
	}
    }

    public static void drawAll()
    {
	for (int i = active.size() - 1; i >= 0; i--)
	{
            HitEffect effect = (HitEffect)active.elementAt(i);
            // Expired effects are already removed in updateAll; this check also skips any effect
            // whose timer is still negative.
            if (effect.timer >= 0)
            {
                Renderer.drawHitEffect(effect, 0.0F, 0.0F);
            }
	}
    }
}
