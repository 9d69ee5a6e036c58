/*
 * Delegate for in-process calls that carries out none of the twelve operations of _SmsApiAgentDel:
 * each method throws CollocationOptimizationException at once, reading no argument and no context,
 * so nothing is sent and even null arguments pass unchecked.
 */
package com.fenranix.mas.api.smsapi;

import Ice.CollocationOptimizationException;
import Ice.Identity;
import Ice._ObjectDelD;

import IceInternal.LocalExceptionWrapper;

import com.fenranix.mas.api.common.ApiErroCode;
import com.fenranix.mas.api.common.ConnectStatus;

import java.util.List;
import java.util.Map;

/**
 * Collocated delegate. Ice 3.7 optimizes collocated calls itself and the proxy always marshals, so
 * every operation here refuses.
 */
public final class _SmsApiAgentDelD extends _ObjectDelD implements _SmsApiAgentDel
{
    /**
     * The declared LocalExceptionWrapper is never thrown here; the only exception any method in
     * this class raises is the unchecked CollocationOptimizationException.
     */
    public SmsSendResponse sendSms(SmsSendRequest request, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        throw new CollocationOptimizationException();
    }

    public ConnectStatus getConnStatusIAGW(Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        throw new CollocationOptimizationException();
    }

    public ConnectStatus getConnStatusIAGWEx(int ismgID, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        throw new CollocationOptimizationException();
    }

    public int getDestAddrsLimit(Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        throw new CollocationOptimizationException();
    }

    public int getStat(String requestID, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        throw new CollocationOptimizationException();
    }

    public List<String> canelSms(String requestID, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        throw new CollocationOptimizationException();
    }

    public int getXCodeLength(Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        throw new CollocationOptimizationException();
    }

    /**
     * The password is dropped along with the other arguments, so nothing from a login reaches any
     * stream in this class.
     */
    public ApiErroCode login(String appID, String password, String ifaceVersion, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        throw new CollocationOptimizationException();
    }

    public void loginOut(String appID, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        throw new CollocationOptimizationException();
    }

    /**
     * The Identity is not written anywhere here, unlike in _SmsApiAgentDelM, which serialises it
     * after the two credential strings.
     */
    public void setSmsApiHandler(String appID, String password, Identity ident, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        throw new CollocationOptimizationException();
    }

    public SmsCount getSmsCount(String content, MsgFmt messageFmt, SmsType type, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        throw new CollocationOptimizationException();
    }

    public List<String> getSmsContentPreview(String content, MsgFmt messageFmt, SmsType type, Map<String, String> __ctx)
        throws LocalExceptionWrapper
    {
        throw new CollocationOptimizationException();
    }
}
