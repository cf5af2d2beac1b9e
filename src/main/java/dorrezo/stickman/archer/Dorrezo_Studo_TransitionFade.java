/*
 * Runs one screen-wide fade at a time through static state. fadeIn or fadeOut sets a flag and
 * zeroes the shared timer. The update method for that direction is then called each frame until it
 * returns false after FADE_DURATION, while render draws the current frame of the matching
 * animation over a 720 by 480 area.
 */
package dorrezo.stickman.archer;

import com.stickman.archer.framework.impl.GLGame;

public class Dorrezo_Studo_TransitionFade
{
	public static final float FADE_DURATION = 0.3f;
	public static float fadeTimer = 0.0f;
	
	public static boolean isFadingIn = false;
	public static boolean isFadingOut = false;
	
	// Updates fade in; returns true while the fade in is still running
	public static boolean updateIn(float deltaTime)
	{
		fadeTimer += deltaTime;
		
		// At 60 updates a second this ends after about 18 calls; the timer is zeroed so the next
		// fade starts from the beginning.
		if(fadeTimer >= FADE_DURATION)
		{
			fadeTimer = 0.0f;
			isFadingIn = false;
		}
		
		return isFadingIn;
	}
		  
	// Updates fade out; returns true while the fade out is still running
	public static boolean updateOut(float deltaTime)
	{
		fadeTimer += deltaTime;
		
		if(fadeTimer >= FADE_DURATION)
		{
			fadeTimer = 0.0f;
			isFadingOut = false;
		}
		
		return isFadingOut;		
	}
	
	public static void fadeIn()
	{
		isFadingIn = true;	
		fadeTimer = 0.0f;
	}
	
	public static void fadeOut()
	{
		isFadingOut = true;
		fadeTimer = 0.0f;
	}
	
	public static boolean isFading()
	{
		return (isFadingIn || isFadingOut);
	}
	
	public static void render(GLGame glGame)
	{
		if(isFadingIn)
			glGame.batcher.drawSprite(360.0f, 240.0f, 720.0f, 480.0f,
					Game_Assets.fadingIn.getKeyFrame(fadeTimer, 1));
		
		else if(isFadingOut)
			glGame.batcher.drawSprite(360.0f, 240.0f, 720.0f, 480.0f,
					Game_Assets.fadingOut.getKeyFrame(fadeTimer, 1));
	}
}
