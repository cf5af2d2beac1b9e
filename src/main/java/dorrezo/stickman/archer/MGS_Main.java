/*
 * Game activity that starts at the splash screen. On the first GL surface it loads settings and
 * assets, and when the surface is created again it reloads the assets; settings are saved on pause
 * once a screen has set okToSave.
 */
package dorrezo.stickman.archer;

import com.stickman.archer.framework.Screen;
import com.stickman.archer.framework.impl.GLGame;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MGS_Main extends GLGame
{
	boolean firstTimeCreate = true;

	@Override
	public Screen getStartScreen()
	{
		return new Dorrezo_SplashScreen(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		super.onSurfaceCreated(gl, config);

		if (firstTimeCreate)
		{
			Games_Settings.glGame = this;
			Games_Settings.load(getFileIO());
			Game_Assets.loadSplashScreen(this);
			firstTimeCreate = false;

			dispatchLocalHits();

			trackerStartSession();
		}
		else
		{
			Game_Assets.reload();
		}
	}

	@Override
	public void onPause()
	{
		// okToSave stays false until the MainMenuScreen constructor sets it.
		if (okToSave)
			Games_Settings.save(getFileIO());

		dispatchLocalHits();
		Game_Assets.pauseAllMusic();
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		Game_Assets.dispose();
		super.onDestroy();
	}
}
