/*
 * Keeps a centred, axis-aligned box in step with a moving point for collision tests: bounds holds
 * the box and four floats cache its edges.
 */
package com.stickman.archer.framework;

import com.stickman.archer.framework.math.Rectangle;
import com.stickman.archer.framework.math.Vector2;

/**
 * An object centred on position, moving by velocity. bounds and the four edges follow position
 * only when updateBounds is called.
 */
public class DynamicGameObject
{
	public final Vector2 position;
	public final Vector2 velocity;
	public final Rectangle bounds;
	public float top, bottom, left, right;

	public DynamicGameObject(float x, float y, float width, float height)
	{
		position = new Vector2(x, y);
		velocity = new Vector2();
		// The corner computed here is recomputed at once by updateBounds, which also fills in the
		// four edge fields.
		bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
		updateBounds();
	}

	public void updateBounds()
	{
		// Example: position (100, 50) with size 20 x 10 gives left 90, right 110, bottom 45 and
		// top 55.
		bounds.lowerLeft.set(position.x - bounds.width / 2, position.y - bounds.height / 2);
		left = bounds.lowerLeft.x;
		right = left + bounds.width;
		bottom = bounds.lowerLeft.y;
		top = bottom + bounds.height;
	}
}
