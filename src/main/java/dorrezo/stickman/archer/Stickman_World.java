/*
 * Game world for one round: the player and their bow, a pool of ten enemies and fifty arrows.
 * update clamps the frame time and ends the round once the player is disabled. Otherwise it spawns
 * enemies, moves everything forward, drops arrows that leave the field and tests flying arrows
 * against the other side. touchDown, touchDragged and touchUp drive the bow; listener must be set
 * before any touch or hit, because it is called with no null check.
 */
package dorrezo.stickman.archer;

import com.stickman.archer.framework.math.OverlapTester;
import com.stickman.archer.framework.math.Vector2;

public class Stickman_World
{
	public static final Vector2 GRAVITY = new Vector2(0, -360);
	public static final int STATE_RUNNING = 0;
	public static final int STATE_OVER = 1;
	public static final int WIDTH = 720;
	public static final int HEIGHT = 480;
	public static final int NUM_ARROWS = 50;
	public static final int NUM_ENEMIES = 10;
	WorldListener listener;
	Gamito_Bow charBow = new Gamito_Bow();
	Stickman_Character character = new Stickman_Character();
	Stick_Enemy enemies[] = new Stick_Enemy[NUM_ENEMIES];
	int numEnemiesAlive;
	float sendEnemyTimer;
	Dorrezo_Arrow arrows[];
	int height = HEIGHT;
	int width = WIDTH;
	int score;
	int state;

	public Stickman_World()
	{
		for (int i = 0; i < NUM_ENEMIES; i++)
		{
			enemies[i] = new Stick_Enemy();
		}

		arrows = new Dorrezo_Arrow[NUM_ARROWS];
		for (int i = 0; i < NUM_ARROWS; i++)
		{
			arrows[i] = new Dorrezo_Arrow();
		}
	}

	public void reset()
	{
		character.reset(80, 188 + 24);
		charBow.reset();
		numEnemiesAlive = 0;
		sendEnemyTimer = 0;
		score = 0;
		state = STATE_RUNNING;
	}

	public void update(float deltaTime)
	{
		// The cap keeps one long frame from moving the world forward more than 0.02 s.
		if (deltaTime > 0.02f) deltaTime = 0.02f;
		character.update(deltaTime);

		if (character.state == Stickman_Character.STATE_DISABLED)
		{
			state = STATE_OVER;
		}
		else
		{
			tryToSendEnemy(deltaTime);
			charBow.update(deltaTime);

			for (Stick_Enemy enemy : enemies)
			{
				enemy.update(deltaTime);
			}

			for (Dorrezo_Arrow arrow : arrows)
			{
				arrow.update(deltaTime);

				if (checkIfMissedShot(arrow))
				{
					arrow.disable();
				}
				else
				{
					// arrow still in flight
					if (arrow.state == Dorrezo_Arrow.STATE_SHOT)
					{
						if (arrow.isCharArrow)
						{
							checkEnemyCollision(arrow);
						}
						else
						{
							checkCharCollision(arrow);
						}
					}
				}
			}
		}
	}

	private void tryToSendEnemy(float deltaTime)
	{
		// Below 10 points only one enemy is out at a time, and the next is sent 0.5 s after the
		// last one dies.
		if (score < 10)
		{
			if (numEnemiesAlive == 0)
			{
				sendEnemyTimer += deltaTime;
				if (sendEnemyTimer > 1.5 - 1)
				{
					GAMITO_Template.sendNewEnemy();
					numEnemiesAlive++;
					sendEnemyTimer = 0;
				}
			}
		}
		else if (numEnemiesAlive < 5)
		{
			sendEnemyTimer += deltaTime;
			// From 10 points on, up to five enemies can be out, and the wait is alive×3 − score/30
			// seconds. For example, 2 alive at score 30 gives 6 − 1 = 5 s, while none alive gives
			// a negative limit, so the next enemy is sent at once.
			if (sendEnemyTimer > numEnemiesAlive * 3 - score / 30f)
			{
				GAMITO_Template.sendNewEnemy();
				numEnemiesAlive++;
				sendEnemyTimer = 0;
			}
		}
	}

	public void touchDown(Vector2 pointDown)
	{
		// A new draw can start during the bow's cooldown after a shot as well as when it is
		// waiting.
		if (charBow.state == Gamito_Bow.STATE_WAITING || charBow.state == Gamito_Bow.STATE_SHOOT)
		{
			charBow.trigger(pointDown);
		}
	}

	public void touchDragged(Vector2 pointDragged)
	{
		float distanceLimit = 18;

		if (charBow.state != Gamito_Bow.STATE_WAITING)
		{
			Games_Settings.floatAux = pointDragged.dist(charBow.pointDown);
			// Aiming starts only once the drag reaches 18 units from the touch-down point; after
			// that every drag re-aims, and retainBow fires only when aiming begins.
			if (Games_Settings.floatAux >= distanceLimit || charBow.state == Gamito_Bow.STATE_AIMING)
			{
				if (charBow.state != Gamito_Bow.STATE_AIMING)
				{
					listener.retainBow();
				}
				charBow.aim(pointDragged);
			}
		}
	}

	public void touchUp(Vector2 pointUp)
	{
		if (charBow.state == Gamito_Bow.STATE_AIMING)
		{
			charBow.shoot(pointUp, GAMITO_Template.getArrow(character.full.position.x, character.full.position.y, true));
			listener.shootArrow();
		}
		else
		{
			charBow.reset();
		}
	}

	private boolean checkCharCollision(Dorrezo_Arrow arrow)
	{
		if (character.state == Stickman_Character.STATE_ALIVE && OverlapTester.overlapRectangles(arrow.bounds, character.full.bounds))
		{
			arrow.hit();
			// The head is tested first within a body hit, so a head hit never also counts as a
			// body shot.
			if (OverlapTester.overlapRectangles(arrow.bounds, character.head.bounds))
			{
				character.headShot(arrow);
				listener.headShot();
			}
			else
			{
				character.bodyShot(arrow);
				listener.bodyShot();
			}

			if (character.state == Stickman_Character.STATE_DEAD)
			{
				listener.bodyBreaking();
			}

			return true;
		}
		return false;
	}

	private boolean checkEnemyCollision(Dorrezo_Arrow arrow)
	{
		for (Stick_Enemy enemy : enemies)
		{
			// Only the first alive enemy that overlaps the arrow is hit, because the loop returns
			// right after it.
			if (enemy.state == Stickman_Character.STATE_ALIVE && OverlapTester.overlapRectangles(arrow.bounds, enemy.full.bounds))
			{
				arrow.hit();

				if (OverlapTester.overlapRectangles(arrow.bounds, enemy.head.bounds))
				{
					enemy.headShot(arrow);
					listener.headShot();
				}
				else
				{
					enemy.bodyShot(arrow);
					listener.bodyShot();
				}

				// A kill raises the score, frees a spawn slot and checks the high score.
				if (enemy.state == Stickman_Character.STATE_DEAD)
				{
					listener.bodyBreaking();
					score++;
					numEnemiesAlive--;
					Games_Settings.checkHighscore(score);
				}

				return true;
			}
		}

		return false;
	}

	private boolean checkIfMissedShot(Dorrezo_Arrow arrow)
	{
		// An arrow counts as missed when its top is below 0 or it is more than 100 units past
		// either side.
		return (arrow.top < 0 || arrow.right < -100 || arrow.left > WIDTH + 100);
	}

	public interface WorldListener
	{
		public void retainBow();

		public void shootArrow();

		public void headShot();

		public void bodyShot();

		public void bodyBreaking();
	}
}
