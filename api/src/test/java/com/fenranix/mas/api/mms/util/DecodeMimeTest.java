/*
 * Feeds hand-built multipart/related text to DecodeMime.parseAttachment and checks the tree it
 * returns: part order, content types as the shared MMConstants instances, charset, location and
 * ID, and decoded bytes; a boundary without quotes yields null.
 */
package com.fenranix.mas.api.mms.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Base64;

import org.junit.Test;

public class DecodeMimeTest {

	/**
	 * Contains a byte above 0x7f, so base64 decoding must keep full byte values.
	 */
	private static final byte[] GIF = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, (byte) 0xff };

	@Test
	public void smilPartComesFirstAndBase64IsDecoded() {
		// The GIF part comes before the SMIL part in this text, yet the parsed list puts SMIL at
		// index 0.
		String mime = "Content-Type: multipart/related; boundary=\"BND\"\r\n\r\n"
				+ "--BND\r\nContent-Type: image/gif\r\nContent-Transfer-Encoding:base64\r\n"
				+ "Content-ID:logo.gif\r\nContent-Location:logo.gif\r\n\r\n"
				+ Base64.getMimeEncoder().encodeToString(GIF) + "\r\n"
				+ "--BND\r\nContent-Type: application/smil; charset=utf-8\r\nContent-Transfer-Encoding:8bit\r\n"
				+ "Content-ID:start.smil\r\nContent-Location:start.smil\r\n\r\n<smil></smil>\r\n--BND--\r\n";
		MmContentAdv mm = DecodeMime.parseAttachment(mime);
		// assertSame rather than assertEquals: the parser must return the MMConstants objects
		// themselves.
		assertSame(MMConstants.ContentType.MULTIPART_RELATED, mm.getContentType());
		assertEquals(2, mm.getSubContents().size());
		MmContentAdv smil = mm.getSubContents().get(0);
		assertSame(MMConstants.ContentType.SMIL, smil.getContentType());
		// The charset comes from the Content-Type parameter after the semicolon.
		assertEquals("utf-8", smil.getCharset());
		assertEquals("<smil></smil>", new String(smil.getContent()));
		MmContentAdv gif = mm.getSubContents().get(1);
		assertEquals("logo.gif", gif.getContentLocation());
		assertSame(MMConstants.ContentType.GIF, gif.getContentType());
		assertArrayEquals(GIF, gif.getContent());
	}

	@Test
	public void headersWithSpaceAndPartsWithoutEncodingAreRead() {
		// Here each header has a space after its colon, and the text part has no
		// Content-Transfer-Encoding, so its body must come back unchanged as "hi".
		String mime = "Content-Type: multipart/related; boundary=\"BND\"\r\n\r\n"
				+ "--BND\r\nContent-Type: image/gif\r\nContent-Transfer-Encoding: base64\r\n"
				+ "Content-ID: logo.gif\r\nContent-Location: logo.gif\r\n\r\n"
				+ Base64.getMimeEncoder().encodeToString(GIF) + "\r\n"
				+ "--BND\r\nContent-Type: text/plain; charset=utf-8\r\n"
				+ "Content-ID: a.txt\r\nContent-Location: a.txt\r\n\r\nhi\r\n--BND--\r\n";
		MmContentAdv mm = DecodeMime.parseAttachment(mime);
		// With no SMIL part, the parts keep the order they have in the text.
		MmContentAdv gif = mm.getSubContents().get(0);
		assertEquals("logo.gif", gif.getContentLocation());
		assertArrayEquals(GIF, gif.getContent());
		MmContentAdv text = mm.getSubContents().get(1);
		assertEquals("a.txt", text.getContentID());
		assertEquals("hi", new String(text.getContent()));
	}

	@Test
	public void textWithoutQuotedBoundaryGivesNull() {
		assertNull(DecodeMime.parseAttachment("Content-Type: multipart/related; boundary=BND\r\n\r\n--BND--"));
	}
}
