package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.ixvoro.ringtones.baby.cry.funny.R;

/**
 * One listener per list row. ringtoneId holds a raw resource id, and the play button plays it
 * while the setting button copies it to storage.
 */
public class ListviewBtnClickListner implements View.OnClickListener
{
	
	int ringtoneId;
	Activity activity;
	int position;
	private RingtonePlayer player;
	
	public ListviewBtnClickListner(int ringtoneId, int position, Activity context)
	{
		this.position=position;
		this.activity = context;
		this.ringtoneId=ringtoneId; 
	}
	
	public void onClick(View btn)
	{
		switch(btn.getId())
		{
		case R.id.btn_play1:
			player=new RingtonePlayer(ringtoneId,activity);
			player.startPlaying();
			
			break;
			
		
		case R.id.btn_setting1:
			FileDownloader downloader=new FileDownloader(activity,ringtoneId);
			downloader.startDownload();	
		
		break;

		}
	}
}
