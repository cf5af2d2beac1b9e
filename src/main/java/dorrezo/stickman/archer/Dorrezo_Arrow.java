/*
 * Models one arrow as a small state machine. reset places it and sets it waiting, and shoot turns
 * an angle and speed into a velocity. While shot, or while hit after a headShot call, update adds
 * Stickman_World gravity and re-aims angle along the velocity on each step. A new arrow starts
 * disabled, so update moves nothing until reset and shoot are called.
 */
package dorrezo.stickman.archer;

import com.stickman.archer.framework.DynamicGameObject;
import com.stickman.archer.framework.math.Vector2;

public class Dorrezo_Arrow extends DynamicGameObject
{
	public static final int STATE_WAITING = 0;
	public static final int STATE_SHOT = 1;
	public static final int STATE_HIT = 2;
	public static final int STATE_DISABLED = 3;
	
	public static final int MAX_SPEED = 1080;
	
	/**
	 * Starts disabled, so a freshly built arrow neither moves nor counts as waiting until reset is
	 * called.
	 */
	public int state = STATE_DISABLED;
	boolean isCharArrow;
	
	float angle;
	boolean headShot;
	float speed;
	float stateTime;
	
	public Dorrezo_Arrow()
	{
		super(0.0f, 0.0f, 8.0f, 8.0f);
	}
    
	public void reset(float arrowX, float arrowY, boolean isArrowFromChar)
	{
		position.set(arrowX, arrowY);
		updateBounds();
		
		isCharArrow = isArrowFromChar;
		headShot = false;
		
		state = STATE_WAITING;
		stateTime = 0;
	}
	
	public void update(float deltaTime)
	{
		stateTime += deltaTime;
		
		switch(state)
		{
			case STATE_WAITING:
				break;
				
			case STATE_SHOT:
				// update arrow's velocity
				velocity.add(Stickman_World.GRAVITY.x * deltaTime,
						Stickman_World.GRAVITY.y * deltaTime);
				
				// update arrow's angle
				angle = (float)Math.atan2(velocity.y, velocity.x) * Vector2.TO_DEGREES;

				// atan2 gives -180 to 180 degrees, and adding 360 to negatives keeps angle in 0 to
				// 360; for example, a velocity of (-1, -1) gives -135, which becomes 225.
				if(angle < 0)
					angle += 360;
	    
				// update arrow's position
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);
				
				// update arrow's bounds
				updateBounds();
				break;
				
			case STATE_HIT:
				// A plain hit leaves the arrow where it struck; only after headShot() does it keep
				// falling along its reduced velocity.
				if(headShot)
				{
					// update arrow's velocity
					velocity.add(Stickman_World.GRAVITY.x * deltaTime,
							Stickman_World.GRAVITY.y * deltaTime);
					
					// update arrow's angle
					angle = (float)Math.atan2(velocity.y, velocity.x) * Vector2.TO_DEGREES;

					if(angle < 0)
						angle += 360;
		    
					// update arrow's position
					position.add(velocity.x * deltaTime, velocity.y * deltaTime);
					
					// update arrow's bounds
					updateBounds();
				}
				break;
				
			case STATE_DISABLED:
				break;
		}
	}
	
	public void shoot(float angle, float speed)
	{
		this.angle = angle;
	    this.speed = speed;
	    
	    state = STATE_SHOT;
	    stateTime = 0;

	    // Calculates arrow horizontal and vertical speed
	    float angInRadians = angle * Vector2.TO_RADIANS;
	    // An angle of 90 gives a velocity of (0, speed), all in y; both components are
	    // overwritten, so nothing from an earlier flight carries over.
	    velocity.x = (float)(speed * Math.cos(angInRadians));
	    velocity.y = (float)(speed * Math.sin(angInRadians));
	}
	
	public void hit()
	{
		state = STATE_HIT;
		stateTime = 0;
	}
	
	public void headShot()
	{
		headShot = true;
		// Scales velocity without changing state, so (100, 50) becomes (70, 35); the slowed arrow
		// only moves once hit() has set the hit state.
		velocity.x *= 0.7f;
		velocity.y *= 0.7f;
	}
	
	public void disable()
	{
		state = STATE_DISABLED;
		stateTime = 0;
	}
}
