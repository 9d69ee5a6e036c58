/*
 * Delegate contract that SmsApiAgentPrxHelper calls once per attempt. Every operation receives the
 * context the helper has already resolved, and failures the helper should judge for a retry are
 * thrown as LocalExceptionWrapper. The marshaling and direct delegates created by the helper
 * supply the implementations.
 */
package com.fenranix.mas.api.smsapi;

import Ice.Identity;
import Ice._ObjectDel;

import IceInternal.LocalExceptionWrapper;

import com.fenranix.mas.api.common.ApiErroCode;
import com.fenranix.mas.api.common.ConnectStatus;

import java.util.List;
import java.util.Map;

public interface _SmsApiAgentDel
    extends _ObjectDel
{
    SmsSendResponse sendSms(SmsSendRequest request, Map<String, String> __ctx) 
		throws LocalExceptionWrapper;

	ConnectStatus getConnStatusIAGW(Map<String, String> __ctx) 
		throws LocalExceptionWrapper;

	ConnectStatus getConnStatusIAGWEx(int ismgID, Map<String, String> __ctx) 
		throws LocalExceptionWrapper;

	int getDestAddrsLimit(Map<String, String> __ctx) 
		throws LocalExceptionWrapper;

	int getStat(String requestID, Map<String, String> __ctx) 
		throws LocalExceptionWrapper;

	List<String> canelSms(String requestID, Map<String, String> __ctx) 
		throws LocalExceptionWrapper;

	int getXCodeLength(Map<String, String> __ctx) 
		throws LocalExceptionWrapper;

	/**
	 * The parameter is named ifaceVersion here and version in the proxy; the helper passes its
	 * version argument in this position.
	 */
	ApiErroCode login(String appID, String password, String ifaceVersion, Map<String, String> __ctx)
			throws LocalExceptionWrapper;

	void loginOut(String appID, Map<String, String> __ctx) 
		throws LocalExceptionWrapper;

	void setSmsApiHandler(String appID, String password, Identity ident, Map<String, String> __ctx) 
		throws LocalExceptionWrapper;

	SmsCount getSmsCount(String content, MsgFmt messageFmt, SmsType type, Map<String, String> __ctx) 
		throws LocalExceptionWrapper;

	List<String> getSmsContentPreview(String content, MsgFmt messageFmt, SmsType type,
			Map<String, String> __ctx) throws LocalExceptionWrapper;
	

}
