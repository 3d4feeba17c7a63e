package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.ixvoro.ringtones.baby.cry.funny.R;

/**
 * One listener per list row. url holds a raw resource id, and the play button plays it while the
 * setting button copies it to storage.
 */
public class ListviewBtnClickListner implements View.OnClickListener
{
	
	int url;
	Activity activity;
	int _p;
	private RingtonePlayer player;
	
	public ListviewBtnClickListner(int mediaUrl, int position, Activity context)
	{
		this._p=position;
		this.activity = context;
		this.url=mediaUrl; 
	}
	
	public void onClick(View btn)
	{
		switch(btn.getId())
		{
		case R.id.btn_play1:
			player=new RingtonePlayer(url,activity);
			player.startPlaying();
			
			break;
			
		
		case R.id.btn_setting1:
			FileDownloader dowlnd=new FileDownloader(activity,url);
			dowlnd.startDownload();	
		
		break;

		}
	}
}
