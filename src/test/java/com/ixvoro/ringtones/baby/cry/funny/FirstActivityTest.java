/*
 * Robolectric tests that drive FirstActivity through its rows' buttons and the dialogs these open,
 * checking titles, created players, the saved file and each option's effect. Every test starts
 * with twenty loaded rows and the loading dialog closed. The saved path is read from
 * SettingDialog.filePath, and the app is observed only through shadows: player creation, shown
 * dialogs, toasts, started activities and the content resolver's update log.
 */
package com.ixvoro.ringtones.baby.cry.funny;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.javafile.SettingDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest
{
	private FirstActivity activity;
	private ListView list;

	@Before
	public void openTheList() throws Exception
	{
		Host.prepare();
		activity = Robolectric.setupActivity(FirstActivity.class);
		list = activity.findViewById(R.id.main_grid_view);
		// Loading runs off the main thread, so the looper is driven until all twenty rows have
		// arrived and the latest dialog has closed.
		Host.idleUntil(() -> list.getCount() == 20 && !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void listsTheTwentyRingtonesInOrder()
	{
		for (int i = 0; i < 20; i++)
		{
			assertEquals((i + 1) + " Ringtone", ((TextView) row(i).findViewById(R.id.ringtone_title)).getText().toString());
		}
	}

	@Test
	public void playButtonPlaysThatRowsTone()
	{
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every MediaPlayer the shadow creates is captured in order, so the first entry belongs to
		// row 0's click and the second to row 2's.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		row(0).findViewById(R.id.btn_play1).performClick();
		row(2).findViewById(R.id.btn_play1).performClick();
		assertEquals(2, players.size());
		// Positions are zero-based and resource names one-based: row 0 plays ringtone_1 and row 2
		// plays ringtone_3.
		int[] tones = {R.raw.ringtone_1, R.raw.ringtone_3};
		for (int i = 0; i < 2; i++)
		{
			assertEquals(tones[i], shadowOf(players.get(i)).getSourceResId());
			assertTrue(players.get(i).isPlaying());
		}
	}

	@Test
	public void optionsButtonSavesTheToneAndOpensItsOptions() throws Exception
	{
		ListView options = save(4);
		File saved = new File(SettingDialog.filePath);
		assertTrue(saved.getName().matches("tone\\d+\\.mp3"));
		// Row 4 maps to ringtone_5, whose raw bytes the saved file must match exactly.
		try (InputStream tone = activity.getResources().openRawResource(R.raw.ringtone_5))
		{
			assertArrayEquals(tone.readAllBytes(), Files.readAllBytes(saved.toPath()));
		}
		// The options dialog is the last one shown, so the progress dialog before it is second
		// from the end; its text must have reached 100%.
		Dialog progress = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
		assertTrue(((TextView) progress.findViewById(R.id.cur_pg_tv)).getText().toString().endsWith("(100%)"));
		assertEquals(5, options.getCount());
		// Five options: index 3 picks a contact and index 4, used by shareSendsTheSavedFile,
		// shares the file.
		assertEquals("Set as Contact Ringtone", options.getItemAtPosition(3));
	}

	@Test
	public void aFailedSaveClosesItsProgressAndIsReported() throws Exception
	{
		File notAFolder = File.createTempFile("storage", null);
		// A plain temporary file used as the storage directory makes any save beneath it fail.
		ShadowEnvironment.setExternalStorageDirectory(notAFolder.toPath());
		row(0).findViewById(R.id.btn_setting1).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please check"));
		// The progress dialog was captured right after the click, before the failure, so this
		// checks that the failure path dismisses it.
		assertFalse(progress.isShowing());
	}

	@Test
	public void firstThreeOptionsSetRingtoneAlarmAndNotification() throws Exception
	{
		ListView options = save(0);
		int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
		for (int i = 0; i < 3; i++)
		{
			options.performItemClick(null, i, i);
			assertEquals("Set", ShadowToast.getTextOfLatestToast());
			Uri set = RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]);
			// Each click inserts a new media store row, and MediaStoreProvider numbers rows from
			// 1, so the three clicks yield ids 1, 2 and 3.
			assertEquals(String.valueOf(i + 1), set.getLastPathSegment());
			try (Cursor row = activity.getContentResolver().query(set, null, null, null, null))
			{
				assertTrue(row.moveToFirst());
				assertEquals(SettingDialog.filePath, row.getString(row.getColumnIndex(MediaStore.MediaColumns.DATA)));
			}
		}
	}

	@Test
	public void aMissingFileIsReportedAndNothingIsSet() throws Exception
	{
		ListView options = save(0);
		assertTrue(new File(SettingDialog.filePath).delete());
		// With the file deleted after saving, the first option must report the error instead of
		// inserting and setting anything.
		options.performItemClick(null, 0, 0);
		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
		assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	@Config(shadows = SettingsWithoutWriteRight.class)
	public void aRefusedSettingIsReportedAndNotShownAsSet() throws Exception
	{
		save(0).performItemClick(null, 0, 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error--"));
	}

	/** A device where the app may not write system settings. */
	@Implements(Settings.System.class)
	public static class SettingsWithoutWriteRight extends ShadowSettings.ShadowSystem
	{
		@Implementation
		protected static boolean putString(ContentResolver resolver, String name, String value)
		{
			// Every write to system settings fails, as it would without the right to write them.
			throw new SecurityException("not granted android.permission.WRITE_SETTINGS");
		}
	}

	@Test
	public void shareSendsTheSavedFile() throws Exception
	{
		save(1).performItemClick(null, 4, 4);
		// Share starts a chooser wrapping the ACTION_SEND intent, not the send intent itself.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void contactOptionGivesThePickedContactTheTone() throws Exception
	{
		save(2).performItemClick(null, 3, 3);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// The results below reach FirstActivity's update branch only if this code equals
		// SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE.
		assertEquals(73729, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(Contacts.CONTENT_TYPE, pick.intent.getType());
		Uri contact = Uri.withAppendedPath(Contacts.CONTENT_URI, "7");
		// A cancelled result must leave the update log empty; only the later RESULT_OK result
		// writes CUSTOM_RINGTONE on the picked contact.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertTrue(shadowOf(activity.getContentResolver()).getUpdateStatements().isEmpty());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
		ShadowContentResolver.UpdateStatement update = shadowOf(activity.getContentResolver()).getUpdateStatements().get(0);
		assertEquals(contact, update.getUri());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)).toString(), update.getContentValues().getAsString(Contacts.CUSTOM_RINGTONE));
		assertEquals("Set", ShadowToast.getTextOfLatestToast());
	}

	private View row(int position)
	{
		// A fresh row is built from the adapter on each call, so clicks reach listeners made for
		// that position without the row being on screen.
		return list.getAdapter().getView(position, null, list);
	}

	/** Presses a row's options button and waits for the "Save As a" dialog; gives its list. */
	private ListView save(int position) throws Exception
	{
		row(position).findViewById(R.id.btn_setting1).performClick();
		// The wait ends once the newest dialog holds a main_grid_view list, which is the options
		// list the save leads to.
		Host.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view) != null);
		return ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view);
	}
}
