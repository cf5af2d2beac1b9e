/*
 * Picks a frame from a fixed sequence according to the time elapsed.
 */
package com.stickman.archer.framework.gl;

public class Animation
{
	final TextureRegion[] keyFrames;
	final float frameDuration;

	public Animation(float frameDuration, TextureRegion... keyFrames)
	{
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	/**
	 * Mode 0 loops; mode 1 plays once and then holds the last frame.
	 */
	public TextureRegion getKeyFrame(float stateTime, int mode)
	{
		// Example: frameDuration 0.1 and stateTime 0.35 give frame 3; with three frames, mode 0
		// wraps that to 0 and mode 1 holds frame 2, and any mode other than 1 loops.
		int frameNumber = (int) (stateTime / frameDuration);
		if (mode == 1)
			frameNumber = Math.min(keyFrames.length - 1, frameNumber);
		else
			frameNumber = frameNumber % keyFrames.length;
		return keyFrames[frameNumber];
	}
}
