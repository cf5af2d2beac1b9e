/*
 * An axis-aligned box stored as a mutable lower-left corner plus a size; moving it means changing
 * lowerLeft in place.
 */
package com.stickman.archer.framework.math;

public class Rectangle
{
	public final Vector2 lowerLeft;
	public float width, height;

	public Rectangle(float x, float y, float width, float height)
	{
		lowerLeft = new Vector2(x, y);
		this.width = width;
		this.height = height;
	}
}
