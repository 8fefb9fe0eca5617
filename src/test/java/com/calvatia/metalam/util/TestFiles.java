package com.calvatia.metalam.util;

import java.io.File;

/**
 * Deletes what the util code writes under /data/data and in the working folder.
 */
class TestFiles {

	static void clean() {
		ResponseParser.deleteDirectory(new File("/data/data/com.calvatia.metalam"));
		ResponseParser.deleteDirectory(new File("data"));
		new File("/data/data").delete();
		new File("/data").delete();
	}
}
