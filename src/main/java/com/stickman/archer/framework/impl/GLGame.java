/*
 * Ties the framework together. onCreate builds the GL view, its graphics wrapper, input, files and
 * audio; the renderer callbacks then run on the GL thread, while onResume and onPause run on the
 * UI thread. onSurfaceCreated stores the new GL, builds the shared batcher and start screen only
 * the first time, and resumes the screen. onDrawFrame measures the time since the last frame and
 * then updates and presents the screen. The resume, frame and pause calls take the activity's
 * lock.
 */
package com.stickman.archer.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;

import com.stickman.archer.framework.Audio;
import com.stickman.archer.framework.FileIO;
import com.stickman.archer.framework.Game;
import com.stickman.archer.framework.Input;
import com.stickman.archer.framework.Screen;
import com.stickman.archer.framework.gl.SpriteBatcher;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An activity that shows one full-screen GL view and renders it itself. The GL thread creates the
 * start screen on the first surface, then updates and presents the current screen every frame.
 */
public abstract class GLGame extends Activity implements Game, GLSurfaceView.Renderer
{
	GLSurfaceView glView;
	GLGraphics glGraphics;
	Input input;
	FileIO fileIO;
	Audio audio;
	Screen screen;
	long startTime;
	/**
	 * Created on the first surface with room for 500 sprites per batch and shared by every screen.
	 */
	public SpriteBatcher batcher;
	public boolean okToSave = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Hides the status bar so the GL view covers the whole screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		glView = new GLSurfaceView(this);
		// setRenderer starts the GL thread, which calls back into this activity.
		glView.setRenderer(this);
		setContentView(glView);

		glGraphics = new GLGraphics(glView);
		input = new AndroidInput(glView);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The GL view has to hear of the activity's resume and pause to restart and stop its
		// rendering thread.
		glView.onResume();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// Stored first because the batcher, the start screen and any texture loads they trigger
		// read GL through glGraphics.
		glGraphics.gl = gl;
		synchronized (this)
		{
			// A null screen means this is the first surface; later surfaces keep the existing
			// screen and batcher and only resume the screen.
			if (screen == null)
			{
				batcher = new SpriteBatcher(glGraphics, 500);
				screen = getStartScreen();
			}
			screen.resume();
		}
		// Restarting the clock keeps time spent paused or loading out of the first frame's
		// deltaTime.
		startTime = SystemClock.elapsedRealtimeNanos();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		// Example: 16 ms between frames gives a deltaTime of 0.016 seconds.
		float deltaTime = (SystemClock.elapsedRealtimeNanos() - startTime) / 1000000000.0f;
		startTime = SystemClock.elapsedRealtimeNanos();

		// The activity pauses the screen on the UI thread; this keeps it out of a running frame.
		synchronized (this)
		{
			// update may call setScreen, and present then runs on the new screen because the field
			// is read again.
			screen.update(deltaTime);
			screen.present(deltaTime);
		}
	}

	@Override
	public void onPause()
	{
		synchronized (this)
		{
			// The surface may never have been created, which leaves screen null.
			if (screen != null)
			{
				screen.pause();
				// Only a finishing activity disposes of its screen; a plain pause keeps it for the
				// next resume.
				if (isFinishing())
					screen.dispose();
			}
		}
		// Rendering stops only after the screen has been paused.
		glView.onPause();
		super.onPause();
	}

	public GLGraphics getGLGraphics()
	{
		return glGraphics;
	}

	@Override
	public Input getInput()
	{
		return input;
	}

	@Override
	public FileIO getFileIO()
	{
		return fileIO;
	}

	public Audio getAudio()
	{
		return audio;
	}

	public Screen getCurrentScreen()
	{
		return screen;
	}

	/**
	 * Pauses and disposes the current screen, then resumes the new one.
	 */
	@Override
	public void setScreen(Screen screen)
	{
		// The new screen is resumed before it becomes current; Dorrezo_SplashScreen.update makes
		// this call from inside onDrawFrame's lock.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	/**
	 * Stand-in: sends the hits an analytics service has queued. This build has no analytics
	 * service, so there is nothing to send.
	 */
	public void dispatchLocalHits()
	{
	}

	/**
	 * Stand-in: starts an analytics session. This build has no analytics service.
	 */
	public void trackerStartSession()
	{
	}
}
