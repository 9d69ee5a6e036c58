package com.fenranix.mas.api.mms.util;

import java.io.Serializable;

/**
 * A MIME content type given as "type/subtype".
 */
public class MMContentType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;

	public MMContentType(String type) {
		this.type = type;
	}

	/**
	 * The part after the slash, or the whole type when it has none.
	 */
	public String getSubType() {
		return type.substring(type.indexOf('/') + 1);
	}
}
