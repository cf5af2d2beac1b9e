/*
 * Draws one full-screen image, then on the next frame loads everything else and switches screens.
 * GLGame calls update before present, so on the first frame update does nothing and present sets
 * splashShown. On the second frame update does the slow load while that image is still on screen.
 */
package dorrezo.stickman.archer;

import com.stickman.archer.framework.Game;
import com.stickman.archer.framework.gl.Camera2D;
import com.stickman.archer.framework.gl.SpriteBatcher;
import com.stickman.archer.framework.impl.GLGraphics;
import com.stickman.archer.framework.impl.GLScreen;

import javax.microedition.khronos.opengles.GL10;

/**
 * The start screen. It is built before MGS_Main loads the splash atlas, shows the splash for one
 * frame, then loads the game's art and sound and hands over to the main menu.
 */
public class Dorrezo_SplashScreen extends GLScreen
{
	/**
	 * Field initialisers run after the superclass constructor, so glGame is already set; the
	 * batcher exists because GLGame builds it before the start screen.
	 */
	GLGraphics glGraphics = glGame.getGLGraphics();
	SpriteBatcher batcher = glGame.batcher;
	Camera2D cam = new Camera2D(glGraphics, 720, 480);
	boolean splashShown = false;

	public Dorrezo_SplashScreen(Game game)
	{
		super(game);
	}

	@Override
	public void update(float deltaTime)
	{
		// False on the first frame's update because present has not yet run.
		if (splashShown)
		{
			Game_Assets.load(glGame);
			// Replaces this screen, and the same frame's present then runs on the menu.
			game.setScreen(new MainMenuScreen(game));
		}
	}

	@Override
	public void present(float deltaTime)
	{
		GL10 gl = glGraphics.getGL();
		cam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_TEXTURE_2D);

		batcher.beginBatch(Game_Assets.atlasSplashScreen);
		// Centred at (360, 240) at the full frustum size, so the image covers the view exactly.
		batcher.drawSprite(720 / 2, 480 / 2, 720, 480, Game_Assets.splashBackground);
		batcher.endBatch();

		gl.glDisable(GL10.GL_TEXTURE_2D);
		splashShown = true;
	}

	@Override
	public void pause()
	{}

	@Override
	public void resume()
	{}

	@Override
	public void dispose()
	{}
}
