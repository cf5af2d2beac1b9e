/*
 * End-to-end tests that run the real activity, screens and settings through GameHost and check
 * what a player would see happen. They cover start-up and the settings file, the menu buttons,
 * aiming and shooting, scoring, game over, the pause menu, activity pause and restart, and two
 * stored preference values. Taps are given in the game's 720 x 480 space. The settings text has
 * four lines, which the first test reads as sound, best score, whether to prompt for sign-in, and
 * auto sign-in.
 */
package dorrezo.stickman.archer;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.stickman.archer.framework.gl.SpriteBatcher;
import com.stickman.archer.framework.gl.TextureRegion;
import com.stickman.archer.framework.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends GameHost {

    /**
     * With the prompt turned off, the tap at (210, 130) goes straight to a GameScreen instead of
     * asking the sign-in question.
     */
    GameScreen startToGame() {
        startToMenu();
        Games_Settings.promptSignIn = false;
        tap(210, 130);
        return (GameScreen) game.getCurrentScreen();
    }

    @Test
    public void startLoadsSettingsShowsTheSplashThenTheMenu() throws Exception {
        // The file is written under the name the game reads at start-up, before start runs, so
        // that loading can be checked.
        try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput(".save", 0)) {
            out.write("false\n7\nfalse\ntrue\n".getBytes());
        }
        // start reads the file back: sound off, best 7, no prompt and auto sign-in on.
        start();
        assertTrue(game.getCurrentScreen() instanceof Dorrezo_SplashScreen);
        assertFalse(Games_Settings.soundEnabled);
        assertEquals(7, Games_Settings.highscore);
        assertFalse(Games_Settings.promptSignIn);
        assertTrue(Games_Settings.autoSignIn);
        // The splash atlas is uploaded before the start screen appears, and 1024 is its decoded
        // width.
        assertEquals(1024, Game_Assets.atlasSplashScreen.width);

        // First frame: update does nothing and present draws the splash, so the screen is
        // unchanged.
        frames(1, 16);
        assertTrue(game.getCurrentScreen() instanceof Dorrezo_SplashScreen);
        // Second frame: update loads the full assets and switches to the menu, which begins by
        // fading in.
        frames(1, 16);
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
        assertTrue(Dorrezo_Studo_TransitionFade.isFadingIn);
        assertEquals(2048, Game_Assets.atlasGameScreen.width);
        assertNotNull(Game_Assets.wAmbience);
        assertNotNull(Game_Assets.wBodyShot);
        assertTrue(game.okToSave);

        // A recreated surface uploads all three atlases again and keeps the screen and settings.
        int[] uploads = { 0 };
        // The proxy passes every GL10 call on to the test GL while counting glGenTextures, which
        // Texture.load calls once per texture.
        GL10 counting = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("glGenTextures")) uploads[0]++;
                    return method.invoke(gl, args);
                });
        // Set after loading, so this value would be lost if a new surface read the file again.
        Games_Settings.highscore = 9;
        MainMenuScreen menu = (MainMenuScreen) game.getCurrentScreen();
        // The screen is not null, so GLGame only resumes the existing menu instead of building a
        // new start screen.
        game.onSurfaceCreated(counting, null);
        assertEquals(3, uploads[0]);
        assertSame(menu, game.getCurrentScreen());
        assertEquals(9, Games_Settings.highscore);
    }

    @Test
    public void playAsksTheSignInQuestionOnceThenStartsTheGame() throws Exception {
        MainMenuScreen menu = startToMenu();
        // promptSignIn starts true, so the first Play tap opens the pop-up instead of starting the
        // game.
        tap(255, 170); // the right edge of the Play icon
        assertTrue(menu.isPopUpActive);
        tap(260, 160); // Yes
        assertFalse(menu.isPopUpActive);
        assertTrue(Games_Settings.autoSignIn);
        // The answer is saved at once: sound on, best 0, no further prompt and auto sign-in on.
        assertEquals("true\n0\nfalse\ntrue\n", saved());

        // With the question answered, Play goes straight into the game.
        tap(210, 130);
        assertTrue(game.getCurrentScreen() instanceof GameScreen);
    }

    @Test
    public void menuSoundTogglesAndExitCloses() {
        startToMenu();
        // The first tap turns sound off, and the second, at a different point, turns it back on.
        tap(330, 130);
        assertFalse(Games_Settings.soundEnabled);
        tap(370, 90);
        assertTrue(Games_Settings.soundEnabled);
        assertFalse(game.isFinishing());
        // The tap at (450, 130) finishes the activity.
        tap(450, 130);
        assertTrue(game.isFinishing());
    }

    @Test
    public void dragAimsReleaseShootsAndEnemiesComeAndShoot() {
        Recorder retain = new Recorder(), music = new Recorder();
        startToMenu();
        // The recorders replace the wRetainBow sound and the wAmbience music after the assets
        // load, so the game's calls on them can be counted.
        Game_Assets.wRetainBow = retain;
        Game_Assets.wAmbience = music;
        Games_Settings.promptSignIn = false;
        tap(210, 130);
        // Starting the game starts the music.
        assertTrue(music.plays > 0);
        Stickman_World world = Games_Settings.world;

        // Down at (300, 240), then a move to (240, 180): a drag of (-60, -60).
        touch(MotionEvent.ACTION_DOWN, 300, 240);
        touch(MotionEvent.ACTION_MOVE, 240, 180);
        frames(1, 16);
        assertEquals(Gamito_Bow.STATE_AIMING, world.charBow.state);
        // 45 degrees is the angle of (60, 60), the vector from the drag point back to the start,
        // so the aim points opposite the drag.
        assertEquals(45, world.charBow.angle, 1);
        // wRetainBow plays exactly once on the first frame of aiming.
        assertEquals(1, retain.plays);
        touch(MotionEvent.ACTION_UP, 240, 180);
        frames(1, 16);
        // Releasing the touch fires, taking the first arrow slot for the player.
        assertEquals(Gamito_Bow.STATE_SHOOT, world.charBow.state);
        Dorrezo_Arrow arrow = world.arrows[0];
        assertEquals(Dorrezo_Arrow.STATE_SHOT, arrow.state);
        assertTrue(arrow.isCharArrow);
        // 84.85 is the drag length, the square root of 60² + 60²; the expected speed is that
        // length over 120 times 1080, about 764, within 5.
        assertEquals(84.85f / 120 * 1080, arrow.speed, 5);
        float x = arrow.position.x;
        frames(1, 16);
        // The arrow moves right on the next frame.
        assertTrue(arrow.position.x > x);

        // 2.8 s of game time, long enough here for the first enemy to arrive and fire.
        frames(140, 20);
        Stick_Enemy enemy = world.enemies[0];
        assertEquals(Stickman_Character.STATE_ALIVE, enemy.state);
        // A living enemy stands exactly at its template's x position.
        assertEquals(GAMITO_Template.ENEMY_POSITION_X[enemy.template], enemy.full.position.x, 0);
        boolean enemyArrow = false;
        for (Dorrezo_Arrow a : world.arrows)
            enemyArrow |= a.state != Dorrezo_Arrow.STATE_DISABLED && !a.isCharArrow;
        assertTrue(enemyArrow);
    }

    @Test
    public void aKillScoresAndRaisesTheBest() {
        startToGame();
        Stickman_World world = Games_Settings.world;
        // 800 ms of game time brings the first enemy in.
        frames(40, 20);
        Stick_Enemy enemy = world.enemies[0];
        assertEquals(Stickman_Character.STATE_ALIVE, enemy.state);
        // A player arrow taken from GAMITO_Template.getArrow 12 units below the head's centre and
        // shot with arguments 0, 0 counts as a hit on the next frame.
        GAMITO_Template.getArrow(enemy.head.position.x, enemy.head.position.y - 12, true).shoot(0, 0);
        frames(1, 16);
        assertEquals(Stickman_Character.STATE_DEAD, enemy.state);
        assertEquals(1, world.score);
        // With the best at 0 beforehand, the first kill also raises it to 1.
        assertEquals(1, Games_Settings.highscore);
    }

    @Test
    public void gameOverSavesAndOffersRestartAndMenu() throws Exception {
        GameScreen screen = startToGame();
        Stickman_World world = Games_Settings.world;
        // A head shot to the player starts the death, and 1.4 s later the world is over.
        world.character.headShot(new Dorrezo_Arrow());
        frames(70, 20);
        assertEquals(Stickman_World.STATE_OVER, world.state);
        Games_Settings.highscore = 3; // not saved again once the game is over
        frames(5, 20);
        // Five more frames pass and the file still holds 0, so the change to 3 was never written.
        assertEquals("true\n0\nfalse\nfalse\n", saved());

        // (168, 130) restarts with a new GameScreen, while Games_Settings.world stays the same
        // object and goes back to running.
        tap(168, 130);
        assertNotSame(screen, game.getCurrentScreen());
        assertTrue(game.getCurrentScreen() instanceof GameScreen);
        assertEquals(Stickman_World.STATE_RUNNING, world.state);

        world.character.headShot(new Dorrezo_Arrow());
        // A second death, then (552, 130) returns to the menu.
        frames(70, 20);
        tap(552, 130);
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void bothDyingLayersFaceTheSameWayAfterABodyShotDeath() {
        startToMenu();
        List<Float> widths = new ArrayList<>();
        // Swaps the shared public batcher for one that records draws; only the five-argument
        // drawSprite is overridden, so rotated draws are not seen.
        game.batcher = new SpriteBatcher(game.getGLGraphics(), 500) {
            @Override
            public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
                // Records the width of each sprite from either dying animation.
                if (Arrays.asList(Game_Assets.wCharDyingFrames).contains(region)
                        || Arrays.asList(Game_Assets.wCharDyingHSFrames).contains(region))
                    widths.add(width);
                super.drawSprite(x, y, width, height, region);
            }
        };
        Games_Settings.promptSignIn = false;
        tap(210, 130);
        Stickman_Character character = Games_Settings.world.character;
        // Two body shots, then one frame in which the dying animations draw.
        character.bodyShot(new Dorrezo_Arrow());
        character.bodyShot(new Dorrezo_Arrow());
        frames(1, 16);
        // Exactly two draws, both 160 wide and positive; a negative width would mirror one layer
        // against the other.
        assertEquals(Arrays.asList(160f, 160f), widths);
    }

    @Test
    public void pauseButtonsActWhereTheirIconsAreDrawn() throws Exception {
        GameScreen screen = startToGame();
        Stickman_World world = Games_Settings.world;
        // (36, 39) opens the pause menu, and the enemy timer then stays still for 10 frames.
        tap(36, 39);
        float timer = world.sendEnemyTimer;
        frames(10, 20);
        assertEquals(timer, world.sendEnemyTimer, 0);

        tap(212, 166); // Sound
        assertFalse(Games_Settings.soundEnabled);
        tap(508, 314); // achievements: the sign-in pop-up
        tap(260, 160); // Yes
        assertTrue(Games_Settings.autoSignIn);
        tap(508, 166); // leaderboards
        tap(460, 160); // No
        assertFalse(Games_Settings.autoSignIn);
        // Saved: sound off, best 0, no prompt and auto sign-in off after the last answer.
        assertEquals("false\n0\nfalse\nfalse\n", saved());

        tap(212, 314); // Play
        frames(10, 20);
        // After Play the timer moves again.
        assertNotEquals(timer, world.sendEnemyTimer, 0);

        // Pause again and restart: a new GameScreen replaces the old one.
        tap(36, 39);
        tap(360, 314); // Restart
        assertNotSame(screen, game.getCurrentScreen());
        assertTrue(game.getCurrentScreen() instanceof GameScreen);

        // Pause once more, and the main-menu button leaves the game.
        tap(36, 39);
        tap(360, 166); // Main menu
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void activityPauseSavesPausesTheGameAndTheMusic() throws Exception {
        startToGame();
        Recorder music = new Recorder();
        Game_Assets.wAmbience = music;
        Games_Settings.highscore = 5;
        // controller.pause reaches the screen's pause through GLGame.onPause; the file, with best
        // 5, and the counted music pause show its effects.
        controller.pause();
        assertEquals("true\n5\nfalse\nfalse\n", saved());
        assertTrue(music.pauses > 0);

        controller.resume();
        // Robolectric runs no GL thread, so the new surface is created by hand as it would be
        // after a real resume.
        game.onSurfaceCreated(gl, null);
        Stickman_World world = Games_Settings.world;
        float timer = world.sendEnemyTimer;
        frames(10, 20);
        // The game stays paused after resuming, so the enemy timer does not move.
        assertEquals(timer, world.sendEnemyTimer, 0);
    }

    @Test
    public void settingsSurviveANewStart() {
        startToMenu();
        // Sound off, then Play, which asks the sign-in question because the prompt is back on
        // after the reset.
        tap(330, 130);
        tap(210, 130);
        tap(460, 160); // No
        Games_Settings.highscore = 12;
        // Ends the activity; GLGame.onPause disposes of the screen because the activity is
        // finishing.
        controller.pause().stop().destroy();

        // Clears the statics as a new process would, so the values asserted below can only come
        // from the file.
        resetProcessState();
        start();
        assertFalse(Games_Settings.soundEnabled);
        assertEquals(12, Games_Settings.highscore);
        assertFalse(Games_Settings.promptSignIn);
        assertFalse(Games_Settings.autoSignIn);
    }

    @Test
    public void rewardAndFlagAreStoredInPreferences() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Both read 0 before anything has been stored, and afterwards return what was set.
        assertEquals(0, GS_Config.getReward(context));
        assertEquals(0, GS_Constant.getflage(context));
        GS_Config.setReward(context, 4);
        GS_Constant.setflage(context, 2);
        assertEquals(4, GS_Config.getReward(context));
        assertEquals(2, GS_Constant.getflage(context));
    }
}
