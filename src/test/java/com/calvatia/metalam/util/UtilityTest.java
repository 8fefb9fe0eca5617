/*
 * Checks Utility's local helpers under Robolectric, with each test building its input from a
 * TemporaryFolder, the application context or plain values. The date-range test is the one with
 * shared state: it resets Utility's static tracking fields first, because they persist between
 * calls and between tests. It then traces which out-of-range magazine ends up recorded as the
 * latest. TestFiles.clean runs after each test for the folders getDataFolder creates.
 */
package com.calvatia.metalam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.calvatia.metalam.R;
import com.calvatia.metalam.activity.CustomPDFViewerActivity;
import com.calvatia.metalam.model.Category;
import com.calvatia.metalam.model.DrawerItem;
import com.calvatia.metalam.model.PdfInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void clean() {
		TestFiles.clean();
	}

	@Test
	public void copyFileCopiesBytesAndSkipsTheSamePath() throws Exception {
		File src = folder.newFile();
		File dest = new File(folder.getRoot(), "dest");
		Files.write(src.toPath(), new byte[] { 1, 2, 3 });

		assertTrue(Utility.copyFile(src, dest));
		assertEquals("[1, 2, 3]", java.util.Arrays.toString(Files.readAllBytes(dest.toPath())));
		// Copying a file onto its own path is expected to succeed and keep all three bytes, so a
		// same-path copy must not truncate the source.
		assertTrue(Utility.copyFile(src, new File(src.getPath())));
		assertEquals(3, src.length());
	}

	@Test
	public void readFromFileJoinsLinesOrGivesEmpty() throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), "first\nsecond\n".getBytes());

		// Line breaks are dropped when lines are joined, and a missing file gives an empty string
		// instead of an exception.
		assertEquals("firstsecond", Utility.readFromFile(file.getPath()));
		assertEquals("", Utility.readFromFile(new File(folder.getRoot(), "missing").getPath()));
	}

	@Test
	public void dataFolderIsOnMountedStorageElseFilesDir() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With storage mounted, the expected result is the Masthead folder under external storage,
		// and the call is expected to create it.
		File masthead = new File(Environment.getExternalStorageDirectory(), "pdfReader/26528fb76f8db8a4f79d6eb7bea657a4/pdf/Masthead");
		assertEquals(masthead, Utility.getDataFolder(app));
		assertTrue(masthead.isDirectory());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With storage removed, the app's private files folder is expected instead.
		assertEquals(app.getFilesDir(), Utility.getDataFolder(app));
	}

	@Test
	public void rightDrawerHasOneItemPerCategory() {
		ArrayList<Category> categories = new ArrayList<Category>();
		for (String name : new String[] { "News", "Events" }) {
			Category category = new Category();
			category.categoryID = "id-" + name;
			category.categoryName = name;
			categories.add(category);
		}

		List<DrawerItem> items = Utility.getRightDrawerListItems(app, categories);

		assertEquals(2, items.size());
		// Every item gets the same category icon, and items follow the input order, so Events is
		// at index 1.
		assertEquals(R.drawable.side_menu_category_icon, items.get(1).icon);
		assertEquals("Events", items.get(1).title);
		assertEquals("id-Events", items.get(1).categoryID);
		assertEquals("News", items.get(0).title);
	}

	@Test
	public void appVersionIsTheManifestVersionCode() {
		assertEquals(1, Utility.getAppVersion(app));
	}

	/**
	 * Builds a magazine with both flags "0". The modified date holds a readable label, so the
	 * tracked map's final contents show which magazine won.
	 */
	private static PdfInfo magazine(String identifier, String modifiedDate) {
		PdfInfo pdf = new PdfInfo();
		pdf.setIdentifier(identifier);
		pdf.setIsSubscribeOnly("0");
		pdf.setIsSpecialFlag("0");
		pdf.setModifiedDate(modifiedDate);
		return pdf;
	}

	@Test
	public void publishDateInRangeAndLatestPaidMagazineBeforeIt() {
		// These fields are static and keep values from earlier calls, so they are reset before any
		// check.
		Utility.latestModifiedDateCal = null;
		Utility.pdfInforProductIdArray.clear();
		Date start = new Date(10000), end = new Date(20000);
		PdfInfo free = magazine("", "free");

		// The range is inclusive: 15000 and both ends (10000 and 20000) give true, while 25000
		// gives false.
		assertTrue(Utility.compareDatesByCalendarMethods(null, start, end, new Date(15000), free, 0));
		assertTrue(Utility.compareDatesByCalendarMethods(null, start, end, start, free, 0));
		assertTrue(Utility.compareDatesByCalendarMethods(null, start, end, end, free, 0));
		assertFalse(Utility.compareDatesByCalendarMethods(null, start, end, new Date(25000), free, 0));
		// The magazine with an empty identifier falls outside the range without being tracked.
		assertEquals(null, Utility.latestModifiedDateCal);

		PdfInfo older = magazine("m1", "older"), latest = magazine("m2", "latest");
		assertFalse(Utility.compareDatesByCalendarMethods(null, start, end, new Date(5000), older, 3));
		// Dates before the start are tracked: 5000 at index 3 is replaced by the newer 7000 at
		// index 4, and 1000 at index 5 is older, so it changes nothing.
		assertFalse(Utility.compareDatesByCalendarMethods(null, start, end, new Date(7000), latest, 4));
		assertFalse(Utility.compareDatesByCalendarMethods(null, start, end, new Date(1000), magazine("m3", "oldest"), 5));

		assertEquals(new Date(7000), Utility.latestModifiedDateCal);
		assertEquals(latest, Utility.pdfInfoObjectLatestModified);
		assertEquals(4, Utility.indexPositionOfPdfObject);
		// The map holds only the winning index with its date label, so an earlier entry is
		// replaced, not added to, when a newer date wins.
		assertEquals("{4=latest}", Utility.pdfInforProductIdArray.toString());
	}

	@Test
	public void alertShowsMessageWithOkButton() {
		Utility.alert("Download failed", app);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Download failed", shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
	}

	@Test
	public void isEmailChecksTheAddress() {
		// Dots, hyphens, digits and mixed case pass; a domain without a dot fails, as does the
		// empty string.
		assertTrue(Utility.isEmail("reader.one@metal.com"));
		assertTrue(Utility.isEmail("Reader-1@news.Metal-am2.com"));
		assertFalse(Utility.isEmail("reader@metal"));
		assertFalse(Utility.isEmail(""));
	}

	@Test
	public void forgotPasswordEmailStartsAChooser() {
		// The flag is cleared first, so the final assert shows that sending the email sets it.
		CustomPDFViewerActivity.isAddDisplayed = false;
		CustomPDFViewerActivity activity = Robolectric.buildActivity(CustomPDFViewerActivity.class).setup().get();

		Utility.sendForgotPasswordEmail(activity, "reader@metal.com");

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent rides inside the chooser as EXTRA_INTENT: a SENDTO with a mailto URI and
		// a fixed subject.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:reader@metal.com", mail.getDataString());
		assertEquals("Metal AM - Forgot Password", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(CustomPDFViewerActivity.isAddDisplayed);
	}

	@Test
	public void labelAndCustomButtonHideForEmptyText() {
		TextView view = new TextView(app);

		Utility.forgotPasswordVisibilityFunction(view, "");
		assertEquals(View.GONE, view.getVisibility());
		Utility.forgotPasswordVisibilityFunction(view, "Forgot password?");
		assertEquals(View.VISIBLE, view.getVisibility());

		// An empty label hides the view even when an icon text is given; when the view is shown,
		// its text is the icon string, not the label.
		Utility.handleCustomButtonVisibilityAndText(view, "icon", "");
		assertEquals(View.GONE, view.getVisibility());
		Utility.handleCustomButtonVisibilityAndText(view, "icon", "Shop");
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals("icon", view.getText().toString());
	}
}
