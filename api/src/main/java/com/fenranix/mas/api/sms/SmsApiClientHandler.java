package com.fenranix.mas.api.sms;

import com.fenranix.mas.api.smsapi.Report;
import com.fenranix.mas.api.smsapi.Sms;

/**
 * Receives the gateway's callbacks for a client started with it.
 */
public interface SmsApiClientHandler {

	/**
	 * 通知提交的短信的状态报告
	 */
	public abstract void notifySmsDeliveryStatus(String requestID, Report[] deliveryInfo);

	/**
	 * 通知用户上行
	 */
	public abstract void notifySmsReception(Sms message);
}
