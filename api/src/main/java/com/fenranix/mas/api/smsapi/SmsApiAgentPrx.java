/*
 * Client-side view of the remote SMS agent, in which each operation comes as a pair: one form
 * takes only its arguments, and the other also takes a string map of request context that is sent
 * along with the call. SmsApiAgentPrxHelper implements every method here by forwarding it through
 * an Ice delegate. Callers therefore get an instance through that helper's cast methods rather
 * than by constructing one.
 */
package com.fenranix.mas.api.smsapi;

import Ice.Identity;
import Ice.ObjectPrx;

import com.fenranix.mas.api.common.ApiErroCode;
import com.fenranix.mas.api.common.ConnectStatus;

import java.util.List;
import java.util.Map;

/**
 * Extending the Ice base proxy makes the usual ice_ methods, such as ice_isA and ice_facet,
 * available on every instance alongside the SMS operations below.
 */
public interface SmsApiAgentPrx
    extends ObjectPrx
{
    public SmsSendResponse sendSms(SmsSendRequest request)
        ;

    public SmsSendResponse sendSms(SmsSendRequest request, Map<String, String> __ctx)
        ;

    public ConnectStatus getConnStatusIAGW()
        ;

    public ConnectStatus getConnStatusIAGW(Map<String, String> __ctx)
        ;

    public ConnectStatus getConnStatusIAGWEx(int ismgID)
        ;

    public ConnectStatus getConnStatusIAGWEx(int ismgID, Map<String, String> __ctx)
        ;

    public int getDestAddrsLimit()
        ;

    public int getDestAddrsLimit(Map<String, String> __ctx)
        ;

    public int getStat(String requestID)
        ;

    public int getStat(String requestID, Map<String, String> __ctx)
        ;

    public List<String> canelSms(String requestID)
        ;

    public List<String> canelSms(String requestID, Map<String, String> __ctx)
        ;

    public int getXCodeLength()
        ;

    public int getXCodeLength(Map<String, String> __ctx)
        ;

    /**
     * At this level login and the other operations are independent calls, and nothing in this
     * interface makes a caller log in before using them.
     */
    public ApiErroCode login(String appID, String password, String version)
        ;

    public ApiErroCode login(String appID, String password, String version, Map<String, String> __ctx)
        ;

    public void loginOut(String appID)
        ;

    public void loginOut(String appID, Map<String, String> __ctx)
        ;

    public void setSmsApiHandler(String appID, String password, Identity ident)
        ;

    public void setSmsApiHandler(String appID, String password, Identity ident, Map<String, String> __ctx)
        ;

    public SmsCount getSmsCount(String content, MsgFmt messsageFmt, SmsType type)
        ;

    public SmsCount getSmsCount(String content, MsgFmt messsageFmt, SmsType type, Map<String, String> __ctx)
        ;

    public List<String> getSmsContentPreview(String content, MsgFmt messsageFmt, SmsType type)
        ;

    public List<String> getSmsContentPreview(String content, MsgFmt messsageFmt, SmsType type, Map<String, String> __ctx)
        ;
}
