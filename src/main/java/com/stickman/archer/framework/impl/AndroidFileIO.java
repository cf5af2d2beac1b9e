/*
 * Backs FileIO with the app's private storage through its Context.
 */
package com.stickman.archer.framework.impl;

import android.content.Context;

import com.stickman.archer.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in the app's private files folder.
 */
public class AndroidFileIO implements FileIO
{
	final Context context;

	public AndroidFileIO(Context context)
	{
		this.context = context;
	}

	@Override
	public InputStream readFile(String fileName) throws IOException
	{
		// Throws FileNotFoundException, an IOException, when the file does not exist yet, as on a
		// first run.
		return context.openFileInput(fileName);
	}

	@Override
	public OutputStream writeFile(String fileName) throws IOException
	{
		// MODE_PRIVATE replaces any earlier content instead of appending to it.
		return context.openFileOutput(fileName, Context.MODE_PRIVATE);
	}
}
