/*
 * Decodes an asset image, uploads it into a new GL texture, and remembers the texture's id and its
 * pixel size, which TextureRegion divides by. Every call here uses the GL context, so it runs on
 * the GL thread. reload generates a fresh id and uploads again after a new surface, and dispose
 * deletes the id.
 */
package com.stickman.archer.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.stickman.archer.framework.impl.GLGame;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * An image from the app's assets uploaded as a GL texture. A new GL surface loses it: reload
 * uploads it again.
 */
public class Texture
{
	final GLGame glGame;
	final String fileName;
	int textureId;
	public int width, height;

	public Texture(GLGame glGame, String fileName)
	{
		this.glGame = glGame;
		this.fileName = fileName;
		load();
	}

	private void load()
	{
		GL10 gl = glGame.getGLGraphics().getGL();
		int[] textureIds = new int[1];
		// Each load generates a new name, so the id after reload can differ from the one before.
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];

		InputStream in = null;
		try
		{
			in = glGame.getAssets().open(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// The size is recorded so that regions built afterwards can normalise their pixel
			// coordinates.
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			bind();
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// Nearest filtering samples single texels without smoothing, and no mipmaps are built.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
			// Leaves texture 0 bound, so drawing has to bind this texture itself, as
			// SpriteBatcher.beginBatch does.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
			// The pixels now live in GL, so the bitmap's memory is released at once.
			bitmap.recycle();
		}
		catch (IOException e)
		{
			// An unreadable asset stops the game with the file name in the message.
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		}
		finally
		{
			if (in != null)
			{
				// A failure to close is dropped; by then the upload has either finished or already
				// failed.
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	public void reload()
	{
		load();
	}

	public void bind()
	{
		glGame.getGLGraphics().getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}

	public void dispose()
	{
		glGame.getGLGraphics().getGL().glDeleteTextures(1, new int[] { textureId }, 0);
	}
}
