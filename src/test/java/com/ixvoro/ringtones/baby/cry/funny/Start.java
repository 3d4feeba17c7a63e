/*
 * Walks the launch path with no assertions: open builds whichever activity class an intent's
 * component names, so the splash and the list are reached exactly as their intents direct. The run
 * fails only if a wait times out or a lookup throws, and the printed lines show each screen's
 * text.
 */
package com.ixvoro.ringtones.baby.cry.funny;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host as a device would: the launcher intent opens the splash, and the
 * screen that the splash asks for follows. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		Host.prepare();
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so the first screen is
		// whatever that entry names.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = open(launch);
		System.out.println("Splash: " + text(splash.getWindow().getDecorView(), R.id.statusInfo));
		// The splash starts the next screen only after its delay, so the looper must keep running
		// until it asks.
		Host.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Activity first = open(shadowOf(splash).getNextStartedActivity());
		ListView list = first.findViewById(R.id.main_grid_view);
		Host.idleUntil(() -> list.getCount() == 20);
		for (int i = 0; i < list.getCount(); i++)
		{
			View row = list.getAdapter().getView(i, null, list);
			System.out.println(text(row, R.id.ringtone_title) + " [" + text(row, R.id.btn_play1) + "] [" + text(row, R.id.btn_setting1) + "]");
		}
	}

	private static CharSequence text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText();
	}

	private static Activity open(Intent intent) throws ClassNotFoundException
	{
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
