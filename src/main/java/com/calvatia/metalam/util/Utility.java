package com.calvatia.metalam.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calvatia.metalam.R;
import com.calvatia.metalam.activity.CustomPDFViewerActivity;
import com.calvatia.metalam.model.Category;
import com.calvatia.metalam.model.DrawerItem;
import com.calvatia.metalam.model.PdfInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

/**
 * @class Utility
 *        this class handles things like alert dialogs, file access, downloads and other common helper functions
 */
public class Utility {

	static String extStorageDirectory = "/data/data/com.calvatia.metalam/";
	static LinkedHashMap<Integer, String> pdfInforProductIdArray = new LinkedHashMap<Integer, String>();
	static Date latestModifiedDateCal;
	static PdfInfo pdfInfoObjectLatestModified = new PdfInfo();
	static int indexPositionOfPdfObject;

	/**
	 * @param source file to copy from
	 * @param dest   file to copy to
	 * @return true when done or when both paths are the same
	 * @throws IOException
	 */
	public static boolean copyFile(File source, File dest) throws IOException {

		if (source.getAbsolutePath().equals(dest.getAbsolutePath())) {

			return true;
		}

		InputStream inputStream = new FileInputStream(source);
		OutputStream outputStream = new FileOutputStream(dest);
		byte[] buf = new byte[1024];

		int len;

		while ((len = inputStream.read(buf)) > 0) {

			outputStream.write(buf, 0, len);
		}

		inputStream.close();
		outputStream.close();

		return true;
	}

	/**
	 * reads a text file and returns its lines joined together, or an empty string if it can not be read
	 */
	public static String readFromFile(String fileString) {

		String temp = "";

		try {
			FileInputStream inputStream = new FileInputStream(fileString);

			if (inputStream != null) {

				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader reader = new BufferedReader(inputStreamReader);
				StringBuilder stringBuilder = new StringBuilder();

				String receiveString = "";

				while ((receiveString = reader.readLine()) != null) {

					stringBuilder.append(receiveString);
				}

				inputStream.close();
				temp = stringBuilder.toString();
			}
		} catch (FileNotFoundException e) {
			Log.e("readFromFile", "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e("readFromFile", "Can not read file: " + e.toString());
		}

		return temp;
	}

	/**
	 * this method checks whether the magazine file exists on the server
	 *
	 * @param URL prefix of the file name on the server
	 * @return true or false means file is exists or not
	 */
	public static boolean isFileExistsOnServer(String URL) {

		boolean isFileExisted = true;

		try {


			HttpURLConnection.setFollowRedirects(false);
			final HttpURLConnection con = (HttpURLConnection) new URL("http://www.publisher.example/v5/pdf/26528fb76f8db8a4f79d6eb7bea657a4/uploads/" + URL + "apazine" + ".ser").openConnection();
			con.setRequestMethod("HEAD");
			isFileExisted = (con.getResponseCode() == HttpURLConnection.HTTP_OK);

		} catch (Exception e) {
			isFileExisted = false;
			e.printStackTrace();
		}

		return isFileExisted;
	}

	/**
	 * this method builds the items of the right side drawer from the categories
	 *
	 * @param context              current context
	 * @param categories           it having category detail like categoryID and category name
	 * @return one drawer item per category
	 */

	static public List<DrawerItem> getRightDrawerListItems(Context context, ArrayList<Category> categories) {

		List<DrawerItem> rightDrawerListItem = new ArrayList<DrawerItem>();

		for (int index = 0; index < categories.size(); index++) {

			Category eachItem = categories.get(index);
			rightDrawerListItem.add(new DrawerItem(R.drawable.side_menu_category_icon, eachItem.categoryName, eachItem.categoryID));
		}

		return rightDrawerListItem;

	}

	/**
	 * This function returns the current version code of the application
	 *
	 * @return The current version code of the application
	 */
	public static int getAppVersion(Context context) {

		try {

			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) { }

		return 0;
	}

	/**
	 * we can find publish date matching the displayed date or not, this method using calendar
	 * compare dates using the calendar methods before(), after() and equals() .
	 * perform comparison with two date objects with passed display date.
	 *
	 * @param formatter
	 * @param startDate     start of the range
	 * @param endDate       end of the range
	 * @param publishDate   date to check
	 * @param pdfInfoObject magazine the date belongs to
	 * @param indexPosition position of the magazine
	 * @return true if the publish date lies within the range, bounds included
	 */
	static public Boolean compareDatesByCalendarMethods(DateFormat formatter, Date startDate, Date endDate, Date publishDate, PdfInfo pdfInfoObject, int indexPosition) {

		Boolean isBetwwen = false;
		Calendar calendarStartDate = Calendar.getInstance();
		Calendar calendarEndDate = Calendar.getInstance();
		Calendar calendarPublishDate = Calendar.getInstance();

		calendarStartDate.setTime(startDate);
		calendarEndDate.setTime(endDate);
		calendarPublishDate.setTime(publishDate);



		if (calendarPublishDate.before(calendarEndDate) && calendarPublishDate.after(calendarStartDate)) {
			Log.d("#final isBetween restult Date = 2", "" + isBetwwen);
			isBetwwen = true;
		} else if (calendarPublishDate.equals(calendarStartDate) || calendarPublishDate.equals(calendarEndDate)) {

			isBetwwen = true;
			Log.d("#final isBetween restult Date = 1", "" + isBetwwen);
		} else {
			isBetwwen = false;
			Log.d("#final isBetween restult Date = 3", "" + isBetwwen);
		}

		/* checking if identifer is empty or magazine is subscribed only or special */
		if (pdfInfoObject.getIdentifier().equals("") || !pdfInfoObject.getIsSubscribeOnly().equals("0") || !pdfInfoObject.getIsSpecialFlag().equals("0")) {

			Log.i("Magazine identifer is empty", "Magazine is free");

		} else {

			if (publishDate.before(startDate)) {

				if (latestModifiedDateCal == null) {

					latestModifiedDateCal = publishDate;
					pdfInfoObjectLatestModified = pdfInfoObject;
					indexPositionOfPdfObject = indexPosition;
					pdfInforProductIdArray.put(indexPosition, pdfInfoObject.getModifiedDate());
				} else {

					if (!startDate.before(publishDate)) {

						if (publishDate.after(latestModifiedDateCal)) {

							latestModifiedDateCal = publishDate;
							pdfInfoObjectLatestModified = pdfInfoObject;
							pdfInforProductIdArray.clear();
							pdfInforProductIdArray.put(indexPosition, pdfInfoObject.getModifiedDate());
							indexPositionOfPdfObject = indexPosition;

						} else if (publishDate.equals(latestModifiedDateCal)) {

							latestModifiedDateCal = publishDate;
							pdfInfoObjectLatestModified = pdfInfoObject;
							pdfInforProductIdArray.put(indexPosition, pdfInfoObject.getModifiedDate());
							indexPositionOfPdfObject = indexPosition;
						}


					}

				}



			}

		}

		return isBetwwen;
	}

	/**
	 * downloads the magazine file from the server into the local pdf folder
	 *
	 * @param URL prefix of the file name on the server
	 */
	public static void DownloadFromUrl(String URL) {
		try {

			File file = new File("data/data/com.calvatia.metalam/pdfReader/26528fb76f8db8a4f79d6eb7bea657a4/");


			if (!file.exists()) {
				file.mkdirs();
			}

			URL url = new URL("http://www.publisher.example/v5/pdf/26528fb76f8db8a4f79d6eb7bea657a4/uploads/" + URL + "apazine" + ".ser");
			File outputFile = new File(file, "apazine" + ".ser");

			URLConnection connection = url.openConnection();
			InputStream is = connection.getInputStream();

			BufferedInputStream inputStream = new BufferedInputStream(is);
			ByteArrayBuffer array = new ByteArrayBuffer(5000);
			int current = 0;
			while ((current = inputStream.read()) != -1) {
				array.append((byte) current);
			}
			inputStream.close();

			try (FileOutputStream fos = new FileOutputStream(outputFile)) {
				fos.write(array.toByteArray());
				fos.flush();
			}

		} catch (IOException e) {
			Log.d("DownloadManager", "Error: " + e);
		}
	}

	public static File getDataFolder(Context context) {

		File dataDir = null;

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			dataDir = new File(Environment.getExternalStorageDirectory(), "/pdfReader/26528fb76f8db8a4f79d6eb7bea657a4/pdf/Masthead/");
			if (!dataDir.isDirectory()) {
				dataDir.mkdirs();
			}
		}

		// fall back to the internal files folder when external storage is not usable
		if (dataDir == null || !dataDir.isDirectory()) {
			dataDir = context.getFilesDir();
		}

		return dataDir;
	}

	/**
	 * this method using for display alert dialog
	 *
	 * @param mensaje indicate message to be shown
	 * @param context using for show alert dialog in android
	 */
	public static void alert(String mensaje, Context context) {

		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setMessage(mensaje);
		ad.setNeutralButton("OK", null);
		Log.d("Utility.java", "Showing alert dialog: " + mensaje);
		ad.create().show();

	}

	/**
	 * @param email pass the email
	 * @return it will return true if given email is suitable as per pattern or return false
	 */
	public static boolean isEmail(String email) {

		if (email.length() <= 0 || !email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.+[a-zA-Z]+"))
			return false;

		return true;
	}

	/**
	 * this method using when we forget password in login class
	 *
	 * @param context   using for current context information
	 * @param userEmail using for send mail for getting new password
	 */
	public static void sendForgotPasswordEmail(Context context, String userEmail) {

		OneComAppPrefs.setContext(context);
		OneComAppPrefs.getSingleInstance();

		/**************** Redirecting to Email **************************/
		final Intent i = new Intent(Intent.ACTION_SENDTO);
		CustomPDFViewerActivity.isAddDisplayed = true;
		i.setType("text/plain");
		i.setData(Uri.parse("mailto:" + userEmail));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getSharedPreferences("PushToken", Context.MODE_PRIVATE).getString("pushToken", "");
		i.putExtra(Intent.EXTRA_SUBJECT, "Metal AM - Forgot Password");
		context.startActivity(Intent.createChooser(i, "Send mail..."));

	}

	public static void forgotPasswordVisibilityFunction(TextView forgotPass, String strLabelForgotPassword) {

		if (strLabelForgotPassword.isEmpty()) {
			forgotPass.setVisibility(View.GONE);
		} else {
			forgotPass.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * downloads the masthead image in the background and saves it to local storage
	 */
	public static class DownloadMastheadLogo extends AsyncTask<Object, Void, Void> {
		HttpURLConnection httpConnection;
		PdfInfo pdf;

		@Override
		protected Void doInBackground(Object... params) {
			try {

				httpConnection = (HttpURLConnection) new URL("http://www.publisher.example/v5//mastheadImages/26528fb76f8db8a4f79d6eb7bea657a4/ipad/masthead.png").openConnection();
				httpConnection.setRequestMethod("GET");
				httpConnection.setDoInput(true);
				httpConnection.connect();

			} catch (MalformedURLException malformedURLException) {

				CustomPDFViewerActivity.LOG.debug("MalformedException occour downloading Thumbnail image for preview");

			} catch (IOException ioException) {

				CustomPDFViewerActivity.LOG.debug("IOException occour downloading Thumbnail image for preview");
			}

			File metalamImageFileFolder = new File(extStorageDirectory + "/pdfReader/26528fb76f8db8a4f79d6eb7bea657a4/pdf/Masthead/");

			if (!metalamImageFileFolder.exists()) {

				metalamImageFileFolder.mkdirs();
			}

			File masthead = new File(metalamImageFileFolder, "masthead.png");

			try {

				InputStream inputStream = httpConnection.getInputStream();
				FileOutputStream fileOutputStream = new FileOutputStream(masthead);
				byte[] buffer = new byte[1024];
				int bufferLength = 0;

				while ((bufferLength = inputStream.read(buffer)) != -1) {

					fileOutputStream.write(buffer, 0, bufferLength);
				}

				fileOutputStream.close();
				inputStream.close();

			} catch (FileNotFoundException fileNotFoundException) {

				CustomPDFViewerActivity.LOG.debug("FileNotFoundException occour while saving the masthead image after downloading it");

			} catch (IOException ioException) {

				CustomPDFViewerActivity.LOG.debug("IOException occour while saving the masthead image after downloading it");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
		}

	}

	public static void handleCustomButtonVisibilityAndText(TextView customButton, String icon, String title) {

		if (title.isEmpty()) {
			customButton.setVisibility(View.GONE);
		} else {
			customButton.setVisibility(View.VISIBLE);
			customButton.setText(icon);
		}
	}
}
