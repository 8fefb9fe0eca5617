/*
 * Checks that an ACTION_PACKAGE_REMOVED broadcast deletes the download folder, including its
 * Masthead subfolder and magazine file, and leaves the pdfReader folder above it in place.
 */
package com.calvatia.metalam.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageRemoverReceiverTest {

	@After
	public void clean() {
		TestFiles.clean();
	}

	@Test
	public void packageRemovedDeletesTheDownloadedMagazines() throws Exception {
		File folder = new File("data/data/com.calvatia.metalam/pdfReader/26528fb76f8db8a4f79d6eb7bea657a4/");
		new File(folder, "pdf/Masthead").mkdirs();
		new File(folder, "apazine.ser").createNewFile();

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED));
		// Robolectric queues the broadcast on the main looper, and idling it runs the receiver
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(folder.exists());
		// The parent check shows the delete stops at the download folder and goes no higher.
		assertTrue(folder.getParentFile().isDirectory());
	}
}
