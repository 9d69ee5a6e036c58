/*
 * Turns the text of a multipart MIME message into an MmContentAdv container holding one child per
 * part. It reads the boundary, splits the text on its delimiter, and pulls charset, transfer
 * encoding, Content-ID and Content-Location from each qualifying part. The body that follows is
 * base64-decoded when needed. The container starts as multipart/mixed and becomes
 * multipart/related once a SMIL part is seen.
 */
package com.fenranix.mas.api.mms.util;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.regex.Pattern;

public class DecodeMime {

	private static String contentID = "Content-ID:";
	private static String contentLocation = "Content-Location:";
	private static String charset = "charset=";
	private static String rn = "\r\n";
	private static String boundary = "boundary=\"";
	private static String contentEncoding = "Content-Transfer-Encoding:";

	/**
	 * 解析报文内容
	 * @param mimeContent 报文内容
	 * @return
	 */
	public static MmContentAdv parseAttachment(String mimeContent) {
		MmContentAdv mmc = new MmContentAdv();
		mmc.setContentType(MMConstants.ContentType.MULTIPART_MIXED);
		// If there is no boundary="..." marker, an error is printed and the method returns null
		// instead of a container.
		if(mimeContent.indexOf(boundary) < 0){
			System.err.println("不是合法的mime包，请重新组装mime包");
			return null;
		}
		mimeContent = mimeContent.substring(mimeContent.indexOf(boundary) + boundary.length());
		// The delimiter is the quoted boundary value with "--" in front, so boundary="abc" gives
		// "--abc".
		String delimiter = "--" + mimeContent.substring(0, mimeContent.indexOf("\""));
		// Pattern.quote makes split treat any regex characters in the boundary as literal text.
		String[] tmpList = mimeContent.split(Pattern.quote(delimiter));
		MmContentAdv mm = null;
		String encodingType = "";
		for (String tmp : tmpList) {
			// Each header is only counted when it is found after position 0. The preamble, the
			// closing "--" remainder and any part without an ID, a location or a blank line are
			// skipped.
			if (tmp.indexOf(contentID) > 0 && tmp.indexOf(contentLocation) > 0
					&& tmp.indexOf(rn+rn) > 0) {
				mm = new MmContentAdv();
				if (tmp.indexOf(charset) > 0) {
					tmp = tmp.substring(tmp.indexOf(charset) + charset.length());
					mm.setCharset(tmp.substring(0, getRn(tmp)));
				}
				// Each step drops the text before the header it reads, so headers are searched in
				// this order: charset, encoding, ID, location. A part without an encoding header is
				// not decoded.
				encodingType = "";
				if (tmp.indexOf(contentEncoding) >= 0) {
					tmp = tmp.substring(tmp.indexOf(contentEncoding)
							+ contentEncoding.length());
					encodingType = tmp.substring(0, getRn(tmp)).trim();
				}
				tmp = tmp.substring(tmp.indexOf(contentID)
						+ contentID.length());
				// setContentID also sets the part's content type from the extension of the ID.
				mm.setContentID(tmp.substring(0, getRn(tmp)).trim());
				tmp = tmp.substring(tmp.indexOf(contentLocation)
						+ contentLocation.length());
				mm.setContentLocation(tmp.substring(0, getRn(tmp)).trim());
				// The first match of the location value is the header value just read, so cutting
				// past it leaves the rest of that line plus the body.
				tmp = tmp.substring(tmp.indexOf(mm.getContentLocation())
						+ mm.getContentLocation().length());
				// All CR and LF characters are removed, so a multi-line base64 body becomes one
				// continuous string.
				tmp = tmp.replaceAll("\r", "").replaceAll("\n", "");
				if (encodingType.equalsIgnoreCase("base64")) {
					mm.setContent(DecodeMime.getFromBASE64(
							tmp.replaceAll(rn, "")).toByteArray());
				} else {
					// Bodies that are not base64 are turned into bytes with the platform default
					// charset, not the part's declared charset.
					mm.setContent(tmp.getBytes());
				}

				if (MMConstants.ContentType.SMIL.getSubType().equals(
						mm.getContentType().getSubType())) {
					mmc.setContentType(MMConstants.ContentType.MULTIPART_RELATED);
				}
				mmc.addSubContent(mm);
			}
		}
		return mmc;
	}

	/**
	 * 获取字符串里的回车换行符的下标
	 * @param str
	 * @return 回车换行符的下标
	 */
	private static int getRn(String str) {
		// Returns the position of the earliest CR or LF, or the string's length if there is
		// neither. A break at position 0 is not counted, so "text/plain\r\n" gives 10 and
		// "\r\nabc" gives the full length of 5.
		int index1 = str.indexOf("\r");
		int index2 = str.indexOf("\n");
		if (index1 > 0 && index2 > 0) {
			return (index1 > index2) ? index2 : index1;
		} else if (index1 < 0 && index2 > 0) {
			return index2;
		} else if (index1 > 0 && index2 < 0) {
			return index1;
		} else {
			return str.length();
		}
	}

	/**
	 * 获取解码后的文件
	 * @param s base64算法编码的报文内容
	 * @return
	 */
	private static ByteArrayOutputStream getFromBASE64(String s) {
		if (s == null){
			return null;
		}
		ByteArrayOutputStream decodebaos = new ByteArrayOutputStream();
		try {
			// The MIME decoder skips characters outside the base64 alphabet. Any decoding failure
			// makes the method return null.
			byte[] b = Base64.getMimeDecoder().decode(s);
			decodebaos.write(b);
			return decodebaos;
		} catch (Exception e) {
			return null;
		}
	}
}
