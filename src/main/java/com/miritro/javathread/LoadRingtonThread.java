/*
 * Fills the ringtone list in the background and hands each entry to the activity. The constructor
 * casts the activity to ResultLoadListner and shows a "Loading..." dialog before execute is
 * called. doInBackground builds a fixed list of twenty entries, each a raw resource id with a
 * title "N Ringtone", and publishes them one by one. onProgressUpdate passes each entry to
 * onResultLoad on the UI thread in list order, and onPostExecute closes the dialog once every
 * entry has been published.
 */
package com.miritro.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ixvoro.ringtones.baby.cry.funny.R;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;

import java.util.ArrayList;
import java.util.List;

public class LoadRingtonThread extends  AsyncTask<String, RingtoneDetails, Void>{

	/**
	 * Title constants; the number in each title matches the suffix of the raw resource it is
	 * paired with in getRingtoneDetails.
	 */
	private static final String RINGTONE_TITLE_20 = "20 Ringtone";

	private static final String RINGTONE_TITLE_19 = "19 Ringtone";

	private static final String RINGTONE_TITLE_18 = "18 Ringtone";

	private static final String RINGTONE_TITLE_17 = "17 Ringtone";

	private static final String RINGTONE_TITLE_16 = "16 Ringtone";

	private static final String RINGTONE_TITLE_15 = "15 Ringtone";

	private static final String RINGTONE_TITLE_14 = "14 Ringtone";

	private static final String RINGTONE_TITLE_13 = "13 Ringtone";

	private static final String RINGTONE_TITLE_12 = "12 Ringtone";

	private static final String RINGTONE_TITLE_11 = "11 Ringtone";

	private static final String RINGTONE_TITLE_10 = "10 Ringtone";

	private static final String RINGTONE_TITLE_9 = "9 Ringtone";
	
	private static final String RINGTONE_TITLE_8 = "8 Ringtone";
	
	private static final String RINGTONE_TITLE_7 = "7 Ringtone";
	
	private static final String RINGTONE_TITLE_6 = "6 Ringtone";

	private static final String RINGTONE_TITLE_5 = "5 Ringtone";

	private static final String RINGTONE_TITLE_4 = "4 Ringtone";

	private static final String RINGTONE_TITLE_3 = "3 Ringtone";

	private static final String RINGTONE_TITLE_2 = "2 Ringtone";

	private static final String RINGTONE_TITLE_1 = "1 Ringtone";

	private ResultLoadListner resultLoadListner;
	
	private ProgressDialog dialog;
	
	public LoadRingtonThread(Activity activity) {
		// The cast throws ClassCastException if the activity does not implement ResultLoadListner,
		// so only such activities can start this task.
		this.resultLoadListner = (ResultLoadListner) activity;
		// The dialog is shown at construction time, before execute, and stays up until
		// onPostExecute.
		dialog = new ProgressDialog(activity);
		dialog.setMessage("Loading...");
		dialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		// The list is rebuilt on each run; params are not read.
		List<RingtoneDetails> _details=getRingtoneDetails();
		
		int length = _details.size();
		for (int i = 0; i < length; i++) {
			RingtoneDetails details = _details.get(i);
			// Each call queues one entry for onProgressUpdate, so the activity receives twenty
			// separate callbacks, ringtone 1 first and ringtone 20 last.
			publishProgress(details);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(RingtoneDetails... values) {
		// values holds the single entry passed to publishProgress, so the listener gets an array
		// of length one.
		resultLoadListner.onResultLoad(values);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		// The check skips dismiss when the dialog is already closed, for example after the user
		// cancels it.
		if (dialog.isShowing()) 
		{
			dialog.dismiss();
		}
		super.onPostExecute(result);
	}

	/**
	 * Returns a new list each call, ordered from ringtone 1 to 20; each entry pairs a raw resource
	 * id with its title constant.
	 */
	public List<RingtoneDetails> getRingtoneDetails()
	{
		List<RingtoneDetails> details=new ArrayList<RingtoneDetails>();
		
		// Each block creates one entry and appends it, so the block order is the order the list
		// shows.
		RingtoneDetails ringtone_1=new RingtoneDetails();
		ringtone_1.setRingtoneid(R.raw.ringtone_1);
		ringtone_1.setTitle(RINGTONE_TITLE_1);
		details.add(ringtone_1);
		
		RingtoneDetails ringtone_2=new RingtoneDetails();
		ringtone_2.setRingtoneid(R.raw.ringtone_2);
		ringtone_2.setTitle(RINGTONE_TITLE_2);
		details.add(ringtone_2);
		
		RingtoneDetails ringtone_3=new RingtoneDetails();
		ringtone_3.setRingtoneid(R.raw.ringtone_3);
		ringtone_3.setTitle(RINGTONE_TITLE_3);
		details.add(ringtone_3);
		
		RingtoneDetails ringtone_4=new RingtoneDetails();
		ringtone_4.setRingtoneid(R.raw.ringtone_4);
		ringtone_4.setTitle(RINGTONE_TITLE_4);
		details.add(ringtone_4);
		
		RingtoneDetails ringtone_5=new RingtoneDetails();
		ringtone_5.setRingtoneid(R.raw.ringtone_5);
		ringtone_5.setTitle(RINGTONE_TITLE_5);
		details.add(ringtone_5);
		
		RingtoneDetails ringtone_6=new RingtoneDetails();
		ringtone_6.setRingtoneid(R.raw.ringtone_6);
		ringtone_6.setTitle(RINGTONE_TITLE_6);
		details.add(ringtone_6);
		
		RingtoneDetails ringtone_7=new RingtoneDetails();
		ringtone_7.setRingtoneid(R.raw.ringtone_7);
		ringtone_7.setTitle(RINGTONE_TITLE_7);
		details.add(ringtone_7);
		
		RingtoneDetails ringtone_8=new RingtoneDetails();
		ringtone_8.setRingtoneid(R.raw.ringtone_8);
		ringtone_8.setTitle(RINGTONE_TITLE_8);
		details.add(ringtone_8);
		
		RingtoneDetails ringtone_9=new RingtoneDetails();
		ringtone_9.setRingtoneid(R.raw.ringtone_9);
		ringtone_9.setTitle(RINGTONE_TITLE_9);
		details.add(ringtone_9);
		
		// Titles are built from plain numbers, so "10 Ringtone" follows "9 Ringtone" here by list
		// position, not by any sorting.
		RingtoneDetails ringtone_10=new RingtoneDetails();
		ringtone_10.setRingtoneid(R.raw.ringtone_10);
		ringtone_10.setTitle(RINGTONE_TITLE_10);
		details.add(ringtone_10);
		
		RingtoneDetails ringtone_11=new RingtoneDetails();
		ringtone_11.setRingtoneid(R.raw.ringtone_11);
		ringtone_11.setTitle(RINGTONE_TITLE_11);
		details.add(ringtone_11);
		
		RingtoneDetails ringtone_12=new RingtoneDetails();
		ringtone_12.setRingtoneid(R.raw.ringtone_12);
		ringtone_12.setTitle(RINGTONE_TITLE_12);
		details.add(ringtone_12);
		
		RingtoneDetails ringtone_13=new RingtoneDetails();
		ringtone_13.setRingtoneid(R.raw.ringtone_13);
		ringtone_13.setTitle(RINGTONE_TITLE_13);
		details.add(ringtone_13);
		
		RingtoneDetails ringtone_14=new RingtoneDetails();
		ringtone_14.setRingtoneid(R.raw.ringtone_14);
		ringtone_14.setTitle(RINGTONE_TITLE_14);
		details.add(ringtone_14);
		
		RingtoneDetails ringtone_15=new RingtoneDetails();
		ringtone_15.setRingtoneid(R.raw.ringtone_15);
		ringtone_15.setTitle(RINGTONE_TITLE_15);
		details.add(ringtone_15);
		
		RingtoneDetails ringtone_16=new RingtoneDetails();
		ringtone_16.setRingtoneid(R.raw.ringtone_16);
		ringtone_16.setTitle(RINGTONE_TITLE_16);
		details.add(ringtone_16);
		
		RingtoneDetails ringtone_17=new RingtoneDetails();
		ringtone_17.setRingtoneid(R.raw.ringtone_17);
		ringtone_17.setTitle(RINGTONE_TITLE_17);
		details.add(ringtone_17);
		
		RingtoneDetails ringtone_18=new RingtoneDetails();
		ringtone_18.setRingtoneid(R.raw.ringtone_18);
		ringtone_18.setTitle(RINGTONE_TITLE_18);
		details.add(ringtone_18);
		
		RingtoneDetails ringtone_19=new RingtoneDetails();
		ringtone_19.setRingtoneid(R.raw.ringtone_19);
		ringtone_19.setTitle(RINGTONE_TITLE_19);
		details.add(ringtone_19);
		
		// To add a ringtone, a file named ringtone_21 must exist in the raw resources for
		// R.raw.ringtone_21 to compile, plus a title constant and a block like this one.
		RingtoneDetails ringtone_20=new RingtoneDetails();
		ringtone_20.setRingtoneid(R.raw.ringtone_20);
		ringtone_20.setTitle(RINGTONE_TITLE_20);
		details.add(ringtone_20);
		
		// The list always holds exactly twenty entries, so doInBackground publishes twenty times.
		return details;
	}
}
