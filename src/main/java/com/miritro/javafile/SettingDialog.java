/*
 * Shows a list dialog built from a string array resource. Choosing a row either registers the
 * copied file with MediaStore and makes it the default ringtone, alarm or notification, opens a
 * contact picker, or shares the file. The dialog always closes afterwards. filePath is static and
 * each constructor overwrites it, so every instance acts on the path given to the most recent one.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixvoro.ringtones.baby.cry.funny.R;

import java.io.File;

public class SettingDialog implements OnItemClickListener
{

	private 	Activity 	act;
	private 	Dialog 		dialog;
	private     String[]    optionArray;
	/**
	 * Static and shared by every instance; the last constructor call decides which file all
	 * actions use.
	 */
	public static String filePath;
	/**
	 * Request code for the contact pick; the activity gets it back in onActivityResult with the
	 * chosen contact.
	 */
	public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 73729;
	
	public SettingDialog(Activity context,String path)
	{
		this.act=context;
		filePath=path;
		this.dialog=new Dialog(context);
		this.dialog.setTitle("Save As a");
	}

	public void showDialog()
	{
		dialog.setContentView(R.layout.layout_listview);

		ListView list = dialog.findViewById(R.id.main_grid_view);
		
		// The row labels and their order come from this array, and onItemClick maps positions 0 to
		// 4 onto them.
		optionArray=act.getResources().getStringArray(R.array.setting_dialog);
		
		ArrayAdapter<String> adapter= new ArrayAdapter<String>(act,android.R.layout.simple_list_item_1, optionArray);
		
		list.setAdapter(adapter);
			
		list.setOnItemClickListener(this);

		list.setBackgroundColor(Color.parseColor("#ffffff"));
		dialog.show();
	}
	


	/**
	 * Positions follow the order of R.array.setting_dialog. Position 1 sets the alarm and 2 the
	 * notification, because useToneAs takes (ring, notification, alarm). Reordering the array
	 * changes what each row does.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,long id)
	{
		
		switch (position)
		{
			case 0: 
				    useToneAs(true,false,false);
					break;
		
			case 1: 
					useToneAs(false,false,true);
					break;
			
			case 2:
					useToneAs(false,true,false);
					break;
			
			case 3:
			        contactRingtone();
					break;
			
			
			case 4: 
			        shareRingtone();
					break;
		}
		
		// Runs for every position, including any beyond 4, which match no case and do nothing.
		dialog.dismiss();
	}

	public void shareRingtone() 
	{
	    File file = new File(filePath);
	    Uri audioUri=Uri.fromFile(file);
	    Intent share = new Intent(Intent.ACTION_SEND);
	    share.setType("audio/*");
	    share.putExtra(Intent.EXTRA_STREAM, audioUri);
	    act.startActivity(Intent.createChooser(share, "Share Via"));
	}

	public void contactRingtone() 
	{
	    // ACTION_PICK with the contacts content type lets the user choose one contact.
	    Intent intent = new Intent(Intent.ACTION_PICK);
	    intent.setType(Contacts.CONTENT_TYPE);
	    act.startActivityForResult(intent, CONTACT_CHOOSER_ACTIVITY_CODE);
	}

	/**
	 * Only the first true flag among ring, notification and alarm is applied. If all are false, the
	 * entry is still inserted and "Set" is shown.
	 */
	public void useToneAs(boolean ring,boolean notification,boolean alarm)
	{
		
		File ringFile = new File(filePath);

		// A missing file skips the MediaStore insert entirely and ends in the "Error--404" toast.
		if (ringFile.exists())
		{

			ContentValues values = new ContentValues();

			values.put(MediaStore.MediaColumns.DATA, ringFile.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, "ring");

			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.MediaColumns.SIZE, ringFile.length());
			// The artist gets the ms since boot appended, so each inserted entry carries a
			// different artist value.
			values.put(MediaStore.Audio.Media.ARTIST, "tone" + SystemClock.elapsedRealtime());

			// All three flags are true whichever default is chosen, so the entry is listed under
			// ringtones, notifications and alarms.
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);

			// getContentUriForPath picks the internal or external audio table from the file's
			// path.
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringFile.getAbsolutePath());
			// newUri is the content Uri of the inserted row, and that Uri, not the file path,
			// becomes the default below.
			Uri newUri = act.getContentResolver().insert(uri, values);
          
           try{
			   if(ring)
			   {
				 // setActualDefaultRingtoneUri writes a system setting; any throw here, such as a
				 // SecurityException without settings permission, goes to the catch, which shows
				 // the message and skips the "Set" toast.
				 RingtoneManager.setActualDefaultRingtoneUri(act,RingtoneManager.TYPE_RINGTONE, newUri);
				 Log.i("ring_path",""+ringFile.getAbsolutePath());
			   }
			   else
			   if(notification)
			   {
				 RingtoneManager.setActualDefaultRingtoneUri(act,RingtoneManager.TYPE_NOTIFICATION, newUri);
				 Log.i("notification_path",""+ringFile.getAbsolutePath());
			   }
			   else
			   if(alarm)
			   {
			     RingtoneManager.setActualDefaultRingtoneUri(act,RingtoneManager.TYPE_ALARM, newUri);
			     Log.i("alarm_path",""+ringFile.getAbsolutePath());
			   }
			   
		   }
		   catch(Throwable th)
		   {
		  	   th.printStackTrace();
		  	   Toast.makeText(act, "Error--" + th.getMessage(), Toast.LENGTH_SHORT).show();
		  	   return;
		   }
           
           Toast.makeText(act, "Set", Toast.LENGTH_SHORT).show();
		}
		else 
		{
			Log.i("file path", ""+ringFile.getAbsolutePath());
			Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
		}
	}
}
