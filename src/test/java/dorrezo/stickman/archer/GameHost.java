/*
 * Test base that drives MGS_Main through Robolectric without a real GL thread. start creates the
 * activity and then calls the renderer callbacks itself with a test GL10; frames advances the
 * clock and draws; touch sends motion events through the real view so AndroidInput records them.
 * startToMenu and tap are built from these, and saved reads back the settings file the game
 * writes.
 */
package dorrezo.stickman.archer;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.stickman.archer.framework.Music;
import com.stickman.archer.framework.Sound;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import javax.microedition.khronos.opengles.GL10;

import host.StandInGL10;

/**
 * Plays the host's part for the game: starts MGS_Main, creates its GL surface, runs frames on a
 * fake clock and sends touches, given in the 720x480 game space, to the GL view.
 */
public abstract class GameHost {
    /**
     * One GL10 shared by every surface and frame of a test.
     */
    final GL10 gl = StandInGL10.create();
    ActivityController<MGS_Main> controller;
    MGS_Main game;
    View glView;

    @Before
    public void resetProcessState() {
        // A new process starts with these values; the tests share one.
        Games_Settings.soundEnabled = true;
        Games_Settings.highscore = 0;
        Games_Settings.promptSignIn = true;
        Games_Settings.autoSignIn = false;
        Games_Settings.gameStart = true;
        Dorrezo_Studo_TransitionFade.isFadingOut = false;
        Gamito_AnimButtons.goingDown = Gamito_AnimButtons.goingUp = false;
        // Every MediaPlayer data source is reported as valid media lasting 1000 ms with no
        // preparation delay, so music loads without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    void start() {
        // setup runs create, start and resume, so the GL view exists before the surface callback.
        controller = Robolectric.buildActivity(MGS_Main.class).setup();
        game = controller.get();
        // The content view's only child is the GLSurfaceView that GLGame.onCreate set.
        glView = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // Builds the batcher and the splash screen, and loads through them as
        // GLGame.onSurfaceCreated does.
        game.onSurfaceCreated(gl, null);
        // GLGame ignores this call; it keeps the usual callback order.
        game.onSurfaceChanged(gl, glView.getWidth(), glView.getHeight());
    }

    /** Starts the game and runs it until the main menu's fade-in is over. */
    MainMenuScreen startToMenu() {
        start();
        // 32 frames of 16 ms, 512 ms of game time in all; the first two take the splash to the
        // menu.
        frames(32, 16);
        return (MainMenuScreen) game.getCurrentScreen();
    }

    void frames(int count, long millis) {
        for (int i = 0; i < count; i++) {
            // Robolectric's SystemClock advances only on sleep, so each frame's deltaTime is
            // exactly millis; for example, 16 gives 0.016.
            SystemClock.sleep(millis);
            game.onDrawFrame(gl);
        }
    }

    String saved() throws IOException {
        try (InputStream in = game.openFileInput(Games_Settings.file)) {
            // \A matches only at the start of input, so the scanner returns the whole file as one
            // token.
            return new Scanner(in).useDelimiter("\\A").next();
        }
    }

    /** Counts what the game asks of one sound or music. */
    static class Recorder implements Music, Sound {
        /**
         * Only play and pause calls are counted; the other methods do nothing.
         */
        int plays, pauses;
        public void play() { plays++; }
        public void play(float volume) { plays++; }
        public void pause() { pauses++; }
        public void setLooping(boolean looping) {}
        public void setVolume(float volume) {}
        public void dispose() {}
    }

    void touch(int action, float x, float y) {
        // The inverse of Camera2D.touchToWorld: game point (360, 240) becomes the view's centre
        // pixel, and y 480 becomes pixel row 0 at the top.
        glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                x / 720 * glView.getWidth(), (1 - y / 480) * glView.getHeight(), 0));
    }

    /** Taps a point, then runs frames until a fade out and the next fade in are over. */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // 41 frames of 16 ms give 656 ms of game time for the transition.
        frames(41, 16);
    }
}
