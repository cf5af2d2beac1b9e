/*
 * Hands out raw streams by file name and leaves both the format and the closing of each stream to
 * the caller.
 */
package com.stickman.archer.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the app's own private files.
 */
public interface FileIO
{
	public InputStream readFile(String fileName) throws IOException;

	public OutputStream writeFile(String fileName) throws IOException;
}
