/*
 * Base for screens that need GLGame's graphics, assets or batcher; the cast throws
 * ClassCastException if the game is some other Game.
 */
package com.stickman.archer.framework.impl;

import com.stickman.archer.framework.Game;
import com.stickman.archer.framework.Screen;

public abstract class GLScreen extends Screen
{
	protected final GLGame glGame;

	public GLScreen(Game game)
	{
		super(game);
		glGame = (GLGame) game;
	}
}
