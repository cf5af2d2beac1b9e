/*
 * Builds quads on the CPU in a float array, copies them into a direct buffer and draws them as
 * indexed triangles, so each texture costs one draw call per frame instead of one per sprite.
 * beginBatch binds the texture and resets the counters, drawSprite appends four vertices and
 * endBatch uploads and draws. The calls must come in that order, and every sprite in a batch uses
 * the texture bound at its start.
 */
package com.stickman.archer.framework.gl;

import com.stickman.archer.framework.impl.GLGraphics;
import com.stickman.archer.framework.math.Vector2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Gathers sprites of one texture between beginBatch and endBatch and draws them in one call.
 * Each vertex is x, y, u, v.
 */
public class SpriteBatcher
{
	final GLGraphics glGraphics;
	/**
	 * Room for maxSprites quads of four vertices with four floats each; a batch with more sprites
	 * than that runs past the end of the array.
	 */
	final float[] verticesBuffer;
	final FloatBuffer vertices;
	final ShortBuffer indices;
	int bufferIndex;
	int numSprites;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites)
	{
		this.glGraphics = glGraphics;
		// Example: 500 sprites take 500 * 4 * 4 = 8000 floats.
		verticesBuffer = new float[maxSprites * 4 * 4];
		// GL reads from direct buffers in native byte order; each float takes 4 bytes.
		vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		indices = ByteBuffer.allocateDirect(maxSprites * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		// Sprite i uses vertices 4i to 4i+3, and its two triangles (0,1,2) and (2,3,0) cover the
		// quad in the order drawSprite writes the corners; the indices never change, so they are
		// filled once here.
		for (int i = 0, j = 0; i < maxSprites; i++, j += 4)
			indices.put(new short[] { (short) j, (short) (j + 1), (short) (j + 2), (short) (j + 2), (short) (j + 3), (short) j });
		// flip sets the limit to the indices written and rewinds to position 0 so GL reads from
		// the start.
		indices.flip();
	}

	public void beginBatch(Texture texture)
	{
		texture.bind();
		numSprites = 0;
		bufferIndex = 0;
	}

	public void endBatch()
	{
		GL10 gl = glGraphics.getGL();
		// clear, copy the used part, then flip, so GL sees only this batch's bufferIndex floats.
		vertices.clear();
		vertices.put(verticesBuffer, 0, bufferIndex);
		vertices.flip();
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// A stride of 16 bytes is one vertex of four floats, and positions start at float 0.
		gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
		// Moving to float 2 makes the texture-coordinate pointer start at u; the vertex pointer
		// was already taken at position 0.
		vertices.position(2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
		// Six indices per sprite, two triangles.
		gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
		// The client arrays are switched off again so that later drawing does not inherit them.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/**
	 * Draws region centred at x, y; a negative width or height mirrors it.
	 */
	public void drawSprite(float x, float y, float width, float height, TextureRegion region)
	{
		drawSprite(x, y, width, height, 0, region);
	}

	/**
	 * As above, turned counter-clockwise by angle degrees about its centre.
	 */
	public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region)
	{
		float halfWidth = width / 2;
		float halfHeight = height / 2;
		// The corners are offsets from the centre turned by the standard 2D rotation; example: at
		// angle 90, corner (10, -5) lands at (x + 5, y + 10).
		float cos = (float) Math.cos(angle * Vector2.TO_RADIANS);
		float sin = (float) Math.sin(angle * Vector2.TO_RADIANS);

		// The lower corners take v2 and the upper corners take v1 because a region's v grows
		// downward from the top of the image, which keeps the picture upright.
		putVertex(x, y, -halfWidth, -halfHeight, cos, sin, region.u1, region.v2);
		putVertex(x, y, halfWidth, -halfHeight, cos, sin, region.u2, region.v2);
		putVertex(x, y, halfWidth, halfHeight, cos, sin, region.u2, region.v1);
		putVertex(x, y, -halfWidth, halfHeight, cos, sin, region.u1, region.v1);
		numSprites++;
	}

	private void putVertex(float x, float y, float cornerX, float cornerY, float cos, float sin, float u, float v)
	{
		verticesBuffer[bufferIndex++] = x + cornerX * cos - cornerY * sin;
		verticesBuffer[bufferIndex++] = y + cornerX * sin + cornerY * cos;
		verticesBuffer[bufferIndex++] = u;
		verticesBuffer[bufferIndex++] = v;
	}
}
