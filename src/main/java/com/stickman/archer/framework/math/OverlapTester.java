package com.stickman.archer.framework.math;

public class OverlapTester
{
	public static boolean overlapRectangles(Rectangle r1, Rectangle r2)
	{
		return r1.lowerLeft.f904x < r2.lowerLeft.f904x + r2.width
				&& r1.lowerLeft.f904x + r1.width > r2.lowerLeft.f904x
				&& r1.lowerLeft.f905y < r2.lowerLeft.f905y + r2.height
				&& r1.lowerLeft.f905y + r1.height > r2.lowerLeft.f905y;
	}

	/**
	 * Edges count as inside.
	 */
	public static boolean pointInRectangle(Rectangle r, Vector2 p)
	{
		return r.lowerLeft.f904x <= p.f904x && r.lowerLeft.f904x + r.width >= p.f904x
				&& r.lowerLeft.f905y <= p.f905y && r.lowerLeft.f905y + r.height >= p.f905y;
	}
}
