/*
 * Caches downloaded lists in Java-serialized files under one fixed app-private folder so the app
 * can show them while offline. Each save method writes one list to its own .ser file, and the
 * matching get method reads that same file back. Reads never throw: a missing file, a read error,
 * an unknown class or a null stored value all give an empty list. Every public method is
 * synchronized on the shared singleton, so reads and writes made through this class never
 * interleave. Saves only log an IOException, so callers cannot tell whether a write succeeded.
 */
package com.calvatia.metalam.util;

import android.util.Log;

import com.calvatia.metalam.activity.CustomPDFViewerActivity;
import com.calvatia.metalam.model.Advertisement;
import com.calvatia.metalam.model.Category;
import com.calvatia.metalam.model.PdfInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class OnecomsOfflineDataManager {

	// static variables
	static private OnecomsOfflineDataManager singleInstance = new OnecomsOfflineDataManager();
	/**
	 * Base folder for all four cache files. Each method appends "/" and its own file name. The
	 * folder is not created here, so it must already exist; otherwise every save fails with an
	 * IOException that is only logged.
	 */
	private static final String FILE_PATH = "/data/data/com.calvatia.metalam//pdfReader/26528fb76f8db8a4f79d6eb7bea657a4";

	// variable declaration
	private ObjectInputStream objectIn;
	/**
	 * Shared by both phone read methods. Because those methods are synchronized, they never use
	 * this field at the same time.
	 */
	private ObjectInputStream objectIn2;

	/**
	 * @return single instance for offline class
	 */
	public static OnecomsOfflineDataManager getSingleInstance() {
		return singleInstance;
	}

	// Ensures only one instance is created
	private OnecomsOfflineDataManager() {

	}

	/**
	 * @param arrayList pdf information to store offline for tab
	 */
	synchronized public void saveDataAsOfflineForTab(ArrayList<PdfInfo[]> arrayList) {
		try {

			CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForTab()");

			// Must match the name read in getOfflineDataForTab. FileOutputStream truncates an
			// existing file, so each save replaces the previous list rather than appending to it.
			FileOutputStream fileOut = new FileOutputStream(FILE_PATH + "/" + "magazinesForTab.ser");
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(arrayList);
			out.close();
			fileOut.close();

			CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForTab()");
		} catch (IOException i) {
			Log.e("OneComsOfflineManager", "saving data in offline mode for tab");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....saving data in offline mode for tab");

			i.printStackTrace();
		}
	}

	/**
	 * @return list of pdf information offline for tab
	 */
	synchronized public ArrayList<PdfInfo[]> getOfflineDataForTab() {
		try {

			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForTab()");

			FileInputStream fileIn = new FileInputStream(FILE_PATH + "/" + "magazinesForTab.ser");
			objectIn = new ObjectInputStream(fileIn);
			// The cast is unchecked: at runtime only the ArrayList type is enforced, and the
			// element type is not verified until the elements are used.
			ArrayList<PdfInfo[]> array = (ArrayList<PdfInfo[]>) objectIn.readObject();
			objectIn.close();

			// A null list passed to saveDataAsOfflineForTab is stored as a null reference, so null
			// can come back here. It is replaced with an empty list.
			if (array != null) {

				return array;
			} else {
				array = new ArrayList<PdfInfo[]>(0);

				CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForTab()");

				return array;
			}

		} catch (IOException i) {

			// FileNotFoundException is an IOException. Before the first save, this method
			// therefore returns an empty list rather than failing.
			ArrayList<PdfInfo[]> array = new ArrayList<PdfInfo[]>(0);

			Log.e("OneComsOfflineManager", "getting data in offline mode for tab");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for tab");
			i.printStackTrace();

			return array;
		} catch (ClassNotFoundException c) {

			// This happens when the stored file names a class that cannot be loaded. The caller
			// again gets an empty list.
			ArrayList<PdfInfo[]> array = new ArrayList<PdfInfo[]>(0);

			Log.e("OneComsOfflineManager", "getting data in offline mode for tab");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....getting data in offline mode for tab");
			c.printStackTrace();


			return array;
		}
	}

	/**
	 * @param array pdf information to store offline for phone
	 */
	synchronized public void saveDataAsOfflineForPhone(ArrayList<PdfInfo> array) {
		try {

			CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForPhone()");

			// Same file name that getOfflineDataForPhone reads. Each save overwrites the previous
			// phone list.
			FileOutputStream fileOut = new FileOutputStream(FILE_PATH + "/" + "magazinesForPhone.ser");
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(array);
			out.close();
			fileOut.close();

			CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForPhone()");
		} catch (IOException i) {

			Log.e("OneComsOfflineManager", "saving data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....saving data in offline mode for phone");
			i.printStackTrace();
		}
	}

	/**
	 * @param array categories to store offline for phone
	 */
	synchronized public void saveCategoryaAsOfflineForPhone(ArrayList<Category> array) {
		try {

			CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForPhone()");

			// Kept in a file separate from the magazine list, so categories and magazines can be
			// saved and loaded independently.
			FileOutputStream fileOut = new FileOutputStream(FILE_PATH + "/" + "categoriesForPhone.ser");
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(array);
			out.close();
			fileOut.close();

			CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForPhone()");
		} catch (IOException i) {

			Log.e("OneComsOfflineManager", "saving categories in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....saving data in offline mode for phone");
			i.printStackTrace();
		}
	}

	/**
	 * @return list of pdf information offline for phone
	 */
	synchronized public ArrayList<PdfInfo> getOfflineDataForPhone() {
		try {

			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForPhone()");

			FileInputStream fileIn = new FileInputStream(FILE_PATH + "/" + "magazinesForPhone.ser");
			// Reuses the shared objectIn2 field instead of a local stream.
			objectIn2 = new ObjectInputStream(fileIn);
			ArrayList<PdfInfo> array = (ArrayList<PdfInfo>) objectIn2.readObject();
			objectIn2.close();
			if (array != null) {
				return array;
			} else {
				array = new ArrayList<PdfInfo>(0);
				CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForPhone()");
				return array;
			}

		} catch (IOException i) {
			Log.e("OneComsOfflineManager", "getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			ArrayList<PdfInfo> array = new ArrayList<PdfInfo>(0);
			i.printStackTrace();
			return array;
		} catch (ClassNotFoundException c) {
			Log.e("OneComsOfflineManager", "getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");

			ArrayList<PdfInfo> array = new ArrayList<PdfInfo>(0);

			c.printStackTrace();
			return array;
		}
	}

	/**
	 * @return list of categories offline for phone
	 */
	synchronized public ArrayList<Category> getOfflineCategoriesForPhone() {
		try {

			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForPhone()");

			// Reads the file written by saveCategoryaAsOfflineForPhone. A missing file yields an
			// empty category list.
			FileInputStream fileIn = new FileInputStream(FILE_PATH + "/" + "categoriesForPhone.ser");
			objectIn2 = new ObjectInputStream(fileIn);
			ArrayList<Category> array = (ArrayList<Category>) objectIn2.readObject();
			objectIn2.close();
			if (array != null) {
				return array;
			} else {
				array = new ArrayList<Category>(0);
				CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForPhone()");
				return array;
			}

		} catch (IOException i) {
			Log.e("OneComsOfflineManager", "getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			ArrayList<Category> array = new ArrayList<Category>(0);
			i.printStackTrace();
			return array;
		} catch (ClassNotFoundException c) {
			Log.e("OneComsOfflineManager", "getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");

			ArrayList<Category> array = new ArrayList<Category>(0);

			c.printStackTrace();
			return array;
		}
	}

	/**
	 * @return list of advertisements offline for phone
	 */
	synchronized public ArrayList<Advertisement> getOfflineImagesForPhone() {
		// Same read pattern as the other get methods, but errors are only printed and not logged.
		try {
			FileInputStream fileIn = new FileInputStream(FILE_PATH + "/" + "imagesForPhone.ser");
			ObjectInputStream in = new ObjectInputStream(fileIn);
			ArrayList<Advertisement> array = (ArrayList<Advertisement>) in.readObject();
			in.close();
			if (array != null) {
				return array;
			} else {
				array = new ArrayList<Advertisement>(0);
				return array;
			}

		} catch (IOException i) {
			ArrayList<Advertisement> array = new ArrayList<Advertisement>(0);
			i.printStackTrace();
			return array;
		} catch (ClassNotFoundException c) {
			ArrayList<Advertisement> array = new ArrayList<Advertisement>(0);

			c.printStackTrace();
			return array;
		}
	}

	/**
	 * @param array advertisements to store offline for phone
	 */
	synchronized public void saveImagesAsOfflineForPhone(ArrayList<Advertisement> array) {
		try {
			// Same file name that getOfflineImagesForPhone reads. An earlier advertisement list is
			// replaced.
			FileOutputStream fileOut = new FileOutputStream(FILE_PATH + "/" + "imagesForPhone.ser");
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(array);
			out.close();
			fileOut.close();
		} catch (IOException i) {
			i.printStackTrace();
		}
	}

}
