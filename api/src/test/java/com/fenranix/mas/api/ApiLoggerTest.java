/*
 * Checks that one info call on ApiLogger reaches both a writer added with addOut, prefixed by the
 * bracketed class name, and the log file beside the classes.
 */
package com.fenranix.mas.api;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.Test;

public class ApiLoggerTest {

	@Test
	public void lineReachesAddedOutputAndLogFile() throws Exception {
		ApiLogger logger = ApiLogger.getLogger(ApiLoggerTest.class);
		StringWriter added = new StringWriter();
		logger.addOut(new PrintWriter(added));
		// nanoTime makes the line unique, so text left in the log file by earlier runs cannot pass
		// the check.
		String line = "logged " + System.nanoTime();
		logger.info(line);
		assertTrue(added.toString().contains("[ApiLoggerTest] " + line));
		File log = new File(getClass().getClassLoader().getResource("").getPath(), "logs/api3.2.log");
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains(line));
	}
}
