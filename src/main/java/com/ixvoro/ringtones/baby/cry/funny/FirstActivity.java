/*
 * Fills a list with ringtones as LoadRingtonThread delivers them, and gives each row's play and
 * save buttons a ListviewBtnClickListner built for that row. The adapter must exist before loading
 * starts, because onResultLoad adds straight into it. The only state shared with the save flow is
 * SettingDialog.filePath: onActivityResult reads it when a picked contact comes back, so it must
 * still name the file saved before the picker opened.
 */
package com.ixvoro.ringtones.baby.cry.funny;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miritro.javafile.ListviewBtnClickListner;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;
import com.miritro.javafile.SettingDialog;
import com.miritro.javathread.LoadRingtonThread;

import java.io.File;

/**
 * Lists the built-in ringtones as LoadRingtonThread hands them over, each row with a play and a
 * save button.
 */
public class FirstActivity extends Activity implements ResultLoadListner
{
	private ArrayAdapter<RingtoneDetails> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_listview);

		// super.getView fills the title view with the item's toString; this override then writes
		// getTitle over it, so RingtoneDetails needs no toString.
		adapter = new ArrayAdapter<RingtoneDetails>(this, R.layout.ringtone_row, R.id.ringtone_title)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View row = super.getView(position, convertView, parent);
				RingtoneDetails details = getItem(position);
				((TextView) row.findViewById(R.id.ringtone_title)).setText(details.getTitle());
				// A new listener is made on every getView call, so a reused convertView never
				// keeps the resource id and position of the row it showed before; both buttons of
				// the row share this one listener.
				ListviewBtnClickListner listner = new ListviewBtnClickListner(details.getRingtoneid(), position, FirstActivity.this);
				row.findViewById(R.id.btn_play1).setOnClickListener(listner);
				row.findViewById(R.id.btn_setting1).setOnClickListener(listner);
				return row;
			}
		};
		((ListView) findViewById(R.id.main_grid_view)).setAdapter(adapter);

		new LoadRingtonThread(this).execute();
	}

	public void onResultLoad(RingtoneDetails... details)
	{
		adapter.addAll(details);
	}

	/**
	 * The contact picked from SettingDialog's row gets the saved tone as its own ringtone.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE && resultCode == RESULT_OK)
		{
			ContentValues values = new ContentValues();
			values.put(Contacts.CUSTOM_RINGTONE, Uri.fromFile(new File(SettingDialog.filePath)).toString());
			// data.getData() is the contact the picker returned; a cancelled pick arrives with
			// RESULT_CANCELED and fails the check above, leaving the contact untouched.
			getContentResolver().update(data.getData(), values, null, null);
			Toast.makeText(this, "Set", Toast.LENGTH_SHORT).show();
		}
	}
}
