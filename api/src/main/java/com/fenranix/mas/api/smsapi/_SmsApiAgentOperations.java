/*
 * Server-side contract for the SMS agent. An implementation provides each operation here, and each
 * receives an Ice Current describing the request being dispatched, including its context, in place
 * of the context map the client-side methods take.
 */
package com.fenranix.mas.api.smsapi;

import Ice.Current;
import Ice.Identity;

import com.fenranix.mas.api.common.ApiErroCode;
import com.fenranix.mas.api.common.ConnectStatus;

import java.util.List;

public interface _SmsApiAgentOperations
{
    public SmsSendResponse sendSms(SmsSendRequest request, Current __current);

    public ConnectStatus getConnStatusIAGW(Current __current);

    public ConnectStatus getConnStatusIAGWEx(int ismgID, Current __current);

    public int getDestAddrsLimit(Current __current);

    public int getStat(String requestID, Current __current);

    public List<String> canelSms(String requestID, Current __current);

    public int getXCodeLength(Current __current);

    public ApiErroCode login(String appID, String password, String version, Current __current);

    public void loginOut(String appID, Current __current);

    /**
     * Receives the caller's Identity as plain data; nothing here binds it to a proxy.
     */
    public void setSmsApiHandler(String appID, String password, Identity ident, Current __current);

    public SmsCount getSmsCount(String content, MsgFmt messsageFmt, SmsType type, Current __current);

    public List<String> getSmsContentPreview(String content, MsgFmt messsageFmt, SmsType type, Current __current);
}
