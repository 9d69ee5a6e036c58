/*
 * Single static entry point that builds an SmsApiClientImpl from the callback handler, gateway
 * address, port and credentials as given, and returns it typed as the SmsApiClient interface.
 */
package com.fenranix.mas.api;

import com.fenranix.mas.api.sms.SmsApiClient;
import com.fenranix.mas.api.sms.SmsApiClientHandler;
import com.fenranix.mas.api.sms.SmsApiClientImpl;

public class ApiClientFactory {

	/**
	 * 创建短信API客户端，调用start()后登陆
	 */
	public static SmsApiClient createSmsApiClient(SmsApiClientHandler smsHandler, String masIP, int masApiPort,
			String apiID, String password) {
		return new SmsApiClientImpl(smsHandler, masIP, masApiPort, apiID, password);
	}
}
