/*
 * Walks the util package end to end against a local PublisherServer and prints each outcome
 * instead of asserting it. It first lays out a sample magazine and masthead under a temp folder
 * and routes the JVM's HTTP proxy to the server. It then checks the server lookup, downloads both
 * files, saves categories offline and reads them back as drawer items, and broadcasts a package
 * removal. The last steps stop the server and delete every folder written along the way.
 */
package com.calvatia.metalam.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calvatia.metalam.model.Category;
import com.calvatia.metalam.model.DrawerItem;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.PublisherServer;

/**
 * The README's example: starts the publisher's server stand-in on a folder of sample files, then uses the
 * util package as the app does and prints what each step gives. Run: mvn -B -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File served = Files.createTempDirectory("publisher").toFile();
		// The served path joins the identifier with the file name, so the first lookup below finds
		// this file and the second gets the server's 404.
		File magazine = new File(served, "v5/pdf/26528fb76f8db8a4f79d6eb7bea657a4/uploads/2024-05apazine.ser");
		File masthead = new File(served, "v5/mastheadImages/26528fb76f8db8a4f79d6eb7bea657a4/ipad/masthead.png");
		magazine.getParentFile().mkdirs();
		masthead.getParentFile().mkdirs();
		Files.write(magazine.toPath(), "Metal AM, May 2024 issue".getBytes());
		// The masthead is a real PNG copied from the app's resources, so the two byte counts
		// printed later can be compared.
		Files.copy(Paths.get("src/main/res/drawable/side_menu_category_icon.png"), masthead.toPath());
		HttpServer server = PublisherServer.start(served, 0);
		// PublisherServer takes requests in proxy form and looks only at the path, so pointing the
		// proxy at its port sends the app's URLs to it whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());

		System.out.println("Magazine 2024-05 on the server: " + Utility.isFileExistsOnServer("2024-05"));
		System.out.println("Magazine 2024-06 on the server: " + Utility.isFileExistsOnServer("2024-06"));
		// The magazine is expected under a relative data/ path in the working folder, while the
		// masthead goes under absolute /data/data; TestFiles.clean removes both.
		File downloaded = new File("data/data/com.calvatia.metalam/pdfReader/26528fb76f8db8a4f79d6eb7bea657a4/apazine.ser");
		Utility.DownloadFromUrl("2024-05");
		System.out.println("Downloaded magazine: " + Utility.readFromFile(downloaded.getPath()));
		// get() blocks until the background task finishes, so the size printed next is that of the
		// finished file.
		new Utility.DownloadMastheadLogo().execute().get();
		File saved = new File("/data/data/com.calvatia.metalam//pdfReader/26528fb76f8db8a4f79d6eb7bea657a4/pdf/Masthead/masthead.png");
		System.out.println("Masthead saved: " + saved.length() + " of " + masthead.length() + " bytes");

		ArrayList<Category> categories = new ArrayList<Category>();
		for (String name : new String[] { "News", "Events" }) {
			Category category = new Category();
			category.categoryID = "" + (categories.size() + 1);
			category.categoryName = name;
			categories.add(category);
		}
		OnecomsOfflineDataManager.getSingleInstance().saveCategoryaAsOfflineForPhone(categories);
		for (DrawerItem item : Utility.getRightDrawerListItems(app, OnecomsOfflineDataManager.getSingleInstance().getOfflineCategoriesForPhone())) {
			System.out.println("Drawer item from the offline categories: " + item.title + " (category " + item.categoryID + ")");
		}

		// The broadcast reaches the app's receiver only once the main looper is idled on the next
		// line.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED));
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Downloaded magazine kept after the package was removed: " + downloaded.exists());

		server.stop(0);
		ResponseParser.deleteDirectory(served);
		TestFiles.clean();
	}
}
