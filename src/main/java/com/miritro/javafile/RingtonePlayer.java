/*
 * Each startPlaying call creates a fresh player for the raw resource and starts it at once; the
 * player releases itself in onCompletion, so no reference to it is kept.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Plays one raw resource and releases its player when playback ends.
 */
public class RingtonePlayer implements MediaPlayer.OnCompletionListener
{
	int ringtoneId;
	Activity activity;

	public RingtonePlayer(int ringtoneId, Activity activity)
	{
		this.ringtoneId = ringtoneId;
		this.activity = activity;
	}

	public void startPlaying()
	{
		MediaPlayer player = MediaPlayer.create(activity, ringtoneId);
		player.setOnCompletionListener(this);
		player.start();
	}

	public void onCompletion(MediaPlayer player)
	{
		player.release();
	}
}
