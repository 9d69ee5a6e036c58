/*
 * Declares the operations an SMS agent exposes without an Ice call context: gateway connection
 * checks, session login and logout, sending, cancelling, previewing and counting messages, and
 * registering a handler.
 */
package com.fenranix.mas.api.smsapi;

import Ice.Identity;

import com.fenranix.mas.api.common.ApiErroCode;
import com.fenranix.mas.api.common.ConnectStatus;

import java.util.List;

public interface _SmsApiAgentOperationsNC
{
    ConnectStatus getConnStatusIAGW();

    ConnectStatus getConnStatusIAGWEx(int iagwdbid);

    int getDestAddrsLimit();

    int getStat(String strInterfaceIP);

    List<String> canelSms(String strTaskID);

    int getXCodeLength();

    List<String> getSmsContentPreview(String smsContent, MsgFmt msgFmt, SmsType smsType);

    SmsSendResponse sendSms(SmsSendRequest request);

    SmsCount getSmsCount(String smsContent, MsgFmt msgFmt, SmsType smsType);

    ApiErroCode login(String strUserName, String strPassword, String strSMSSubject);

    void loginOut(String strSessionId);

    /**
     * The handler is referred to by its Ice identity together with an interface IP and session ID.
     */
    void setSmsApiHandler(String strInterfaceIP, String strSessionId, Identity ident);
}
