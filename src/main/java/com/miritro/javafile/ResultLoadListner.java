/*
 * Callback that hands any number of loaded ringtones to their receiver.
 */
package com.miritro.javafile;

/**
 * Receives the ringtones that LoadRingtonThread publishes.
 */
public interface ResultLoadListner
{
	void onResultLoad(RingtoneDetails... details);
}
