/*
 * Checks the shipped logback setup. After a reset and autoConfig, the root logger's FILE appender
 * must use this package's SizeBasedTriggeringPolicy. Logging past one megabyte then moves the log
 * to metalam.1.log and starts a new file. @After stops the logger context before TestFiles.clean
 * deletes the log folder.
 */
package com.calvatia.metalam.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.ContextInitializer;
import ch.qos.logback.core.rolling.RollingFileAppender;

import com.calvatia.metalam.activity.CustomPDFViewerActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.slf4j.LoggerFactory;

@RunWith(RobolectricTestRunner.class)
public class SizeBasedTriggeringPolicyTest {

	private final LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();

	@After
	public void clean() {
		context.stop();
		TestFiles.clean();
	}

	@Test
	public void logRollsOverOnceItReachesMaxFileSize() throws Exception {
		// a fresh start of the shipped configuration, whatever earlier tests logged
		TestFiles.clean();
		// reset drops whatever appenders earlier tests configured, and autoConfig loads the
		// configuration again from its files.
		context.reset();
		new ContextInitializer(context).autoConfig();
		RollingFileAppender<?> appender = (RollingFileAppender<?>) context.getLogger(Logger.ROOT_LOGGER_NAME).getAppender("FILE");
		assertTrue(appender.getTriggeringPolicy() instanceof SizeBasedTriggeringPolicy);
		File log = new File(appender.getFile());
		File rolled = new File(log.getParentFile(), "metalam.1.log");

		CustomPDFViewerActivity.LOG.debug("first line");
		assertTrue(Utility.readFromFile(log.getPath()).contains("first line"));
		char[] big = new char[1024 * 1024];
		Arrays.fill(big, 'x');
		// One mebibyte of x plus the layout's text puts the file past the limit, but the test
		// expects no roll on this event; the size is only acted on at the next event.
		CustomPDFViewerActivity.LOG.info(new String(big));
		assertFalse(rolled.exists());

		CustomPDFViewerActivity.LOG.info("next line");
		assertTrue(rolled.length() > 1024 * 1024);
		assertTrue(Utility.readFromFile(log.getPath()).contains("next line"));
		// After the roll the new file holds just the next line, so it stays under one kibibyte.
		assertTrue(log.length() < 1024);
	}
}
