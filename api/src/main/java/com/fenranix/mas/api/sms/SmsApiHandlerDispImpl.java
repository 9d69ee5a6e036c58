/*
 * Server-side callback object that passes the gateway's two callbacks on to an
 * SmsApiClientHandler, dropping the Ice Current argument so the handler sees only the message
 * data.
 */
package com.fenranix.mas.api.sms;

import Ice.Current;

import com.fenranix.mas.api.smsapi.Report;
import com.fenranix.mas.api.smsapi.Sms;
import com.fenranix.mas.api.smsapi._SmsApiHandlerDisp;

/**
 * The callback servant: hands each of the gateway's calls to the client's handler.
 */
public class SmsApiHandlerDispImpl extends _SmsApiHandlerDisp {

	/**
	 * Set once in the constructor and never replaced; a null handler makes the first callback
	 * throw NullPointerException.
	 */
	private SmsApiClientHandler smsHandler;

	public SmsApiHandlerDispImpl(SmsApiClientHandler smsHandler) {
		this.smsHandler = smsHandler;
	}

	public void notifySmsDeliveryStatus(String requestID, Report[] deliveryInfo, Current __current) {
		smsHandler.notifySmsDeliveryStatus(requestID, deliveryInfo);
	}

	public void notifySmsReception(Sms message, Current __current) {
		smsHandler.notifySmsReception(message);
	}
}
