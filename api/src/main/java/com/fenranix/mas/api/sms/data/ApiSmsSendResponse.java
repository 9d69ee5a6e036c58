package com.fenranix.mas.api.sms.data;

/**
 * Holds the request ID, error code and description returned for one SMS send; the error code is
 * empty when the gateway accepted it.
 */
public class ApiSmsSendResponse {

	protected String requestID;

	protected String errCode;

	protected String desc;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("RequestID:").append(requestID);
		sb.append(" ErrCode:").append(errCode);
		sb.append(" Desc:").append(desc);
		return sb.toString();
	}

	public String getRequestID() {
		return requestID;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
