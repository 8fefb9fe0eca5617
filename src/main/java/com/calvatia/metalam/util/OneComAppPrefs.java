package com.calvatia.metalam.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @class OneComAppPrefs
 *        single instance holding the app's shared preferences
 */
public class OneComAppPrefs {

	// static variables
	static private Context context;
	static private OneComAppPrefs singleInstance;

	// variable declaration
	private SharedPreferences preferences;

	/**
	 * @param context context whose shared preferences the instance holds
	 */
	public static void setContext(Context context) {
		OneComAppPrefs.context = context;
	}

	/**
	 * @return single instance for preferences class
	 */
	public static OneComAppPrefs getSingleInstance() {
		if (singleInstance == null) {
			singleInstance = new OneComAppPrefs();
		}
		return singleInstance;
	}

	// Ensures only one instance is created
	private OneComAppPrefs() {
		preferences = context.getSharedPreferences("OneComAppPrefs", Context.MODE_PRIVATE);
	}
}
