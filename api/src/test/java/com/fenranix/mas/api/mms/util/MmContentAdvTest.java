/*
 * Builds an MmContentAdv from a file path and checks that it reads the file's bytes, uses the bare
 * file name as both content ID and location, and takes the type from the .jpeg extension.
 */
package com.fenranix.mas.api.mms.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MmContentAdvTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void fileGivesBytesBareNameAndTypeFromExtension() throws Exception {
		File file = folder.newFile("photo.jpeg");
		byte[] bytes = { (byte) 0xff, (byte) 0xd8, 0, 1 };
		Files.write(file.toPath(), bytes);
		// getPath() includes the temporary folder, yet the ID and location asserted below are the
		// name alone.
		MmContentAdv mm = new MmContentAdv(file.getPath());
		assertArrayEquals(bytes, mm.getContent());
		assertEquals("photo.jpeg", mm.getContentID());
		assertEquals("photo.jpeg", mm.getContentLocation());
		assertSame(MMConstants.ContentType.JPEG, mm.getContentType());
	}
}
