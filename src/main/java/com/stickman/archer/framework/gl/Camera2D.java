/*
 * Sets up a 2D orthographic projection over a fixed world size and maps touch pixels back into
 * that world, so game code works in one unit system whatever the screen size.
 */
package com.stickman.archer.framework.gl;

import com.stickman.archer.framework.impl.GLGraphics;
import com.stickman.archer.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows a fixed frustumWidth x frustumHeight space, origin at the lower left and y up, on the
 * whole GL view.
 */
public class Camera2D
{
	final GLGraphics glGraphics;
	final float frustumWidth, frustumHeight;

	public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight)
	{
		this.glGraphics = glGraphics;
		this.frustumWidth = frustumWidth;
		this.frustumHeight = frustumHeight;
	}

	/**
	 * Reads the view size on every call, so it follows resizes; it also resets both matrices, so
	 * it goes before each frame's drawing.
	 */
	public void setViewportAndMatrices()
	{
		GL10 gl = glGraphics.getGL();
		gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Near 1 and far -1 keep sprites drawn at z = 0 inside the clip volume.
		gl.glOrthof(0, frustumWidth, 0, frustumHeight, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * Maps a point in view pixels (y down) into the camera's space.
	 */
	public void touchToWorld(Vector2 touch)
	{
		// Example: in a 1440 x 960 view with a 720 x 480 frustum, pixel (0, 0) at the top left
		// becomes (0, 480) and pixel (720, 480) becomes (360, 240).
		touch.set(touch.x / glGraphics.getWidth() * frustumWidth,
				(1 - touch.y / glGraphics.getHeight()) * frustumHeight);
	}
}
