/*
 * Main menu that draws the background, the logo and a row of three buttons. Taps are read only
 * after the fade-in has ended and the animated button row has stopped. The first button sends the
 * game-services row down, shows a sign-in pop-up while promptSignIn is set, or starts a fade-out
 * that leads to GameScreen. The second toggles sound and the third exits or clears the sign-in
 * settings, while the pop-up's yes and no areas save the sign-in choice and close it.
 */
package dorrezo.stickman.archer;

import android.app.Activity;

import com.stickman.archer.framework.Game;
import com.stickman.archer.framework.Input;
import com.stickman.archer.framework.gl.Camera2D;
import com.stickman.archer.framework.gl.SpriteBatcher;
import com.stickman.archer.framework.impl.GLGraphics;
import com.stickman.archer.framework.impl.GLScreen;
import com.stickman.archer.framework.math.OverlapTester;
import com.stickman.archer.framework.math.Rectangle;
import com.stickman.archer.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuScreen extends GLScreen
{
	protected GLGraphics glGraphics = glGame.getGLGraphics();
	SpriteBatcher batcher = glGame.batcher;
	/**
	 * These are in 720x480 camera units, the squares under the icons drawn at x 210, 330 and 450.
	 */
	Rectangle button1 = new Rectangle(162, 82, 96, 96);
	Rectangle button2 = new Rectangle(282, 82, 96, 96);
	Rectangle button4 = new Rectangle(402, 82, 96, 96);
	Camera2D cam = new Camera2D(glGraphics, 720, 480);
	Vector2 touchPoint = new Vector2();
	// PopUp
	boolean openAchievements = false;
	boolean openLeaderboards = false;
	/**
	 * The pop-up is drawn 480 wide and centred at x 360, so it spans 120 to 600; yes covers 160 to
	 * 360 and no covers 360 to 560.
	 */
	Rectangle yesBounds = new Rectangle(160, 120-6, 200, 96);
	Rectangle noBounds = new Rectangle(360, 120-6, 200, 96);
	boolean isPopUpActive = false;
	boolean showGameServicesButtons = false;
	/**
	 * Set after the yes choice; the next update in which the row is at rest clears it and returns,
	 * so taps are skipped for that frame.
	 */
	boolean connect = false;

	public MainMenuScreen(Game game)
	{
		super(game);
		glGame.dispatchLocalHits();
		glGame.okToSave = true;

		Game_Assets.playMusic(Game_Assets.wAmbience);

		GAMITO_Template.sortBg();

		Dorrezo_Studo_TransitionFade.fadeIn();
		Gamito_AnimButtons.setPositions(150-20, -96);
		Games_Settings.gameStart = false;
	}

	@Override
	public void update(float deltaTime)
	{
		// Key events are fetched but not used.
		game.getInput().getKeyEvents();
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		// Input is ignored while a fade is running; see updateTransitions.
		if (!updateTransitions(deltaTime))
		{
			// A true result from the button animation flips which set of buttons is drawn and
			// tested.
			if (Gamito_AnimButtons.update(deltaTime))
			{
				showGameServicesButtons = !showGameServicesButtons;
			}

			if (!Gamito_AnimButtons.isMoving())
			{
				if (!connect)
				{
					if (openAchievements)
					{
						openAchievements = false;
					}

					if (openLeaderboards)
					{
						openLeaderboards = false;
					}

					// Input touch events
					int len = touchEvents.size();
					for (int i = 0; i < len; i++)
					{
						Input.TouchEvent event = touchEvents.get(i);
						touchPoint.set(event.x, event.y);
						cam.touchToWorld(touchPoint);

						// Only events of type 1 act; other events just have their point converted.
						if (event.type == 1)
						{
							if (isPopUpActive)
							{
								if (OverlapTester.pointInRectangle(yesBounds, touchPoint))
								{
									isPopUpActive = false;
									Games_Settings.promptSignIn = false;
									Games_Settings.autoSignIn = true;
									Games_Settings.save(game.getFileIO());

									connect = true;
									return;
								}
								else if (OverlapTester.pointInRectangle(noBounds, touchPoint))
								{
									isPopUpActive = false;
									Games_Settings.promptSignIn = false;
									Games_Settings.autoSignIn = false;
									Games_Settings.save(game.getFileIO());

									return;
								}

								// While the pop-up is up, taps outside both choices are dropped
								// and never reach the buttons.
								continue;
							}

							if (OverlapTester.pointInRectangle(button1, touchPoint))
							{
								Game_Assets.playSound(Game_Assets.uiClick);
								// With the services row showing, this button sends the row down;
								// otherwise the sign-in prompt takes priority over starting the
								// game, and the prompt is cleared at once so it shows only one
								// time.
								if (showGameServicesButtons)
								{
									Gamito_AnimButtons.goDown();
								}
								else if (Games_Settings.promptSignIn)
								{
									Games_Settings.promptSignIn = false;
									isPopUpActive = true;
								}
								else
								{
									Dorrezo_Studo_TransitionFade.fadeOut();
								}

								return;
							}

							// SOUND
							if (OverlapTester.pointInRectangle(button2, touchPoint))
							{
								if (showGameServicesButtons)
								{
									Game_Assets.playSound(Game_Assets.uiClick);
								}

								Games_Settings.soundEnabled = !Games_Settings.soundEnabled;
								Game_Assets.playSound(Game_Assets.uiClick);
							}

							// EXIT / sign out
							else if (OverlapTester.pointInRectangle(button4, touchPoint))
							{
								Game_Assets.playSound(Game_Assets.uiClick);
								// Without the services row this button finishes the hosting
								// Activity; with the row showing it clears the sign-in settings
								// instead.
								if (!showGameServicesButtons)
								{
									Game_Assets.playSound(Game_Assets.uiClick);
									((Activity)game).finish();
									return;
								}
								else
								{
									Games_Settings.promptSignIn = false;
									Games_Settings.autoSignIn = false;
									Games_Settings.save(game.getFileIO());
								}
							}
						}
					}
				}
				else
				{
					connect = false;
					return;
				}
			}
		}
	}

	/**
	 * Returns true while a fade is still running, so update skips input. When the fade-in ends,
	 * false falls through and input is read in that same frame; when the fade-out ends, the screen
	 * switches to GameScreen.
	 */
	private boolean updateTransitions(float deltaTime)
	{
		if (Dorrezo_Studo_TransitionFade.isFadingIn)
		{
			if (Dorrezo_Studo_TransitionFade.updateIn(deltaTime))
				return true;
		}
		else if (Dorrezo_Studo_TransitionFade.isFadingOut)
		{
			if (!Dorrezo_Studo_TransitionFade.updateOut(deltaTime))
				game.setScreen(new GameScreen(game));
			return true;
		}

		return false;
	}

	@Override
	public void present(float deltaTime)
	{
		GL10 gl = glGraphics.getGL();
		cam.setViewportAndMatrices();

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		batcher.beginBatch(Game_Assets.atlasGameScreen);

		// Drawn in the 720x480 camera space; the background index is GAMITO_Template.bg, which
		// sortBg picks in the constructor.
		batcher.drawSprite(720 / 2, 480 / 2, 720, 480, Game_Assets.wBackground[GAMITO_Template.bg]);
		batcher.drawSprite(720 / 2, 328, 480 * 5 / 6, 208, Game_Assets.mmsLogo);

		if (isPopUpActive)
		{
			// Dimming layer behind the pop-up.
			batcher.drawSprite(720 / 2, 480/2, 720, 480, Game_Assets.colorBlackAlpha10_100[4]);
			batcher.drawSprite(720 / 2, 480 / 2, 480, 320, Game_Assets.uiPopUp);
		}
		else
		{
			// Buttons use the animated Y so they slide together with Gamito_AnimButtons.
			float buttonsY = Gamito_AnimButtons.positionY;
			if (!showGameServicesButtons)
			{
				batcher.drawSprite(150+60, buttonsY, 96, 96, Game_Assets.uiPlay);
				batcher.drawSprite(210+120, buttonsY, 96, 96, Games_Settings.soundEnabled ? Game_Assets.uiSoundOn : Game_Assets.uiSoundOff);
				batcher.drawSprite(270 + 180, buttonsY, 96, 96, Game_Assets.uiExit);
			}
			else
			{
				batcher.drawSprite(90 + 78, buttonsY, 96, 96, Game_Assets.uiBack);
				batcher.drawSprite(150 + 146, buttonsY, 96, 96, Game_Assets.uiAchievements);
				batcher.drawSprite(210 + 214, buttonsY, 96, 96, Game_Assets.uiLeaderboard);
			}
		}
		// The fade overlay is drawn last inside the batch so it covers everything else.
		Dorrezo_Studo_TransitionFade.render(glGame);

		batcher.endBatch();
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	@Override
	public void pause()
	{
		Game_Assets.pauseMusic(Game_Assets.wAmbience);
	}

	@Override
	public void resume()
	{
		Game_Assets.playMusic(Game_Assets.wAmbience);
	}

	@Override
	public void dispose()
	{}
}
