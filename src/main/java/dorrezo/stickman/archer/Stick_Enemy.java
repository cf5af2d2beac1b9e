/*
 * Enemy archer that repeats a bow cycle while alive: it waits 1.5 s, aims for 0.5 s, shoots, then
 * rests 0.5 s before waiting again. Each aim takes its angle and speed from the template, using
 * the next index in a shuffled shot order.
 */
package dorrezo.stickman.archer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Stick_Enemy extends Stickman_Character {

	public static final int BOW_STATE_WAITING = 0;
	public static final int BOW_STATE_AIMING = 1;
	public static final int BOW_STATE_SHOOT = 2;

	public static final float WAIT_TIMER = 1.5f;
	public static final float AIM_TIMER = 0.5f;

	int bowState;
	float bowStateTime;

	public int angle;
	int speed;

	int template;
	int shotNum;
	/**
	 * Holds the indexes 0 to NUM_SHOTS-1; aim reads positions 0 to 4, so NUM_SHOTS must be at
	 * least five.
	 */
	List<Integer> shotOrder = new ArrayList<Integer>();

	public Stick_Enemy() {
		for(int i = 0; i < GAMITO_Template.NUM_SHOTS; i++) {
			shotOrder.add(i);
		}
	}

	public void reset(float x, float y, int template) {
		super.reset(x, y);
		this.template = template;

		bowState = BOW_STATE_WAITING;
		bowStateTime = 0;

		angle = 0;
		speed = 0;
		shotNum = 0;
		Collections.shuffle(shotOrder);
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);

		// The timer keeps running when the enemy is not alive; reset and die set it back to zero.
		bowStateTime += deltaTime;
		if( state == STATE_ALIVE ) {
			switch(bowState) {
			case BOW_STATE_WAITING:
				if (bowStateTime >= WAIT_TIMER) {
					aim();
					Game_Assets.playSound(Game_Assets.wRetainBow);
				}
				break;
			case BOW_STATE_AIMING:
				if (bowStateTime >= AIM_TIMER) {
					shoot();
					Game_Assets.playSound(Game_Assets.wShootArrow);
				}
				break;
			case BOW_STATE_SHOOT:
				if (bowStateTime >= AIM_TIMER) {
					bowState = BOW_STATE_WAITING;
					bowStateTime = 0;
				}
				break;
			}
		}
	}

	private void aim() {
		bowState = BOW_STATE_AIMING;
		bowStateTime = 0;
		angle = GAMITO_Template.getShotAngle(template, shotOrder.get(shotNum));
		speed = GAMITO_Template.getShotSpeed(template, shotOrder.get(shotNum));
		shotNum++;
		// After the fifth shot the order is reshuffled and starts again at index 0.
		if (shotNum > 4) {
			Collections.shuffle(shotOrder);
			shotNum = 0;
		}
	}

	private void shoot() {
		bowState = BOW_STATE_SHOOT;
		bowStateTime = 0;
		// The arrow starts at the enemy's body position and is marked as not the player's, so
		// Stickman_World tests it against the player.
		Dorrezo_Arrow arrow = GAMITO_Template.getArrow(full.position.x, full.position.y, false);
		arrow.shoot(angle, speed);
	}

	@Override
	public void die() {
		super.die();

		bowState = BOW_STATE_WAITING;
		bowStateTime = 0;
	}
}
