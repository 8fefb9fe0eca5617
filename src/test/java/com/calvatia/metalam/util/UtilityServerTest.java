/*
 * Runs Utility's network helpers against a PublisherServer that serves a fresh TemporaryFolder for
 * each test and is reached through the HTTP proxy system properties. Each test writes the files it
 * needs with serve, then checks the lookup, the magazine download or the masthead download,
 * including what happens once the server is stopped. After every test the properties are cleared
 * and the written folders deleted, so later tests don't route through a closed port.
 */
package com.calvatia.metalam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class UtilityServerTest {

	@Rule
	public TemporaryFolder served = new TemporaryFolder();

	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reports back for the proxy
		// setting.
		server = PublisherServer.start(served.getRoot(), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		TestFiles.clean();
	}

	private void serve(String path, String content) throws Exception {
		File file = new File(served.getRoot(), path);
		file.getParentFile().mkdirs();
		// The server answers 404 for any path that has no file, so Utility finds only what is
		// written here.
		Files.write(file.toPath(), content.getBytes());
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()));
	}

	@Test
	public void magazineExistsOnlyWhenServed() throws Exception {
		serve("v5/pdf/26528fb76f8db8a4f79d6eb7bea657a4/uploads/2024-05apazine.ser", "May");

		assertTrue(Utility.isFileExistsOnServer("2024-05"));
		assertFalse(Utility.isFileExistsOnServer("2024-06"));

		server.stop(0);
		// Once the server is stopped, the lookup is expected to give false rather than throw.
		assertFalse(Utility.isFileExistsOnServer("2024-05"));
	}

	@Test
	public void downloadSavesTheServedMagazine() throws Exception {
		serve("v5/pdf/26528fb76f8db8a4f79d6eb7bea657a4/uploads/2024-05apazine.ser", "May issue");

		Utility.DownloadFromUrl("2024-05");

		assertEquals("May issue", read("data/data/com.calvatia.metalam/pdfReader/26528fb76f8db8a4f79d6eb7bea657a4/apazine.ser"));
	}

	@Test
	public void mastheadIsSavedInTheMastheadFolder() throws Exception {
		serve("v5/mastheadImages/26528fb76f8db8a4f79d6eb7bea657a4/ipad/masthead.png", "png bytes");

		// get() waits for the background task, so the file is complete before it is read.
		new Utility.DownloadMastheadLogo().execute().get();

		assertEquals("png bytes", read("/data/data/com.calvatia.metalam//pdfReader/26528fb76f8db8a4f79d6eb7bea657a4/pdf/Masthead/masthead.png"));

		// the saved masthead stays when the server fails
		server.stop(0);
		new Utility.DownloadMastheadLogo().execute().get();
		assertEquals("png bytes", read("/data/data/com.calvatia.metalam//pdfReader/26528fb76f8db8a4f79d6eb7bea657a4/pdf/Masthead/masthead.png"));
	}
}
