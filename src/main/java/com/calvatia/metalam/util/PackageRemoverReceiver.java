/*
 * On any broadcast this receiver gets, it deletes the offline data folder and its contents by
 * calling ResponseParser.deleteDirectory.
 */
package com.calvatia.metalam.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class PackageRemoverReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		File file = new File("data/data/com.calvatia.metalam/pdfReader/26528fb76f8db8a4f79d6eb7bea657a4/");
		ResponseParser.deleteDirectory(file);
	}
}
