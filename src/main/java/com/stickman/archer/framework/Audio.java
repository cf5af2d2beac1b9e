/*
 * Each call returns a separate Music or Sound handle for one asset, and the caller disposes of it
 * when finished.
 */
package com.stickman.archer.framework;

/**
 * Loads music and sounds from the app's assets.
 */
public interface Audio
{
	public Music newMusic(String fileName);

	public Sound newSound(String fileName);
}
