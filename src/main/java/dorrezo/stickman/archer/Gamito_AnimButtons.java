/*
 * Slides a shared button row through static state. setPositions fixes the top and bottom, goDown
 * restarts from the top, and update, called each frame, moves the row down and then back up at
 * 1440 units a second. update returns true only on the frame that reaches the bottom; with a top
 * of 480 and a bottom of 0, that comes after about a third of a second.
 */
package dorrezo.stickman.archer;

public class Gamito_AnimButtons
{
	public static final float MOVING_SPEED = 480.0f * 3.0f;
	
	public static boolean goingDown = false;
	public static boolean goingUp = false;
	
	public static float positionY;
	public static float positionUpY, positionDownY;
	
	public static boolean update(float deltaTime)
	{
		if(goingUp)
		{
			positionY += MOVING_SPEED * deltaTime;
			if(positionY >= positionUpY)
			{
				positionY = positionUpY;
				goingUp = false;
			}
		}
		
		else if(goingDown)
		{
			positionY -= MOVING_SPEED * deltaTime;
			if(positionY <= positionDownY)
			{
				positionY = positionDownY;
				goingDown = false;
				goingUp = true;
				return true;
			}
		}
		
		return false;
	}
	
	public static void setPositions(int positionUp, int positionDown)
	{
		positionUpY = positionUp;
		positionDownY = positionDown;
		
		positionY = positionUp;
	}
	
	public static void goDown()
	{
		goingDown = true;
		goingUp = false;
		positionY = positionUpY;
	}
	
	public static boolean isMoving()
	{
		return (goingDown || goingUp);
	}
}
