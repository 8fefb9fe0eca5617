package com.calvatia.metalam.activity;

import android.app.Activity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @class CustomPDFViewerActivity
 *        the app's pdf viewer screen; holds the flag for a shown ad and the app's logger
 */
public class CustomPDFViewerActivity extends Activity {

	public static boolean isAddDisplayed;
	public static final Logger LOG = LoggerFactory.getLogger(CustomPDFViewerActivity.class);
}
