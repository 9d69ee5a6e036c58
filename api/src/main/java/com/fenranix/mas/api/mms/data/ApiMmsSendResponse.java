/*
 * Holds the result of an MMS send: a request ID, a submit ID and an error code, each set and read
 * through plain accessors. The toString method joins all three into one log-friendly line.
 */
package com.fenranix.mas.api.mms.data;

import com.fenranix.mas.api.ApiErrCode;

public class ApiMmsSendResponse {

	private static final long serialVersionUID = -8768495167073217812L;

	protected String requestID;
    protected String submitID;

    private ApiErrCode errCode;
    

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("RequestID:").append(requestID);
		sb.append("SubmitID:").append(submitID);
		sb.append(" ErrCode:").append(errCode);
		return sb.toString();
	}
	
	public ApiErrCode getErrCode() {
		return errCode;
	}

	public String getSubmitID() {
		return submitID;
	}

	public void setSubmitID(String submitID) {
		this.submitID = submitID;
	}
	
	public String getRequestID() {
		return requestID;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}

	public void setErrCode(ApiErrCode errCode) {
		this.errCode = errCode;
	}
}
