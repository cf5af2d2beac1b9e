/*
 * Robolectric tests of the game rules run against the one world held in Games_Settings.world, so
 * newWorld resets it and the static settings before each test and swaps in a listener that appends
 * each event's name to events. Tests advance time in fixed 0.02-second ticks through run, place
 * arrows directly with GAMITO_Template.getArrow and then read state fields. Because the world,
 * settings, fade and buttons are static, every test depends on this reset rather than on test
 * order.
 */
package dorrezo.stickman.archer;

import static org.junit.Assert.*;

import com.stickman.archer.framework.FileIO;
import com.stickman.archer.framework.math.Vector2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The tests keep using this reference after resetWorld, so they rely on the reset reusing the
     * same world object.
     */
    Stickman_World world = Games_Settings.world;
    String events = "";

    @Before
    public void newWorld() {
        // Highscore starts at 0 so the first kill can be seen to raise it to 1.
        Games_Settings.soundEnabled = false;
        Games_Settings.highscore = 0;
        GAMITO_Template.resetWorld();
        world.listener = new Stickman_World.WorldListener() {
            public void retainBow() { events += "retain "; }
            public void shootArrow() { events += "shoot "; }
            public void headShot() { events += "head "; }
            public void bodyShot() { events += "body "; }
            public void bodyBreaking() { events += "breaking "; }
        };
    }

    /**
     * Floating-point steps decide the tick count: run(0.25f) takes 13 ticks (t = 0 to 0.24), 0.26
     * seconds in all.
     */
    void run(float seconds) {
        for (float t = 0; t < seconds; t += 0.02f)
            world.update(0.02f);
    }

    /**
     * The arrow is shot with zero velocity, so one short update leaves it almost where it was
     * placed and any overlap with the target counts as a hit.
     */
    Dorrezo_Arrow shootAt(float x, float y, boolean isCharArrow) {
        Dorrezo_Arrow arrow = GAMITO_Template.getArrow(x, y - 12, isCharArrow);
        arrow.shoot(0, 0);
        return arrow;
    }

    @Test
    public void bowAimsAgainstTheDragAndCapsItsPower() {
        Gamito_Bow bow = world.charBow;
        // A 14-unit pull is enough to trigger the bow but not to aim it.
        world.touchDown(new Vector2(100, 100));
        world.touchDragged(new Vector2(90, 90));
        assertEquals(Gamito_Bow.STATE_TRIGGERED, bow.state);
        // The drag vector (-60, -60) is reversed to (60, 60), giving 45 degrees; its length
        // sqrt(7200) ≈ 84.9 scaled so that 120 units give 1080 yields about 764.
        world.touchDragged(new Vector2(40, 40));
        assertEquals(Gamito_Bow.STATE_AIMING, bow.state);
        assertEquals(45, bow.angle, 0.01);
        assertEquals(Gamito_Bow.DIRECTION_RIGHT, bow.direction);
        assertEquals(Math.sqrt(7200) / 120 * 1080, bow.getDistance(), 0.5);
        world.touchDragged(new Vector2(160, 40));
        assertEquals(135, bow.angle, 0.01);
        assertEquals(Gamito_Bow.DIRECTION_LEFT, bow.direction);

        // Releasing at (400, 400) gives a drag of (300, 300), reversed to 225 degrees; its length
        // of about 424 is over 120, so the speed is capped at 1080.
        world.touchUp(new Vector2(400, 400));
        Dorrezo_Arrow arrow = world.arrows[0];
        assertEquals(Dorrezo_Arrow.STATE_SHOT, arrow.state);
        assertEquals(225, arrow.angle, 0.01);
        assertEquals(1080, arrow.speed, 0.01);
        assertEquals("retain shoot ", events);
        bow.update(0.6f);
        assertEquals(Gamito_Bow.STATE_WAITING, bow.state);

        // A 5-unit tap never leaves the waiting state, so the second pool slot stays disabled.
        world.touchDown(new Vector2(100, 100));
        world.touchUp(new Vector2(105, 100));
        assertEquals(Gamito_Bow.STATE_WAITING, bow.state);
        assertEquals(Dorrezo_Arrow.STATE_DISABLED, world.arrows[1].state);
    }

    @Test
    public void arrowsFallUnderGravityAndAreDroppedOffScreen() {
        Dorrezo_Arrow arrow = GAMITO_Template.getArrow(100, 100, true);
        // The numbers fit velocity being updated before position, with gravity 360: vy = 0 - 360 *
        // 0.5 = -180 and x = 100 + 100 * 0.5 = 150.
        arrow.shoot(0, 100);
        arrow.update(0.5f);
        assertEquals(-180, arrow.velocity.y, 0.01);
        assertEquals(150, arrow.position.x, 0.01);
        assertEquals(22, arrow.position.y, 0.01);
        // The heading comes from the velocity (100, -180) and is kept in 0 to 360, here about
        // 299.05 degrees.
        assertEquals(360 - Math.toDegrees(Math.atan2(180, 100)), arrow.angle, 0.01);

        Dorrezo_Arrow away = GAMITO_Template.getArrow(830, 300, true);
        // Only the arrow that leaves the play area is disabled; the first one, still on screen,
        // stays shot.
        away.shoot(0, 1000);
        world.update(0.02f);
        assertEquals(Dorrezo_Arrow.STATE_DISABLED, away.state);
        assertEquals(Dorrezo_Arrow.STATE_SHOT, arrow.state);
    }

    @Test
    public void twoBodyShotsOrOneHeadShotKill() {
        Stick_Enemy enemy = world.enemies[0];
        enemy.reset(400, 200, 0);
        // reset only places the enemy, so the live count is set by hand for update to treat it as
        // present.
        world.numEnemiesAlive = 1;
        Dorrezo_Arrow first = shootAt(400, 180, true);
        world.update(0.01f);
        assertEquals(Dorrezo_Arrow.STATE_HIT, first.state);
        assertEquals(1, enemy.life);
        assertEquals(Stickman_Character.STATE_ALIVE, enemy.state);
        // The first body hit leaves life at 1 and the second kills, raising score and highscore to
        // 1 and firing "breaking" after the two body events.
        Dorrezo_Arrow second = shootAt(400, 180, true);
        world.update(0.01f);
        assertEquals(Stickman_Character.STATE_DEAD, enemy.state);
        assertEquals(1, world.score);
        assertEquals(1, Games_Settings.highscore);
        assertEquals("body body breaking ", events);
        // Arrows that hit the body are disabled within about a quarter second, while the head-shot
        // arrow below is still in the hit state after the same time.
        run(0.25f);
        assertEquals(Dorrezo_Arrow.STATE_DISABLED, first.state);
        assertEquals(Dorrezo_Arrow.STATE_DISABLED, second.state);

        Stick_Enemy other = world.enemies[1];
        other.reset(500, 200, 1);
        Dorrezo_Arrow head = shootAt(500, other.head.position.y, true);
        world.update(0.01f);
        assertEquals(Stickman_Character.STATE_DEAD, other.state);
        assertTrue(head.headShot);
        run(0.25f);
        assertEquals(Dorrezo_Arrow.STATE_HIT, head.state);
        assertEquals(2, world.score);

        Stickman_Character character = world.character;
        // An enemy arrow (isCharArrow false) at the player's head kills at once; after a further
        // 1.1 seconds the character is disabled and the game is over.
        shootAt(character.head.position.x, character.head.position.y, false);
        world.update(0.01f);
        assertEquals(Stickman_Character.STATE_DEAD, character.state);
        run(1.1f);
        assertEquals(Stickman_Character.STATE_DISABLED, character.state);
        assertEquals(Stickman_World.STATE_OVER, world.state);
    }

    @Test
    public void enemiesComeOneAtATimeUntilTenPointsThenFaster() {
        // The first enemy appears between 0.4 and 0.6 seconds, and no second one comes within the
        // next second.
        run(0.4f);
        assertEquals(0, world.numEnemiesAlive);
        run(0.2f);
        assertEquals(1, world.numEnemiesAlive);
        run(1.0f);
        assertEquals(1, world.numEnemiesAlive);

        GAMITO_Template.resetWorld();
        // At score 30 one enemy appears on the first tick and a second after about two seconds, at
        // its template's spot, which differs from the first enemy's.
        world.score = 30;
        world.update(0.02f);
        assertEquals(1, world.numEnemiesAlive);
        run(1.9f);
        assertEquals(1, world.numEnemiesAlive);
        run(0.2f);
        assertEquals(2, world.numEnemiesAlive);
        Stick_Enemy enemy = world.enemies[1];
        assertEquals(GAMITO_Template.ENEMY_POSITION_X[enemy.template], enemy.full.position.x, 0);
        assertEquals(GAMITO_Template.ENEMY_POSITION_Y[enemy.template], enemy.full.position.y, 0);
        assertNotEquals(world.enemies[0].template, enemy.template);
    }

    @Test
    public void anEnemyAimsWithItsOwnSpotsShots() {
        Stick_Enemy enemy = world.enemies[0];
        // The shot tables are indexed by the template given to reset, 0 here, not by enemyPosition
        // as it stands later.
        enemy.reset(316, 394, 0);
        GAMITO_Template.enemyPosition = 19; // another spot picked since
        enemy.update(1.6f);
        int shot = enemy.shotOrder.get(0);
        assertEquals(GAMITO_Template.ENEMY_SHOT_ANGLE[0][shot], enemy.angle);
        assertEquals(GAMITO_Template.ENEMY_SHOT_SPEED[0][shot], enemy.speed);
        // The shot uses pool slot 0 and is marked as an enemy arrow with the chosen angle.
        enemy.update(0.6f);
        Dorrezo_Arrow arrow = world.arrows[0];
        assertFalse(arrow.isCharArrow);
        assertEquals(GAMITO_Template.ENEMY_SHOT_ANGLE[0][shot], arrow.angle, 0.01);
    }

    @Test
    public void fadesLastAThirdOfASecondAndButtonsBounceOnce() {
        Dorrezo_Studo_TransitionFade.fadeIn();
        // A step of 0.2 leaves the fade running and a total of 0.4 ends it, which brackets a
        // one-third-second length.
        assertTrue(Dorrezo_Studo_TransitionFade.updateIn(0.2f));
        assertFalse(Dorrezo_Studo_TransitionFade.updateIn(0.2f));
        Dorrezo_Studo_TransitionFade.fadeOut();
        assertTrue(Dorrezo_Studo_TransitionFade.isFading());
        assertTrue(Dorrezo_Studo_TransitionFade.updateOut(0.2f));
        assertFalse(Dorrezo_Studo_TransitionFade.updateOut(0.2f));
        assertFalse(Dorrezo_Studo_TransitionFade.isFading());

        Gamito_AnimButtons.setPositions(130, -96);
        // The values fit a speed of 1440 per second: 130 - 1440 * 0.1 = -14, and the next tick
        // would overshoot, so it stops at -96 and returns true on the turn.
        Gamito_AnimButtons.goDown();
        assertFalse(Gamito_AnimButtons.update(0.1f));
        assertEquals(-14, Gamito_AnimButtons.positionY, 0.01);
        assertTrue(Gamito_AnimButtons.update(0.1f));
        assertEquals(-96, Gamito_AnimButtons.positionY, 0.01);
        // The way back clamps at the starting 130 and stops, so the buttons bounce only once.
        assertFalse(Gamito_AnimButtons.update(0.2f));
        assertEquals(130, Gamito_AnimButtons.positionY, 0.01);
        assertFalse(Gamito_AnimButtons.isMoving());
    }

    @Test
    public void settingsKeepTheirValuesWhenTheFileIsShortOrMissing() {
        final ByteArrayOutputStream file = new ByteArrayOutputStream();
        // An empty buffer is read as a missing file, and each write clears it first, so every save
        // replaces the old contents.
        FileIO files = new FileIO() {
            public InputStream readFile(String fileName) throws FileNotFoundException {
                if (file.size() == 0) throw new FileNotFoundException(fileName);
                return new ByteArrayInputStream(file.toByteArray());
            }
            public OutputStream writeFile(String fileName) {
                file.reset();
                return file;
            }
        };
        Games_Settings.highscore = 8;
        Games_Settings.promptSignIn = true;
        Games_Settings.autoSignIn = false;
        // With nothing saved, load keeps the values already in memory.
        Games_Settings.load(files);
        assertEquals(8, Games_Settings.highscore);

        Games_Settings.save(files);
        // One value per line, in the order soundEnabled (false from newWorld), highscore,
        // promptSignIn, autoSignIn.
        assertEquals("false\n8\ntrue\nfalse\n", file.toString());
        file.reset();
        file.write('t');
        file.write('\n');
        Games_Settings.load(files);
        assertFalse(Games_Settings.soundEnabled); // "t" is not "true"
        // The file ends after its first line, so the values after it keep what they held before
        // loading.
        assertEquals(8, Games_Settings.highscore);
    }
}
