/*
 * Setup shared by the tests: prepare must run before any activity starts, and idleUntil waits for
 * background work.
 */
package com.ixvoro.ringtones.baby.cry.funny;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import host.MediaStoreProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of running the app under Robolectric: the player shadow learns the media, and
 * the media store stand-in serves the authority "media".
 */
final class Host
{
	static void prepare()
	{
		// Every media source is given a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
	}

	/** Runs the main looper, as the device would, while the app's own threads work. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException
	{
		// Each round runs queued main-looper tasks, then tests the condition; 1000 rounds with 10
		// ms sleeps allow about ten seconds before failing.
		for (int i = 0; i < 1000; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
			{
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
