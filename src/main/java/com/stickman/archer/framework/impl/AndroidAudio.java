/*
 * Implements Audio on Android. newMusic opens an asset descriptor, hands it to a prepared
 * MediaPlayer and wraps that player; newSound loads the asset into the one shared SoundPool and
 * wraps the id it returns. Both close the descriptor once the player or pool holds the data, and
 * both turn an IOException into a RuntimeException that names the file.
 */
package com.stickman.archer.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.stickman.archer.framework.Audio;
import com.stickman.archer.framework.Music;
import com.stickman.archer.framework.Sound;

import java.io.IOException;

/**
 * Music streams through a MediaPlayer; sounds are loaded whole into one SoundPool.
 */
public class AndroidAudio implements Audio
{
	final AssetManager assets;
	final SoundPool soundPool;

	public AndroidAudio(Activity activity)
	{
		// Makes the hardware volume keys adjust the music stream, which both the player and the
		// pool use.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		assets = activity.getAssets();
		// At most 20 sounds play at once; a source quality of 0 is the default.
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	@Override
	public Music newMusic(String fileName)
	{
		try
		{
			// openFd works only on assets stored uncompressed; otherwise it throws, and the load
			// ends in the RuntimeException below.
			AssetFileDescriptor assetDescriptor = assets.openFd(fileName);
			final MediaPlayer mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			// The player now holds the data, so the descriptor is closed here.
			assetDescriptor.close();
			// prepare is synchronous, so the returned track is ready to play.
			mediaPlayer.prepare();
			return new Music()
			{
				public void play()
				{
					// The isPlaying checks make repeated play or pause calls do nothing.
					if (!mediaPlayer.isPlaying())
						mediaPlayer.start();
				}

				public void pause()
				{
					if (mediaPlayer.isPlaying())
						mediaPlayer.pause();
				}

				public void setLooping(boolean looping)
				{
					mediaPlayer.setLooping(looping);
				}

				public void setVolume(float volume)
				{
					mediaPlayer.setVolume(volume, volume);
				}

				public void dispose()
				{
					if (mediaPlayer.isPlaying())
						mediaPlayer.stop();
					// After release the player is gone, so no other method of this handle may be
					// called.
					mediaPlayer.release();
				}
			};
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
		}
	}

	@Override
	public Sound newSound(String fileName)
	{
		try
		{
			AssetFileDescriptor assetDescriptor = assets.openFd(fileName);
			// Loading continues in the background after load returns, so playing immediately may
			// be silent.
			final int soundId = soundPool.load(assetDescriptor, 1);
			assetDescriptor.close();
			return new Sound()
			{
				public void play(float volume)
				{
					// The same volume left and right, priority 0, no loop and normal rate.
					soundPool.play(soundId, volume, volume, 0, 0, 1);
				}

				public void dispose()
				{
					// Frees the sample in the pool; the id is no longer valid afterwards.
					soundPool.unload(soundId);
				}
			};
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
