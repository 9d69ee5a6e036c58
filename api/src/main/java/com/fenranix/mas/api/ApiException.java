package com.fenranix.mas.api;

/**
 * Raised by the API client; getApiErrCode() is null when it was raised with a message alone.
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	private ApiErrCode apiErrCode;

	public ApiException(ApiErrCode apiErrCode) {
		super(apiErrCode.getDesc());
		this.apiErrCode = apiErrCode;
	}

	public ApiException(String message) {
		super(message);
	}

	public ApiException(String message, Exception e) {
		super(message, e);
	}

	public ApiErrCode getApiErrCode() {
		return apiErrCode;
	}
}
