/*
 * A mutable 2D vector whose operations change this instance and return it, so calls can chain
 * without creating new vectors.
 */
package com.stickman.archer.framework.math;

public class Vector2
{
	/**
	 * Factors multiplied in: 180 degrees times TO_RADIANS gives pi.
	 */
	public static final float TO_RADIANS = (float) Math.PI / 180.0f;
	public static final float TO_DEGREES = 180.0f / (float) Math.PI;

	public float x, y;

	/**
	 * Starts at (0, 0).
	 */
	public Vector2()
	{
	}

	public Vector2(float x, float y)
	{
		set(x, y);
	}

	public Vector2 set(float x, float y)
	{
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 set(Vector2 other)
	{
		return set(other.x, other.y);
	}

	public Vector2 add(float x, float y)
	{
		return set(this.x + x, this.y + y);
	}

	public Vector2 sub(Vector2 other)
	{
		return set(x - other.x, y - other.y);
	}

	/**
	 * Direction in degrees, from 0 up to 360, counter-clockwise from the positive x axis.
	 */
	public float angle()
	{
		float angle = (float) Math.atan2(y, x) * TO_DEGREES;
		// Example: (0, -1) gives atan2 -90 degrees, which is returned as 270.
		return angle < 0 ? angle + 360 : angle;
	}

	public float dist(Vector2 other)
	{
		float distX = x - other.x;
		float distY = y - other.y;
		// Straight-line distance between the two points.
		return (float) Math.sqrt(distX * distX + distY * distY);
	}
}
