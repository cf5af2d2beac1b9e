/*
 * Stick figure with a full-body hitbox, a head hitbox, two lives and an alive, dead, disabled life
 * cycle. A head shot kills at once and each body shot costs one life. After death the body stays
 * for one second before it is disabled. At 0.2 s the arrows stuck in the body are disabled, but
 * arrows in the head are kept.
 */
package dorrezo.stickman.archer;

import com.stickman.archer.framework.DynamicGameObject;

public class Stickman_Character {
    public static final int STATE_ALIVE = 0;
    public static final int STATE_DEAD = 1;
    public static final int STATE_DISABLED = 2;
    public static final int MAX_LIFE = 2;
    public static final int WIDTH = 16;
    public static final int CHAR_HEIGHT = 96;
    public static final int HEAD_HEIGHT = 20;
    public static final int BODY_HEIGHT = CHAR_HEIGHT - HEAD_HEIGHT;
    int hitsTaken;
    int life;
    boolean headShot;
    int state;
    float stateTime;
    boolean arrowsDisabled;
    Dorrezo_Arrow arrow1;
    Dorrezo_Arrow arrow2;
    DynamicGameObject full = new DynamicGameObject(0f, 0f, 0f, 0f);
    DynamicGameObject head = new DynamicGameObject(0f, 0f, 0f, 0f);

    /**
     * Starts disabled, so a new character takes no hits until reset is called.
     */
    public Stickman_Character() {
        disable();
    }

    public void reset(float x, float y) {
        full = new DynamicGameObject(x, y, WIDTH, CHAR_HEIGHT);
        // The head y is offset by 48 − 10 = 38, so with y = 212 the head sits at 250.
        head = new DynamicGameObject(x, (y + CHAR_HEIGHT / 2f) - (HEAD_HEIGHT / 2f), WIDTH, HEAD_HEIGHT);
        life = MAX_LIFE;
        full.updateBounds();
        head.updateBounds();

        state = STATE_ALIVE;
        stateTime = 0;

        hitsTaken = 0;
        arrowsDisabled = false;
        headShot = false;
    }

    public void update(float deltaTime) {
        stateTime += deltaTime;
        switch (state) {
            case STATE_ALIVE:
                break;
            case STATE_DEAD:
                // arrow1 is always set at this point because dying needs at least one hit; arrow2
                // is only used after a second hit.
                if (!arrowsDisabled && stateTime >= 0.2f) {
                    if (arrow1.headShot == false) {
                        arrow1.disable();
                    }
                    if (hitsTaken > 1 && arrow2.headShot == false) {
                        arrow2.disable();
                    }
                    arrowsDisabled = true;
                }
                if (stateTime > 1f) {
                    disable();
                }
                break;
            case STATE_DISABLED:
                break;
        }
    }

    public void headShot(Dorrezo_Arrow arrow) {
        hitsTaken++;
        headShot = true;
        arrow.headShot();

        // The first arrow goes into arrow1, and any later arrow overwrites arrow2.
        if (hitsTaken == 1) {
            arrow1 = arrow;
        } else {
            arrow2 = arrow;
        }

        die();
    }

    public void bodyShot(Dorrezo_Arrow arrow) {
        hitsTaken++;

        if (hitsTaken == 1) {
            arrow1 = arrow;
        } else {
            arrow2 = arrow;
        }

        life--;
        // With MAX_LIFE at 2, the second body shot kills.
        if (life <= 0) {
            die();
        }
    }

    public void die() {
        life = 0;
        state = STATE_DEAD;
        stateTime = 0;
    }

    public void disable() {
        state = STATE_DISABLED;
        stateTime = 0;
    }
}
