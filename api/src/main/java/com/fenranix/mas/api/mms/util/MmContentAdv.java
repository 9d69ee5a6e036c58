/*
 * Represents one piece of MMS content. It is either a leaf holding bytes with an ID, location,
 * charset and type, or a container whose children are kept with SMIL parts first. A leaf can be
 * loaded from a file, wrapped around bytes, or filled in through setters, which is how DecodeMime
 * builds its parts. Setting the content ID also works out the type from the ID's file extension
 * when that extension is supported.
 */
package com.fenranix.mas.api.mms.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.LinkedList;

/**
 * 彩信的内容
 */
public class MmContentAdv implements Serializable {
	
	/**
	 * Used by getFileName to remove the directory part of a path.
	 */
	private static String fileSeparator = System.getProperty("file.separator");
	
	private static final long serialVersionUID = -2896300790540100147L;

    private String contentID;
    
    private MMContentType contentType;
    
    /**
     * 用于解析
     */
    private String contentLocation;
    
    /**
     * Becomes true the first time addSubContent is called.
     */
    private boolean multipart = false;
    
    private byte[] content;
    
    /**
     * 子内容
     */
    private LinkedList<MmContentAdv> subContents = new LinkedList<MmContentAdv>();

	private String charset;
    
    public MmContentAdv(){
    	
    }
    
    /**
     * Reads the whole file one byte at a time until available() reports 0. The bare file name
     * becomes both the ID and the location, and the type comes from its extension. Any failure,
     * including an unsupported extension, is printed, and the fields set before it keep their
     * values.
     */
    public MmContentAdv(String fileName){
    	try (DataInputStream input = new DataInputStream(new FileInputStream(fileName))) {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			while (input.available() != 0) {
				output.write(input.readByte());
			}
			this.content = output.toByteArray();
			this.contentID = getFileName(fileName);
			this.contentLocation = this.contentID;
			contentType = getContentType(contentID);
		} catch (Exception ioe) {
			System.err.println(ioe);
		}
    }
    
    public MmContentAdv(byte[] content) {
    	this.content = content;
    }

	public static MmContentAdv createFromBytes(byte[] content) {
        return new MmContentAdv(content);
    }
    
	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public String getContentID() {
		return contentID;
	}

	public void setContentID(String contentID) {
		this.contentID = contentID;
		// If the extension is missing or not supported, the exception is swallowed and contentType
		// keeps its earlier value.
		try {
			this.contentType = getContentType(this.contentID);
		} catch (Exception e) {
			
		}
	}

	public String getContentLocation() {
		return contentLocation;
	}

	public void setContentLocation(String contentLocation) {
		this.contentLocation = contentLocation;
	}

	public MMContentType getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = new MMContentType(contentType);
	}
	
	public void setContentType(MMContentType type) {
		this.contentType = type;
	}
	
	/**
	 * A SMIL child goes to the front and every other child goes to the end. Adding an image, then
	 * text, then SMIL gives [smil, image, text].
	 */
	public void addSubContent(MmContentAdv content){
		if (MMConstants.ContentType.SMIL.getSubType().equals(content.getContentType().getSubType())) {
			subContents.addFirst(content);
		}else {
			subContents.addLast(content);
		}
		this.multipart = true;
	}
	
	public LinkedList<MmContentAdv> getSubContents() {
		return subContents;
	}

	public boolean isMultipart() {
		return multipart;
	}

	public void setMultipart(boolean multipart) {
		this.multipart = multipart;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	private String getFileName(String fileName){
    	int index = fileName.lastIndexOf(fileSeparator);
    	// A separator at index 0 or no separator at all returns the name unchanged. With "/" as
    	// the separator, "/a.gif" stays "/a.gif" and "dir/a.gif" becomes "a.gif".
    	if (fileName == null || fileName.length() <= 0 || index <= 0) {
			return fileName;
		}
    	return fileName.substring(index+1);
    }
    
    private MMContentType getContentType(String fileName) throws Exception {
		// The name must be at least 4 characters long. The extension starts at the last dot and is
		// matched case-sensitively, so "clip.amr" gives AMR while "photo.JPG" throws. Some checks
		// include the dot and others, such as "amr" and "png", do not.
		if (fileName != null && fileName.length() >= 4) {
			int i = fileName.lastIndexOf(".");
			if (i < 0) {
				throw new Exception("can't find suffix in " + fileName);
			}
			String ext = fileName.substring(i);
			if (ext.endsWith(".smil")) {
				return MMConstants.ContentType.SMIL;
			} else if (ext.endsWith(".txt")) {
				return MMConstants.ContentType.TEXT;
			} else if (ext.endsWith(".gif")) {
				return MMConstants.ContentType.GIF;
			} else if (ext.endsWith(".xml")) {
				return MMConstants.ContentType.XML;
			} else if (ext.endsWith("amr")) {
				return MMConstants.ContentType.AMR;
			} else if (ext.endsWith("midi")) {
				return MMConstants.ContentType.MIDI;
			} else if (ext.endsWith("mid")) {
				return MMConstants.ContentType.MIDI;
			} else if (ext.endsWith(".jpg")) {
				return MMConstants.ContentType.JPEG;
			} else if (ext.endsWith(".jpeg")) {
				return MMConstants.ContentType.JPEG;
			} else if (ext.endsWith("png")) {
				return MMConstants.ContentType.PNG;
			} else {
				throw new Exception("this file type is not supported: " + ext);
			}
		}
		throw new Exception("bad filename: " + fileName + " when trying to get type from it");
	}
}
