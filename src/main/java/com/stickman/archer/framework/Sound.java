/*
 * A handle to one short loaded effect, played at a chosen volume.
 */
package com.stickman.archer.framework;

public interface Sound
{
	public void play(float volume);

	public void dispose();
}
