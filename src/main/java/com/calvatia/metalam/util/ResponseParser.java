package com.calvatia.metalam.util;

import java.io.File;

/**
 * @class ResponseParser
 *        helpers for the server's responses and the files they are saved in
 */
public class ResponseParser {

	/**
	 * @param path folder to delete with everything in it
	 */
	public static void deleteDirectory(File path) {
		File[] files = path.listFiles();
		if (files != null) {
			for (File file : files) {
				deleteDirectory(file);
			}
		}
		path.delete();
	}
}
