/*
 * Checks the offline store's round trip. Before anything is saved, each of the four getters gives
 * an empty list. Each save then writes one file into the download folder, and the matching getter
 * reads the same values back. The store is a single instance working on shared paths, so
 * TestFiles.clean runs both at the start and in @After to keep other tests' files out of the
 * counts.
 */
package com.calvatia.metalam.util;

import static org.junit.Assert.assertEquals;

import com.calvatia.metalam.model.Advertisement;
import com.calvatia.metalam.model.Category;
import com.calvatia.metalam.model.PdfInfo;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnecomsOfflineDataManagerTest {

	@After
	public void clean() {
		TestFiles.clean();
	}

	@Test
	public void savedDataReadsBackAndUnsavedIsEmpty() {
		TestFiles.clean();
		// made by the app's downloads
		File folder = new File("/data/data/com.calvatia.metalam//pdfReader/26528fb76f8db8a4f79d6eb7bea657a4");
		// The saves write into this folder without making it, so it has to exist before them.
		folder.mkdirs();
		OnecomsOfflineDataManager store = OnecomsOfflineDataManager.getSingleInstance();
		assertEquals(0, store.getOfflineDataForTab().size());
		assertEquals(0, store.getOfflineDataForPhone().size());
		assertEquals(0, store.getOfflineCategoriesForPhone().size());
		assertEquals(0, store.getOfflineImagesForPhone().size());

		PdfInfo first = new PdfInfo(), second = new PdfInfo();
		first.setIdentifier("m1");
		second.setIdentifier("m2");
		// Only the second magazine gets a modified date, so reading that date back at index 1
		// shows the array's order survives the round trip.
		second.setModifiedDate("2024-05-01");
		ArrayList<PdfInfo[]> tab = new ArrayList<PdfInfo[]>();
		tab.add(new PdfInfo[] { first, second });
		ArrayList<PdfInfo> phone = new ArrayList<PdfInfo>();
		phone.add(second);
		Category category = new Category();
		category.categoryID = "7";
		category.categoryName = "News";
		ArrayList<Category> categories = new ArrayList<Category>();
		categories.add(category);
		ArrayList<Advertisement> ads = new ArrayList<Advertisement>();
		ads.add(new Advertisement());
		ads.add(new Advertisement());

		store.saveDataAsOfflineForTab(tab);
		store.saveDataAsOfflineForPhone(phone);
		store.saveCategoryaAsOfflineForPhone(categories);
		store.saveImagesAsOfflineForPhone(ads);
		// Four files after four saves means each kind of data is kept in a file of its own.
		assertEquals(4, folder.list().length);

		PdfInfo[] tabRead = store.getOfflineDataForTab().get(0);
		assertEquals("m1", tabRead[0].getIdentifier());
		assertEquals("2024-05-01", tabRead[1].getModifiedDate());
		assertEquals("m2", store.getOfflineDataForPhone().get(0).getIdentifier());
		assertEquals("7", store.getOfflineCategoriesForPhone().get(0).categoryID);
		assertEquals("News", store.getOfflineCategoriesForPhone().get(0).categoryName);
		// Advertisement has no fields, so the count of two is all that can be compared.
		assertEquals(2, store.getOfflineImagesForPhone().size());
	}
}
