/*
 * A single Robolectric run walks the app from the launch screen into MGS_Main, then calls the
 * renderer callbacks by hand on the test thread in a GLSurfaceView's order: onSurfaceCreated once,
 * onSurfaceChanged with the content view's size, then onDrawFrame for each of 30 frames. The
 * activity and screen names are printed as they change, so the output shows whether the game's
 * first screen moved on within those frames.
 */
package dorrezo.stickman.archer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import javax.microedition.khronos.opengles.GL10;

import host.StandInGL10;

/**
 * Starts the app in its host, Robolectric, doing only the host's part: launches the launcher
 * activity, follows Start into the game, plays the GL thread (surface, then frames) and prints
 * what shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // The host's media player is told how long each sound is.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Ads_Launch_Activity launch = Robolectric.buildActivity(Ads_Launch_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("showing: " + launch.getClass().getSimpleName());

        launch.findViewById(R.id.tvstart).performClick();
        Intent intent = shadowOf(launch).getNextStartedActivity();
        // The game is built from the intent recorded by the Start click, so it gets the same
        // extras.
        MGS_Main game = Robolectric.buildActivity(MGS_Main.class, intent).setup().get();
        System.out.println("showing: " + game.getClass().getSimpleName() + " (launch screen finished: " + launch.isFinishing() + ")");

        GL10 gl = StandInGL10.create();
        View glView = game.findViewById(android.R.id.content);
        game.onSurfaceCreated(gl, null);
        game.onSurfaceChanged(gl, glView.getWidth(), glView.getHeight());
        System.out.println("screen: " + game.getCurrentScreen().getClass().getSimpleName());
        for (int frame = 0; frame < 30; frame++) {
            // Under Robolectric this advances the clock by 16 ms rather than blocking, so each
            // frame sees about a 60 fps step.
            SystemClock.sleep(16);
            game.onDrawFrame(gl);
        }
        System.out.println("screen: " + game.getCurrentScreen().getClass().getSimpleName());
    }
}
