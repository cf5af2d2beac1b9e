package com.stickman.archer.framework.math;

public class Vector2
{
	public static final float TO_RADIANS = (float) Math.PI / 180.0f;
	public static final float TO_DEGREES = 180.0f / (float) Math.PI;

	public float f904x, f905y;

	public Vector2()
	{
	}

	public Vector2(float x, float y)
	{
		set(x, y);
	}

	public Vector2 set(float x, float y)
	{
		f904x = x;
		f905y = y;
		return this;
	}

	public Vector2 set(Vector2 other)
	{
		return set(other.f904x, other.f905y);
	}

	public Vector2 add(float x, float y)
	{
		return set(f904x + x, f905y + y);
	}

	public Vector2 sub(Vector2 other)
	{
		return set(f904x - other.f904x, f905y - other.f905y);
	}

	/**
	 * Direction in degrees, from 0 up to 360, counter-clockwise from the positive x axis.
	 */
	public float angle()
	{
		float angle = (float) Math.atan2(f905y, f904x) * TO_DEGREES;
		return angle < 0 ? angle + 360 : angle;
	}

	public float dist(Vector2 other)
	{
		float distX = f904x - other.f904x;
		float distY = f905y - other.f905y;
		return (float) Math.sqrt(distX * distX + distY * distY);
	}
}
