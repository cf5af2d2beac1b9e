/*
 * Tracks the player's bow through one touch gesture: trigger stores the touch-down point, aim
 * turns each drag into an angle and a facing direction, and shoot launches the given arrow with
 * that angle and a power from getDistance. update then puts the bow back to waiting 0.5 seconds
 * after the shot. The current state decides which points getDistance measures between.
 */
package dorrezo.stickman.archer;

import com.stickman.archer.framework.math.Vector2;

public class Gamito_Bow {
	public static final int STATE_WAITING = 0;
	public static final int STATE_TRIGGERED = 1;
	public static final int STATE_AIMING = 2;
	public static final int STATE_SHOOT = 3;

	Dorrezo_Arrow arrow;

	int state;
	public float angle;
	float stateTime;

	Vector2 pointDown;
	Vector2 pointDragged;
	Vector2 pointUp;

	public Gamito_Bow() {
		angle = 0;
		state = STATE_WAITING;
		pointDown = new Vector2();
		pointUp = new Vector2();
		pointDragged = new Vector2();
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		if (state == STATE_SHOOT) {
			if (stateTime > 0.5f) {
				reset();
			}
		}
	}

	public void trigger(Vector2 pointDown) {
		state = STATE_TRIGGERED;
		stateTime = 0;
		this.pointDown.set(pointDown);
		// aux keeps its own copy of the touch-down point for getDistance, because shoot subtracts
		// from pointDown and then zeroes it.
		aux.set(pointDown);
	}

	public void aim(Vector2 pointDragged) {
		state = STATE_AIMING;
		this.pointDragged.set(pointDragged);
		copyPointDown.set(pointDown);
		// The subtraction is done on a copy so that pointDown stays whole for the 18-unit drag
		// check in Stickman_World.
		angle = copyPointDown.sub(pointDragged).angle();
		normalizeAngle();
	}

	public void shoot(Vector2 pointUp, Dorrezo_Arrow theArrow) {
		this.pointUp.set(pointUp);

		angle = pointDown.sub(this.pointUp).angle();
		normalizeAngle();

		state = STATE_SHOOT;

		theArrow.shoot(angle, getDistance());

		stateTime = 0;
		this.pointDown.set(0,0);
		pointUp.set(0,0);
	}

	public static final int DIRECTION_LEFT = -1;
	public static final int DIRECTION_RIGHT = 1;
	int direction = DIRECTION_RIGHT;
	float distance = 0;
	public float getDistance() {
		switch(state) {
		case STATE_WAITING:
		case STATE_TRIGGERED:
			return distance;
		case STATE_AIMING:
			distance = pointDragged.dist(aux);
			break;
		case STATE_SHOOT:
			distance = pointUp.dist(aux);
			break;
		}

		// The drag length is capped at 120 and scaled to the range 0..1080, so a 60-unit pull
		// gives 540.
		if (distance > 120) {
			distance = 120;
		}

		distance = (distance / 120) * 1080;		
		return distance;
	}

	Vector2 aux = new Vector2();
	Vector2 copyPointDown = new Vector2();
	public void reset() {
		state = STATE_WAITING;
		stateTime = 0;
	}

	private void normalizeAngle() {
		if (angle < 90 || angle > 270) {
			direction = DIRECTION_RIGHT;
		}
		else {
			direction = DIRECTION_LEFT;
		}
	}
}
