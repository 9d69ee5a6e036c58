/*
 * Client-side delegate that turns each _SmsApiAgentDel call into a request: __startOut() gives the
 * parameter stream, the arguments are written in a fixed order, __invoke sends them with the
 * operation name and context, and the stream it returns is read for the result. Parameters travel
 * by position only, so each write order must match what the server reads, and each read order what
 * it writes.
 */
package com.fenranix.mas.api.smsapi;

import Ice.Identity;
import Ice._ObjectDelM;

import IceInternal.BasicStream;
import IceInternal.LocalExceptionWrapper;

import com.fenranix.mas.api.common.ApiErroCode;
import com.fenranix.mas.api.common.ConnectStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Marshals each operation to the server under its _SmsApiAgentOperations name.
 */
public final class _SmsApiAgentDelM extends _ObjectDelM implements _SmsApiAgentDel
{
    public SmsSendResponse sendSms(SmsSendRequest request, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        // The request writes its own fields, so any change to SmsSendRequest.__write changes this
        // call's wire format too.
        BasicStream __os = __startOut();
        request.__write(__os);
        BasicStream __is = __invoke("sendSms", __os, __ctx);
        // The reply is read into a fresh SmsSendResponse as request ID, code and description.
        SmsSendResponse __ret = new SmsSendResponse();
        __ret.__read(__is);
        return __ret;
    }

    public ConnectStatus getConnStatusIAGW(Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        // No parameters, so the empty stream from __startOut() is sent as it is.
        BasicStream __is = __invoke("getConnStatusIAGW", __startOut(), __ctx);
        return ConnectStatus.__read(__is);
    }

    public ConnectStatus getConnStatusIAGWEx(int ismgID, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        BasicStream __os = __startOut();
        // The gateway ID goes out as a single int, then one status byte is read back.
        __os.writeInt(ismgID);
        BasicStream __is = __invoke("getConnStatusIAGWEx", __os, __ctx);
        return ConnectStatus.__read(__is);
    }

    public int getDestAddrsLimit(Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        // The reply holds a single int, read straight off the returned stream.
        return __invoke("getDestAddrsLimit", __startOut(), __ctx).readInt();
    }

    public int getStat(String requestID, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        BasicStream __os = __startOut();
        __os.writeString(requestID);
        return __invoke("getStat", __os, __ctx).readInt();
    }

    public List<String> canelSms(String requestID, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        BasicStream __os = __startOut();
        __os.writeString(requestID);
        BasicStream __is = __invoke("canelSms", __os, __ctx);
        // Arrays.asList is fixed-size, so copying into an ArrayList gives callers a list they can
        // add to or remove from.
        return new ArrayList<String>(Arrays.asList(__is.readStringSeq()));
    }

    public int getXCodeLength(Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        return __invoke("getXCodeLength", __startOut(), __ctx).readInt();
    }

    public ApiErroCode login(String appID, String password, String ifaceVersion, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        BasicStream __os = __startOut();
        __os.writeString(appID);
        __os.writeString(password);
        // Three strings go out in the order application ID, password, interface version; the reply
        // is read as an ApiErroCode.
        __os.writeString(ifaceVersion);
        BasicStream __is = __invoke("login", __os, __ctx);
        return ApiErroCode.__read(__is);
    }

    public void loginOut(String appID, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        BasicStream __os = __startOut();
        __os.writeString(appID);
        // The returned stream is not read, since the operation has no result.
        __invoke("loginOut", __os, __ctx);
    }

    public void setSmsApiHandler(String appID, String password, Identity ident, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        BasicStream __os = __startOut();
        __os.writeString(appID);
        __os.writeString(password);
        // The callback servant's Identity is serialised after the two credential strings.
        ident.__write(__os);
        __invoke("setSmsApiHandler", __os, __ctx);
    }

    public SmsCount getSmsCount(String content, MsgFmt messageFmt, SmsType type, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        BasicStream __is = __invoke("getSmsCount", __writeContent(content, messageFmt, type), __ctx);
        SmsCount __ret = new SmsCount();
        __ret.__read(__is);
        return __ret;
    }

    public List<String> getSmsContentPreview(String content, MsgFmt messageFmt, SmsType type,
        Map<String, String> __ctx) throws LocalExceptionWrapper
    {
        BasicStream __is = __invoke("getSmsContentPreview", __writeContent(content, messageFmt, type), __ctx);
        return new ArrayList<String>(Arrays.asList(__is.readStringSeq()));
    }

    /**
     * Shared by getSmsCount and getSmsContentPreview, which send the same three parameters: the
     * text as a string, then the format and the type as one byte each; a null format or type
     * throws NullPointerException.
     */
    private BasicStream __writeContent(String content, MsgFmt messageFmt, SmsType type)
    {
        BasicStream __os = __startOut();
        __os.writeString(content);
        messageFmt.__write(__os);
        type.__write(__os);
        return __os;
    }
}
