package com.fenranix.mas.api.sms.data;

import com.fenranix.mas.api.smsapi.MsgFmt;
import com.fenranix.mas.api.smsapi.SmsType;

import java.util.List;

/**
 * Plain holder for one send request: nothing is validated or defaulted here. Until set, the
 * reference fields are null, priority and validTime are 0 and isNeedReport is false.
 */
public class ApiSmsSendRequest {

	private static final long serialVersionUID = -4183744465253283782L;

	/**
	 * 登录标识
	 */
   protected String appID;
	
	/**
	 * 目标号码列表
	 */
	protected List<String> destAddrs;

	/**
	 * 短信内容
	 */
	protected String message;
	

	/**
	 * 扩展号码
	 */
	protected String xCode;
	
	/**
	 * 信息格式
	 */
	protected MsgFmt msgFormat;	
	
    /**
     * 是否要求返回状态报告
     */
    protected boolean isNeedReport ;
    
	/**
	 * 优先级
	 */
	protected int priority;
	
	/**
	 * 有效时间
	 */
	protected int validTime;
	
	
	/**
	 * 目标URL
	 */
	protected String targetURL;

	/**
	 * 消息类型
	 */
	protected SmsType type;


	public String getAppID() {
		return appID;
	}


	public void setAppID(String appID) {
		this.appID = appID;
	}


	/**
	 * @return the msgFormat
	 */
	public MsgFmt getMsgFormat() {
		return msgFormat;
	}


	/**
	 * @param msgFormat the msgFormat to set
	 */
	public void setMsgFormat(MsgFmt msgFormat) {
		this.msgFormat = msgFormat;
	}


	/**
	 * @return the isNeedReport
	 */
	public boolean isNeedReport() {
		return isNeedReport;
	}


	/**
	 * @param isNeedReport the isNeedReport to set
	 */
	public void setNeedReport(boolean isNeedReport) {
		// With this is/set pair, the JavaBeans property name is needReport, not isNeedReport.
		this.isNeedReport = isNeedReport;
	}


	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}


	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}


	/**
	 * @return the priority
	 */
	public int getPriority() {
		return priority;
	}


	/**
	 * @param priority the priority to set
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}


	/**
	 * @return the validTime
	 */
	public int getValidTime() {
		return validTime;
	}


	/**
	 * @param validTime the validTime to set
	 */
	public void setValidTime(int validTime) {
		this.validTime = validTime;
	}


	/**
	 * @return the targetURL
	 */
	public String getTargetURL() {
		return targetURL;
	}


	/**
	 * @param targetURL the targetURL to set
	 */
	public void setTargetURL(String targetURL) {
		this.targetURL = targetURL;
	}


	/**
	 * @return the type
	 */
	public SmsType getType() {
		return type;
	}


	/**
	 * @param type the type to set
	 */
	public void setType(SmsType type) {
		this.type = type;
	}


	/**
	 * @return the xCode
	 */
	public String getXCode() {
		return xCode;
	}


	/**
	 * @param code the xCode to set
	 */
	public void setXCode(String code) {
		xCode = code;
	}


	/**
	 * @return the destAddrs
	 */
	public List<String> getDestAddrs() {
		// Returns the stored list itself, so a caller's changes to it change this request.
		return destAddrs;
	}


	/**
	 * @param destAddrs the destAddrs to set
	 */
	public void setDestAddrs(List<String> destAddrs) {
		// Keeps the caller's list and does not copy it, so later edits to that list show up in
		// this request.
		this.destAddrs = destAddrs;
	}
}
