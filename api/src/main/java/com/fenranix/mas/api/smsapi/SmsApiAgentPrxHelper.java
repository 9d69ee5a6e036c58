/*
 * Client-side proxy for the SMS agent. Each public operation has a no-context overload and an
 * explicit-context overload, and both funnel into one private method. That method gets a delegate
 * from the base class, invokes it, and loops on Ice local exceptions until the call returns or a
 * base-class handler rethrows. The retry counter is local to each call and is threaded through
 * __handleException. The static checkedCast and uncheckedCast methods turn a generic proxy into
 * this type, and __read and __write move such proxies through an Ice stream.
 */
package com.fenranix.mas.api.smsapi;

import Ice.FacetNotExistException;
import Ice.Identity;
import Ice.LocalException;
import Ice.ObjectPrx;
import Ice.ObjectPrxHelperBase;
import Ice._ObjectDel;
import Ice._ObjectDelD;
import Ice._ObjectDelM;

import IceInternal.BasicStream;
import IceInternal.LocalExceptionWrapper;

import com.fenranix.mas.api.common.ApiErroCode;
import com.fenranix.mas.api.common.ConnectStatus;

import java.util.List;
import java.util.Map;

/**
 * ObjectPrxHelperBase supplies __getDelegate, __checkTwowayOnly, _emptyContext and the two
 * exception handlers that every private method below relies on.
 */
public final class SmsApiAgentPrxHelper extends ObjectPrxHelperBase implements SmsApiAgentPrx
{
    /**
     * Passes a null context with the flag false, so no substitution happens and the delegate
     * receives null, leaving the choice of context to the Ice runtime.
     */
    public List<String> canelSms(String requestID)
    {
        return canelSms(requestID, null, false);
    }

    /**
     * Marks the context as explicit, so a null map from the caller is replaced by an empty one
     * before the call.
     */
    public List<String> canelSms(String requestID, Map<String, String> __ctx)
    {
        return canelSms(requestID, __ctx, true);
    }

    /**
     * Shared body for both canelSms overloads. Each pass of the loop fetches a delegate and
     * invokes it. A normal return ends the loop, while an Ice local exception goes to a base-class
     * handler, which either rethrows or falls through so the loop tries again.
     */
    private List<String> canelSms(String requestID, Map<String, String> __ctx, boolean __explicitCtx)
    {
        // An explicit null becomes the empty context, so a caller who passes null does not
        // silently pick up the proxy's default context.
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        // Count of attempts so far for this one call; __handleException receives it and returns
        // the new value, which the base class uses to decide when to stop retrying.
        int __cnt = 0;
        while(true)
        {
            // Reset on every pass so the handlers receive the delegate that actually failed, or
            // null if obtaining the delegate itself failed.
            _ObjectDel __delBase = null;
            try
            {
                // Throws unless the proxy is two-way, since a result list can only come back on a
                // two-way invocation; the operation name is used in that error.
                __checkTwowayOnly("canelSms");
                __delBase = __getDelegate(false);
                _SmsApiAgentDel __del = (_SmsApiAgentDel)__delBase;
                return __del.canelSms(requestID, __ctx);
            }
            catch(LocalExceptionWrapper __ex)
            {
                // A wrapped exception means the request may already have gone out; the handler
                // rethrows unless the wrapper marks it as safe to retry, and the counter is not
                // advanced on this path.
                __handleExceptionWrapper(__delBase, __ex, null);
            }
            catch(LocalException __ex)
            {
                // Returns only when another attempt is allowed; otherwise the exception propagates
                // to the caller of canelSms.
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public ConnectStatus getConnStatusIAGW()
    {
        return getConnStatusIAGW(null, false);
    }

    public ConnectStatus getConnStatusIAGW(Map<String, String> __ctx)
    {
        return getConnStatusIAGW(__ctx, true);
    }

    /**
     * Same retry loop with no argument besides the context; the ConnectStatus comes straight from
     * the delegate, so after retries the caller sees only the last attempt's answer.
     */
    private ConnectStatus getConnStatusIAGW(Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            _ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("getConnStatusIAGW");
                __delBase = __getDelegate(false);
                _SmsApiAgentDel __del = (_SmsApiAgentDel)__delBase;
                return __del.getConnStatusIAGW(__ctx);
            }
            catch(LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex, null);
            }
            catch(LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public ConnectStatus getConnStatusIAGWEx(int ismgID)
    {
        return getConnStatusIAGWEx(ismgID, null, false);
    }

    public ConnectStatus getConnStatusIAGWEx(int ismgID, Map<String, String> __ctx)
    {
        return getConnStatusIAGWEx(ismgID, __ctx, true);
    }

    /**
     * ismgID is forwarded unchanged, with no range check on this side, so zero or negative values
     * reach the server as given.
     */
    private ConnectStatus getConnStatusIAGWEx(int ismgID, Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            _ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("getConnStatusIAGWEx");
                __delBase = __getDelegate(false);
                _SmsApiAgentDel __del = (_SmsApiAgentDel)__delBase;
                return __del.getConnStatusIAGWEx(ismgID, __ctx);
            }
            catch(LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex, null);
            }
            catch(LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public int getDestAddrsLimit()
    {
        return getDestAddrsLimit(null, false);
    }

    public int getDestAddrsLimit(Map<String, String> __ctx)
    {
        return getDestAddrsLimit(__ctx, true);
    }

    /**
     * The loop exits only by return or by throw, so there is no fallback int when every attempt
     * fails; the caller gets the exception instead.
     */
    private int getDestAddrsLimit(Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            _ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("getDestAddrsLimit");
                __delBase = __getDelegate(false);
                _SmsApiAgentDel __del = (_SmsApiAgentDel)__delBase;
                return __del.getDestAddrsLimit(__ctx);
            }
            catch(LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex, null);
            }
            catch(LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public List<String> getSmsContentPreview(String content, MsgFmt messsageFmt, SmsType type)
    {
        return getSmsContentPreview(content, messsageFmt, type, null, false);
    }

    public List<String> getSmsContentPreview(String content, MsgFmt messsageFmt, SmsType type, Map<String, String> __ctx)
    {
        return getSmsContentPreview(content, messsageFmt, type, __ctx, true);
    }

    /**
     * content, messsageFmt and type are passed through as they are; null arguments are not checked
     * here and go straight to the delegate.
     */
    private List<String> getSmsContentPreview(String content, MsgFmt messsageFmt, SmsType type, Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            _ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("getSmsContentPreview");
                __delBase = __getDelegate(false);
                _SmsApiAgentDel __del = (_SmsApiAgentDel)__delBase;
                return __del.getSmsContentPreview(content, messsageFmt, type, __ctx);
            }
            catch(LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex, null);
            }
            catch(LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public SmsCount getSmsCount(String content, MsgFmt messsageFmt, SmsType type)
    {
        return getSmsCount(content, messsageFmt, type, null, false);
    }

    public SmsCount getSmsCount(String content, MsgFmt messsageFmt, SmsType type, Map<String, String> __ctx)
    {
        return getSmsCount(content, messsageFmt, type, __ctx, true);
    }

    /**
     * Takes the same three inputs as getSmsContentPreview but yields a single SmsCount object
     * instead of a list.
     */
    private SmsCount getSmsCount(String content, MsgFmt messsageFmt, SmsType type, Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            _ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("getSmsCount");
                __delBase = __getDelegate(false);
                _SmsApiAgentDel __del = (_SmsApiAgentDel)__delBase;
                return __del.getSmsCount(content, messsageFmt, type, __ctx);
            }
            catch(LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex, null);
            }
            catch(LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    /**
     * No-context form; the int returned is whatever value the server reports for that requestID,
     * with no translation on this side.
     */
    public int getStat(String requestID)
    {
        return getStat(requestID, null, false);
    }

    public int getStat(String requestID, Map<String, String> __ctx)
    {
        return getStat(requestID, __ctx, true);
    }

    private int getStat(String requestID, Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            _ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("getStat");
                __delBase = __getDelegate(false);
                _SmsApiAgentDel __del = (_SmsApiAgentDel)__delBase;
                return __del.getStat(requestID, __ctx);
            }
            catch(LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex, null);
            }
            catch(LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public int getXCodeLength()
    {
        return getXCodeLength(null, false);
    }

    public int getXCodeLength(Map<String, String> __ctx)
    {
        return getXCodeLength(__ctx, true);
    }

    /**
     * Takes no arguments besides the context and returns the server's int unchanged.
     */
    private int getXCodeLength(Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            _ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("getXCodeLength");
                __delBase = __getDelegate(false);
                _SmsApiAgentDel __del = (_SmsApiAgentDel)__delBase;
                return __del.getXCodeLength(__ctx);
            }
            catch(LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex, null);
            }
            catch(LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public ApiErroCode login(String appID, String password, String version)
    {
        return login(appID, password, version, null, false);
    }

    public ApiErroCode login(String appID, String password, String version, Map<String, String> __ctx)
    {
        return login(appID, password, version, __ctx, true);
    }

    /**
     * The password travels as an ordinary request argument, and every retry sends the same three
     * strings again.
     */
    private ApiErroCode login(String appID, String password, String version, Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            _ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("login");
                __delBase = __getDelegate(false);
                _SmsApiAgentDel __del = (_SmsApiAgentDel)__delBase;
                return __del.login(appID, password, version, __ctx);
            }
            catch(LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex, null);
            }
            catch(LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void loginOut(String appID)
    {
        loginOut(appID, null, false);
    }

    public void loginOut(String appID, Map<String, String> __ctx)
    {
        loginOut(appID, __ctx, true);
    }

    /**
     * Unlike the value-returning operations, this one makes no two-way check, so this void call
     * can also be made through a oneway proxy.
     */
    private void loginOut(String appID, Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            _ObjectDel __delBase = null;
            try
            {
                __delBase = __getDelegate(false);
                _SmsApiAgentDel __del = (_SmsApiAgentDel)__delBase;
                __del.loginOut(appID, __ctx);
                // The explicit return is needed to leave the endless loop after a successful void
                // call.
                return;
            }
            catch(LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex, null);
            }
            catch(LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public SmsSendResponse sendSms(SmsSendRequest request)
    {
        return sendSms(request, null, false);
    }

    public SmsSendResponse sendSms(SmsSendRequest request, Map<String, String> __ctx)
    {
        return sendSms(request, __ctx, true);
    }

    /**
     * A retried attempt sends the same request object again, so it should not be changed by
     * another thread while the call is in progress.
     */
    private SmsSendResponse sendSms(SmsSendRequest request, Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            _ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("sendSms");
                __delBase = __getDelegate(false);
                _SmsApiAgentDel __del = (_SmsApiAgentDel)__delBase;
                return __del.sendSms(request, __ctx);
            }
            catch(LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex, null);
            }
            catch(LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void setSmsApiHandler(String appID, String password, Identity ident)
    {
        setSmsApiHandler(appID, password, ident, null, false);
    }

    public void setSmsApiHandler(String appID, String password, Identity ident, Map<String, String> __ctx)
    {
        setSmsApiHandler(appID, password, ident, __ctx, true);
    }

    /**
     * This one also skips the two-way check; ident is sent as an Ice Identity value, not as a
     * proxy.
     */
    private void setSmsApiHandler(String appID, String password, Identity ident, Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            _ObjectDel __delBase = null;
            try
            {
                __delBase = __getDelegate(false);
                _SmsApiAgentDel __del = (_SmsApiAgentDel)__delBase;
                __del.setSmsApiHandler(appID, password, ident, __ctx);
                return;
            }
            catch(LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex, null);
            }
            catch(LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    /**
     * If the object already implements SmsApiAgentPrx, it is returned without a remote call.
     * Otherwise ice_isA asks the target whether it has the type ID below; on yes a new helper
     * copies the proxy, and on no the result is null. A null input also yields null.
     */
    public static SmsApiAgentPrx checkedCast(ObjectPrx __obj)
    {
        SmsApiAgentPrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (SmsApiAgentPrx)__obj;
            }
            catch(ClassCastException ex)
            {
                if(__obj.ice_isA("::api::smsapi::SmsApiAgent"))
                {
                    SmsApiAgentPrxHelper __h = new SmsApiAgentPrxHelper();
                    __h.__copyFrom(__obj);
                    __d = __h;
                }
            }
        }
        return __d;
    }

    /**
     * Same as the previous method, except that the context map is sent with the ice_isA request.
     */
    public static SmsApiAgentPrx checkedCast(ObjectPrx __obj, Map<String, String> __ctx)
    {
        SmsApiAgentPrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (SmsApiAgentPrx)__obj;
            }
            catch(ClassCastException ex)
            {
                if(__obj.ice_isA("::api::smsapi::SmsApiAgent", __ctx))
                {
                    SmsApiAgentPrxHelper __h = new SmsApiAgentPrxHelper();
                    __h.__copyFrom(__obj);
                    __d = __h;
                }
            }
        }
        return __d;
    }

    /**
     * The facet form never tries the direct cast; it always builds a proxy for the named facet and
     * checks it remotely, and a missing facet yields null rather than an exception.
     */
    public static SmsApiAgentPrx checkedCast(ObjectPrx __obj, String __facet)
    {
        SmsApiAgentPrx __d = null;
        if(__obj != null)
        {
            ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA("::api::smsapi::SmsApiAgent"))
                {
                    SmsApiAgentPrxHelper __h = new SmsApiAgentPrxHelper();
                    __h.__copyFrom(__bb);
                    __d = __h;
                }
            }
            catch(FacetNotExistException ex)
            {
            }
        }
        return __d;
    }

    /**
     * Facet form with context; the map affects only the ice_isA check, not the proxy that is
     * returned.
     */
    public static SmsApiAgentPrx checkedCast(ObjectPrx __obj, String __facet, Map<String, String> __ctx)
    {
        SmsApiAgentPrx __d = null;
        if(__obj != null)
        {
            ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA("::api::smsapi::SmsApiAgent", __ctx))
                {
                    SmsApiAgentPrxHelper __h = new SmsApiAgentPrxHelper();
                    __h.__copyFrom(__bb);
                    __d = __h;
                }
            }
            catch(FacetNotExistException ex)
            {
            }
        }
        return __d;
    }

    /**
     * Wraps the proxy without any remote check, so a wrong target only shows up when an operation
     * is later invoked; an object that already implements the interface is returned as is.
     */
    public static SmsApiAgentPrx uncheckedCast(ObjectPrx __obj)
    {
        SmsApiAgentPrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (SmsApiAgentPrx)__obj;
            }
            catch(ClassCastException ex)
            {
                SmsApiAgentPrxHelper __h = new SmsApiAgentPrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    /**
     * Always returns a new helper for the facet proxy, even when the input already implements
     * SmsApiAgentPrx, and makes no remote check.
     */
    public static SmsApiAgentPrx uncheckedCast(ObjectPrx __obj, String __facet)
    {
        SmsApiAgentPrx __d = null;
        if(__obj != null)
        {
            ObjectPrx __bb = __obj.ice_facet(__facet);
            SmsApiAgentPrxHelper __h = new SmsApiAgentPrxHelper();
            __h.__copyFrom(__bb);
            __d = __h;
        }
        return __d;
    }

    /**
     * Called by the base class to create the delegate that marshals each request for a remote
     * servant.
     */
    @Override
    protected _ObjectDelM __createDelegateM()
    {
        return new _SmsApiAgentDelM();
    }

    /**
     * Counterpart of the marshaling delegate, used when the servant is collocated and can be
     * called directly in-process.
     */
    @Override
    protected _ObjectDelD __createDelegateD()
    {
        return new _SmsApiAgentDelD();
    }

    /**
     * Writes the proxy into the stream; __read below turns a null proxy read back into null.
     */
    public static void __write(BasicStream __os, SmsApiAgentPrx v)
    {
        __os.writeProxy(v);
    }

    /**
     * Reads a generic proxy and wraps a copy in this helper, so the result supports the SMS
     * operations without any remote type check.
     */
    public static SmsApiAgentPrx __read(BasicStream __is)
    {
        ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            SmsApiAgentPrxHelper result = new SmsApiAgentPrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }
}
