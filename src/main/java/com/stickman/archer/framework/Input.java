/*
 * Describes touches and keys as small event records that the game polls in batches instead of
 * receiving through callbacks.
 */
package com.stickman.archer.framework;

import java.util.List;

public interface Input
{
	public static class KeyEvent
	{
		// 0 = down, 1 = up
		public int type;
		public int keyCode;
	}

	public static class TouchEvent
	{
		// 0 = down, 1 = up, 2 = dragged
		public int type;
		/**
		 * View pixels, with the origin at the top left and y growing downward, as
		 * Camera2D.touchToWorld expects.
		 */
		public int x, y;
	}

	/**
	 * Each call hands out the events gathered since the previous call.
	 */
	public List<KeyEvent> getKeyEvents();

	/**
	 * Same hand-off as getKeyEvents, but for touches.
	 */
	public List<TouchEvent> getTouchEvents();
}
