package com.calvatia.metalam.util;

import ch.qos.logback.core.util.FileSize;

import java.io.File;

/**
 * Size based triggering policy: the log file is rolled over once its size reaches the defined limit.
 */
public class SizeBasedTriggeringPolicy<E> extends ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy<E> {

	/**
	 * here we have checked if file size is more then defined limit then it will return true other wise false.
	 */
	@Override
	public boolean isTriggeringEvent(File activeFile, final E event) {

		if (activeFile.length() >= FileSize.valueOf(getMaxFileSize()).getSize()) {
			return true;
		}

		return false;
	}

}
