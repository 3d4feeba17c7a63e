/*
 * Copies a raw resource into a new mp3 file under external storage while a non-cancelable dialog
 * shows progress. When the copy ends, the dialog closes and a SettingDialog opens for the new
 * file. startDownload first builds the dialog on the caller's thread and then runs downloadFile on
 * a worker thread. The worker posts every view update through runOnUiThread, and those runnables
 * read the shared fields downloadedSize, totalSize, pb and cur_val. downloadedSize starts at zero
 * and is never reset, so the counts only hold for one call per instance.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.ringtones.baby.cry.funny.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileDownloader {
	Activity context;
	String localStoreFilePath;
	Dialog dialog;
	int dwnload_file_id;
	/**
	 * Byte counters written by the worker thread and read by the UI runnables; downloadedSize
	 * grows by each chunk copied.
	 */
	int downloadedSize = 0;
	int totalSize = 0;
	String downloadedFileName;
	TextView cur_val;
	ProgressBar pb;
	
	public FileDownloader(Activity context,int file_id) {
		this.context = context;
		this.dwnload_file_id=file_id;
	}
	
	public void startDownload() {
		// The dialog must exist before the thread starts, because downloadFile and showError use
		// dialog, pb and cur_val.
		showProgress(dwnload_file_id);
		new Thread(new Runnable() {
			public void run() {
				downloadFile();
			}
		}).start();
	}

	void downloadFile(){
		try {
			 
			File SDCardRoot = Environment.getExternalStorageDirectory();
			// The name carries the ms since boot, for example tone123456.mp3, so each copy gets a
			// new file.
			downloadedFileName = "tone" + SystemClock.elapsedRealtime() + ".mp3";
			File file = new File(SDCardRoot, downloadedFileName);
			localStoreFilePath = file.getAbsolutePath();
			FileOutputStream fileOutput = new FileOutputStream(file);
			InputStream inputStream = context.getResources().openRawResource(dwnload_file_id);
			// The total size comes from a file descriptor for the same resource, because the input
			// stream does not report its length.
			AssetFileDescriptor sampleFD=context.getResources().openRawResourceFd(dwnload_file_id);
			totalSize = (int) sampleFD.getLength();
			sampleFD.close();
			context.runOnUiThread(new Runnable() {
				public void run() {
					pb.setMax(totalSize);
				}
			});
			byte[] buffer = new byte[1024];
			int bufferLength = 0;

			// read returns -1 at end of stream; the loop also stops on a zero-length read.
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;
				context.runOnUiThread(new Runnable() {
					public void run() {
						pb.setProgress(downloadedSize);
						// Example: 51200 of 204800 bytes gives 25.0, shown as "Downloaded 50KB /
						// 200KB (25%)"; the KB figures use integer division. A runnable reads
						// downloadedSize when it runs, so it may show a later count than the chunk
						// that posted it.
						float per = ((float)downloadedSize/totalSize) * 100;
						cur_val.setText("Downloaded " + downloadedSize/1024 + 
								"KB / " + totalSize/1024 + "KB (" + (int)per + "%)" );
					}
				});
			}
			fileOutput.close();
			inputStream.close();
			context.runOnUiThread(new Runnable() {
				public void run() 
				{
					dialog.dismiss();
					// The path handed here goes into SettingDialog's static filePath, which every
					// later menu action uses.
					SettingDialog set=new SettingDialog(context,localStoreFilePath);
					set.showDialog();
				}
			});
		} catch (final Exception e) {
			// Any failure, including a file write error, ends the copy, closes the progress dialog
			// and is reported through this toast.
			showError("Please check your internet connection" + e);
			return;
		}
	}

	void showError(final String err){
		context.runOnUiThread(new Runnable(){
			public void run(){
				dialog.dismiss();
				Toast.makeText(context, err, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	void showProgress(int file_id){
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.myprogressdialog);
		dialog.setTitle("Download Progress");
		dialog.setCancelable(false);
		TextView text = dialog.findViewById(R.id.tv1);
		text.setText("Downloading... ");
		cur_val = dialog.findViewById(R.id.cur_pg_tv);
		cur_val.setText("Starting download...");
		dialog.show();
		pb = dialog.findViewById(R.id.progress_bar);
		pb.setProgress(0);
		pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.green_progress));
	}
}
