/*
 * Shared table of content types in which each field is a single MMContentType instance, so code
 * and tests can compare parsed types by identity against these constants.
 */
package com.fenranix.mas.api.mms.util;

public interface MMConstants {

	/**
	 * 彩信内容类型
	 */
	public interface ContentType {
		/**
		 * Interface fields are implicitly public static final, so each constant is created once,
		 * when ContentType is first initialised.
		 */
		MMContentType MULTIPART_MIXED = new MMContentType("multipart/mixed");
		MMContentType MULTIPART_RELATED = new MMContentType("multipart/related");
		MMContentType SMIL = new MMContentType("application/smil");
		MMContentType TEXT = new MMContentType("text/plain");
		MMContentType GIF = new MMContentType("image/gif");
		MMContentType XML = new MMContentType("text/xml");
		MMContentType AMR = new MMContentType("audio/amr");
		MMContentType MIDI = new MMContentType("audio/midi");
		MMContentType JPEG = new MMContentType("image/jpeg");
		MMContentType PNG = new MMContentType("image/png");
	}
}
